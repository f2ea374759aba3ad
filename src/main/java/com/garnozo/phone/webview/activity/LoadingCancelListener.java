/*
 * Runs when the user cancels the loading dialog, calling setTimedOut(true) on the client's
 * counter, as onPageFinished does when a page finishes.
 */
package com.garnozo.phone.webview.activity;

import android.content.DialogInterface;

class  LoadingCancelListener implements DialogInterface.OnCancelListener{
		
	final LoadingWebViewClient client;
	
	LoadingCancelListener(LoadingWebViewClient client){
		this.client = client;
	}
	
		@Override
		public void onCancel(DialogInterface dialog) {
			client.timeoutCallback.setTimedOut(true);
		}
	}
