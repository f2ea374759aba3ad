/*
 * Socket callback registered by WebViewActivity in loadIntentExtras; it takes no action on any
 * response.
 */
package com.garnozo.phone.webview.activity;

import com.garnozo.socket.callback.StringCallback;

class InstructionSocketListener implements StringCallback{
		
		final WebViewActivity activity;
		
		InstructionSocketListener(WebViewActivity activity){
			this.activity = activity;
			
		}
	    @Override
	    public void onResult(String response) {
	    }
	}
