/*
 * Shows a progress dialog while WebView pages load and pairs it with a TimeoutCounter. The dialog
 * and timer start together on the first onPageStarted. onPageFinished or cancelLoading then
 * dismiss and clear the dialog, so the next page start builds a new dialog and restarts the timer.
 */
package com.garnozo.phone.webview.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnozo.phone.timeout.TimeoutCounter;
import com.garnozo.phone.util.ProgressDialogs;

public class LoadingWebViewClient extends WebViewClient{
	
	Dialog loadingDialog;
	/**
	 * This ConnectTimeoutCallback reads loadingDialog and context from this client, and
	 * LoadingCancelListener flags it when the dialog is cancelled.
	 */
	TimeoutCounter timeoutCallback = new ConnectTimeoutCallback(this);
	Context context;
	
	public LoadingWebViewClient(Context context){
		this.context = context;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		// Restores automatic image loading for pages that started with it off, as the activities
		// configure it below API 19.
		if (!view.getSettings().getLoadsImagesAutomatically()) {
            view.getSettings().setLoadsImagesAutomatically(true);
        }
		if(loadingDialog!=null){
			timeoutCallback.setTimedOut(true);
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// A later start while the dialog exists only reshows it; the timer starts only when a new
		// dialog is created.
		if(loadingDialog==null){
			loadingDialog = ProgressDialogs.createMessageDialog(context, "正在加载中...");
			loadingDialog.setOnCancelListener(new LoadingCancelListener(this));
			timeoutCallback.startTimer();
		}
		loadingDialog.show();
    }
	
	public void cancelLoading(){
		// Unlike onPageFinished, this leaves the counter untouched.
		if(loadingDialog!=null){
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
}
