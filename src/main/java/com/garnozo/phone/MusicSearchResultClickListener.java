/*
 * Handles a tap in the result dialog by closing the dialog and searching for the tapped string.
 */
package com.garnozo.phone;

import android.view.View;
import android.widget.AdapterView;

class MusicSearchResultClickListener implements AdapterView.OnItemClickListener {
    final MusicPlaySearchActivity activity;

    MusicSearchResultClickListener(
            MusicPlaySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        activity.resultDialog.dismiss();
        String item = (String) activity.dialogItems.get(position);
        // The placeholder item shown when nothing was found is not searched, so tapping it only
        // closes the dialog.
        if (!"没有搜索结果，请重试！".equals(item))
            activity.searchKeyword(item);
    }
}
