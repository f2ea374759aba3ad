/*
 * Click handler for the voice panel's back arrow; collapsing the panel hides the title, text area
 * and water wave and makes the containers transparent.
 */
package com.garnozo.phone;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final VoiceNavigationPanel panel;
    BackClickListener(VoiceNavigationPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // 只显示按住说话的对话框，不显示返回箭头
        panel.setExpanded(false);
    }
}
