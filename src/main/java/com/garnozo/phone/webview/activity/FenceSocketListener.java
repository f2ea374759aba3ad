/*
 * String callback that FenceWebViewActivity registers with its device manager; it ignores every
 * result it receives.
 */
package com.garnozo.phone.webview.activity;

import com.garnozo.socket.callback.StringCallback;

class FenceSocketListener implements StringCallback {
    
	final FenceWebViewActivity activity;
	
    FenceSocketListener(FenceWebViewActivity activity){
		this.activity = activity;
	}

	@Override
    public void onResult(String result) {
        
    }
}
