/*
 * Builds a left sliding menu for an activity and routes taps on its settings list to screens or a
 * web page. It does not show itself; it creates a separate SlidingMenu, attaches that to the
 * activity, inflates the menu layout into it and wires the list. A static field caches one
 * instance, replaced whenever a different activity asks. The constructor registers a receiver for
 * USER_INFO_CHANGED broadcasts, which reads a name and a Base64 photo from the extras, and
 * onDetachedFromWindow unregisters it.
 */
package zalvotia.net.cn.itpms.view;

import zalvotia.net.cn.itpms.act.DeviceActivity;
import zalvotia.net.cn.itpms.act.SettingActivity;
import zalvotia.net.cn.itpms.adapter.SettingAdapter;
import zalvotia.net.cn.itpms.utils.L;
import zalvotia.net.cn.itpms.utils.ScreenUtils;
import zalvotia.net.cn.itpms.utils.ToolFor9Ge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.garnozo.phone.R;

public class MySlidingMenu extends SlidingMenu implements View.OnClickListener {


    /**
     * The menu that is actually attached and shown, as opposed to this object.
     */
    SlidingMenu menu;
    Activity activity;
    public static final String USER_INFO_CHANGED = "zalvotia.net.cn.antilost.USER_INFO_CHANGED";

    CircleImageView iv_user_photo;
    TextView tv_user_name;
    private static MySlidingMenu instance;

    /**
     * Returns the cached instance for this activity, building a new one when the activity
     * differs from the one the cached menu is bound to.
     */
    public static MySlidingMenu getInstance(Activity activity, int slideMode) {
        // Activities are compared by reference, so a new instance is built for every new activity,
        // including each recreated one.
        if (instance == null || instance.activity != activity) {
            instance = new MySlidingMenu(activity, slideMode);
        }
        return instance;
    }

    /**
     * Simply constructor
     *
     * @param activity activity must not null
     * @param mode     slide style, also used when attaching the menu to the activity
     */
    public MySlidingMenu(Activity activity, int mode) {
        super(activity, mode);
        this.activity = activity;
        initSlidingMenu(mode);
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        activity.registerReceiver(userInfoChangedReceiver, makeIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        L.i("Jordan", "MySlidingMenu initO");
    }

    private void initSlidingMenu(int mode) {
        this.menu = new SlidingMenu(activity);
        menu.setMode(1);
        menu.setTouchModeAbove(0);
        // The menu takes three quarters of the screen width, for example 1080 * 3 / 4 = 810
        // pixels.
        menu.setBehindWidth(ScreenUtils.getScreenWidth(activity) * 3 / 4);
        menu.setFadeDegree(0.35f);
        // The mode passed to the constructor is used only here; setMode above is fixed.
        menu.attachToActivity(activity, mode);
        // The layout must be set before initViews, because menu.getMenu() supplies the view it
        // searches.
        menu.setMenu(R.layout.itpms_left_menu);
        initViews(menu.getMenu());
    }

    public void showLeftMenu() {
        menu.showMenu();
    }

    private void initViews(View menuView) {
        initUserInfoUI(menuView, activity);
        final ListView lv_setting_list = (ListView) menuView.findViewById(R.id.lv_setting_list);
        // init and set listview adapter
        lv_setting_list.setAdapter(new SettingAdapter(getContext()));
        lv_setting_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 closes the menu, positions 1 and 2 open screens, and position 3 opens
                // the purchase page in a viewer for ACTION_VIEW. Any other position does nothing.
                switch (i) {
                    case 0:
                        menu.showContent();
                        break;
                    case 1: // device
                        openActivity(DeviceActivity.class);
                        break;
                    case 2: // setting
                        openActivity(SettingActivity.class);
                        break;
                    case 3:
                        Intent intent = new Intent();
                        intent.setData(Uri.parse("http://vendor.example/app/iTpms/buy.html"));
                        intent.setAction(Intent.ACTION_VIEW);
                        activity.startActivity(intent);
                        break;
                }


            }
        });
    }

    private void initUserInfoUI(View menuView, Activity activity) {

    }

    private BroadcastReceiver userInfoChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(USER_INFO_CHANGED)) {
                L.i("Jordan", "MySlidingMenu USER_INFO_CHANGED");
                // The photo arrives as a Base64 string and is decoded by ToolFor9Ge before being
                // shown.
                String photoBase64 = intent.getStringExtra(USER_PHOTO);
                String name = intent.getStringExtra(USER_NAME);
                iv_user_photo.setImageBitmap(ToolFor9Ge.getBitmapFromBase64(photoBase64));
                tv_user_name.setText(name);
            }
        }
    };

    @Override
    public void onClick(View view) {
        view.getId();
    }

    final void openActivity(Class<?> clazz) {
        Intent intent = new Intent(getContext(), clazz);
        getContext().startActivity(intent);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        L.i("Jordan", "MySlidingMenu onDetachedFromWindow");
        // This is the counterpart of the registration in the constructor.
        activity.unregisterReceiver(userInfoChangedReceiver);
    }

    private static IntentFilter makeIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(USER_INFO_CHANGED);
        return intentFilter;
    }

    /**
     * Extra keys for user-info broadcasts; the receiver above reads only USER_PHOTO and USER_NAME.
     */
    public static final String CHANGED_USER_INFO = "CHANGED_USER_INFO";
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_SKIN = "USER_SKIN";
    public static final String USER_PHOTO = "USER_PHOTO";
    public static final String USER_EMAIL = "USER_EMAIL";
    public static final String USER_SEX = "USER_SEX";
    public static final String USER_BIRTH = "USER_BIRTH";
    public static final String USER_UPDATE_TIME = "USER_UPDATE_TIME";

}
