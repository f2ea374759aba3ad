/*
 * Shows a one-time guide view over an activity and remembers in SharedPreferences that it was
 * dismissed. show() adds the view to the FrameLayout holding a target view and fills
 * package-visible fields (guideView, screen size, prefName) that GuideTouchListener reads. That
 * listener removes the view on a tap in a hotspot and calls saveShown(true). The preference name
 * is the file name, the boolean's key and the listener's hotspot selector.
 */
package com.garnozo.phone.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class GuideOverlay {
    private Context context;
    private View highlightedView;
    int screenWidth;
    int screenHeight;
    View guideView;
    String prefName;

    public GuideOverlay(Context context, String prefs) {
        this.context = context;
        this.prefName = prefs;
    }

    /**
     * Returns without adding anything when the target id is not found, when this instance already
     * showed the same content, or when the stored flag says it was dismissed. The view is added
     * only if the target's direct parent is a FrameLayout, but highlightedView is set either way,
     * so repeating the call with the same content does nothing.
     */
    public void show(Activity overlayActivity, View overlayContent,
            int targetId) {
        guideView = overlayContent;
        View targetView = overlayActivity.getWindow().getDecorView()
                .findViewById(targetId);
        if (targetView == null
                || highlightedView == guideView || isShown()) {
            return;
        }
        Display display = overlayActivity.getWindowManager()
                .getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        ViewParent rootParent = targetView.getParent();
        if (rootParent instanceof FrameLayout) {
            FrameLayout rootContainer = (FrameLayout) rootParent;
            if (overlayContent != null) {
                guideView.setOnTouchListener(new GuideTouchListener(this,
                        rootContainer));
                rootContainer.addView(guideView);
                Log.e("aaa", "x_down");
            }
        }
        highlightedView = guideView;
    }

    /**
     * editor.clear() wipes every other entry in this preference file before the flag is written;
     * commit() writes synchronously.
     */
    void saveShown(boolean shown) {
        if (context != null && prefName != null) {
            SharedPreferences preferences = context.getSharedPreferences(
                    prefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.putBoolean(prefName, shown);
            editor.commit();
        }
    }

    /**
     * Reports false when the key is absent or when context or name is null, so the guide is shown
     * in those cases.
     */
    private boolean isShown() {
        if (context != null && prefName != null) {
            SharedPreferences preferences = context.getSharedPreferences(
                    prefName, Context.MODE_PRIVATE);
            boolean isShown = preferences.getBoolean(prefName, false);
            return isShown;
        } else {
            return false;
        }
    }

    @SuppressWarnings("unused")
    private void releaseImage(ImageView iv) {
        Drawable d = iv.getDrawable();
        if (d != null) {
            d.setCallback(null);
        }
        iv.setImageDrawable(null);
        iv.setBackgroundDrawable(null);
    }
}
