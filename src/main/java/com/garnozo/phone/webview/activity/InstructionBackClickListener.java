/*
 * Click handler for the title back arrow of WebViewActivity; any click simply finishes that
 * activity.
 */
package com.garnozo.phone.webview.activity;

import android.view.View;

class InstructionBackClickListener implements View.OnClickListener{
		
		final WebViewActivity activity;
		
		InstructionBackClickListener(WebViewActivity activity){
			this.activity = activity;
		}
		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}
