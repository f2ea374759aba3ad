/*
 * Hosts the fence web page and relays its JavaScript results to native toasts, dialogs and
 * navigation. The first onStart runs initWebView, which reads the fence id, configures the
 * WebView, registers a socket listener with BusManager and starts FenceUrlTask, which loads the
 * page. The page then calls FenceJsBridge, and each call is posted to uiHandler. Fields without
 * modifiers are package-visible, so FenceUrlTask and FenceResultRunnable can read and write them.
 */
package com.garnozo.phone.webview.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garnozo.bean.DeviceBean;
import com.garnozo.env.ServerManager;
import com.garnozo.phone.R;
import com.garnozo.phone.baseactivity.DeviceChangeStatusActivity;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.socket.bean.Body;
import com.garnozo.socket.callback.StringCallback;

public class FenceWebViewActivity extends DeviceChangeStatusActivity implements View.OnClickListener {
	WebView webView;
	
	private Handler uiHandler = new Handler();
	String url = "";
	/**
	 * Stays null unless the intent carries a fence_web extra; null selects create mode in
	 * FenceUrlTask and in FenceResultRunnable.
	 */
	String fenceId = null;
	 String identify = "";
	 LoadingWebViewClient loadingClient;
	 
	private StringCallback socketListener = new FenceSocketListener(this);
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_fence);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs on every return to the activity, so the null check limits setup, listener
		// registration and page load to the first start.
		if (webView == null) {
			initWebView();
		}
	}
	
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void initWebView(){
		fenceId=getIntent().getStringExtra("fence_web");
		webView = (WebView) findViewById(R.id.webview_fence);
		WebSettings settings = webView.getSettings();
		settings.setSaveFormData(false);
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);
		// Copied from Body.Identify here and sent later as the identify query parameter of the
		// fence URL.
		identify = Body.Identify;
		
		this.deviceManager =  BusManager.getInstance(this);
		this.deviceManager.addActivityListener(this, socketListener);
		loadingClient = new LoadingWebViewClient(this);
		
		// The URL is built and the page loaded asynchronously, in FenceUrlTask.onResult.
		new FenceUrlTask(this).execute(new String[]{ServerManager.getHost()});
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back_arrow_title:
			
			this.finish();
			
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * 围栏页面的JS回调
	 */
	 class FenceJsBridge{
		@JavascriptInterface 
		public void CallResult(String data){

			Log.i("a", "data:"+data);
			
			// JavaScript interface methods are invoked off the UI thread, so the result is handed
			// to uiHandler, which was created on the activity's main thread.
			uiHandler.post(new FenceResultRunnable(FenceWebViewActivity.this, data));

		}
		
		@JavascriptInterface 
		public void definealert(final String data){

			// The dialog must be built and shown on the UI thread, hence the post.
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					FenceAlertDialog dialog = new FenceAlertDialog(FenceJsBridge.this, FenceWebViewActivity.this, "温馨提示", data, "确定");
					dialog.show();
				}
			});

		}

	}

	@Override
	public void onDeviceUpdated(DeviceBean bean) {
		
	}

	@Override
	public void onDeviceStatusChanged(DeviceBean bean) {
		
	}

	@Override
	public void onDeviceConnected(DeviceBean bean) {
		
	}

	@Override
	public void onDeviceDisconnected(DeviceBean bean) {
		
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.deviceManager.removeActivityListener(this, socketListener);
		if(loadingClient!=null){
			// Dismisses any loading dialog still showing, so it does not outlive the activity.
			loadingClient.cancelLoading();
		}
	}
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		if (keyCode == KeyEvent.KEYCODE_BACK){ 
			// Back walks the WebView history first; the default handling, which closes the
			// activity, runs only when there is no history. Other keys return false without
			// reaching super.
			if(!webView.canGoBack()){ 
				return super.onKeyDown(keyCode, event);  
			}else{
				webView.goBack();//返回上个页面 
				return false;  
			}
		} 
		return false;
	}
}
