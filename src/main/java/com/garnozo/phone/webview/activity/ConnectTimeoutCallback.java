/*
 * Timeout handler tied to one LoadingWebViewClient: when the counter expires, it closes that
 * client's loading dialog and shows a connection-timeout toast.
 */
package com.garnozo.phone.webview.activity;

import android.widget.Toast;

import com.garnozo.phone.timeout.TimeoutCounter;

class ConnectTimeoutCallback extends TimeoutCounter{
		
		final LoadingWebViewClient client;
		
		ConnectTimeoutCallback(LoadingWebViewClient client){
			this.client = client;
		}

		@Override
		public void onTimeout() {
			// Does nothing when the dialog is already null, because onPageFinished and
			// cancelLoading clear it.
			if(client.loadingDialog!=null){
				client.loadingDialog.dismiss();
				Toast.makeText(client.context, "连接超时！请重试！", Toast.LENGTH_SHORT).show();
			}
		}
	}
