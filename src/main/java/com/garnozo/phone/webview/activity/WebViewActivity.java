/*
 * Shows either a bundled asset page or a URL passed in the intent, with a loading dialog and a
 * back arrow that closes the activity. Each onStart rereads the intent extras and registers the
 * socket listener, but the WebView is set up only once, on the first start. Resume and pause
 * report the page to TCAgent under the label InstructionActivity.
 */
package com.garnozo.phone.webview.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.garnozo.bean.DeviceBean;
import com.garnozo.log.Logger;
import com.garnozo.phone.R;
import com.garnozo.phone.baseactivity.DeviceChangeStatusActivity;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.socket.callback.StringCallback;

public class WebViewActivity extends DeviceChangeStatusActivity {
	
	private static final String TAG = "WebViewActivity";
	
	private WebView webView;
	private String path;
	/**
	 * Stays -1 when the intent has no webview extra; 0 selects the license asset, and any other
	 * value selects the instruction asset.
	 */
	private int type=-1;
	private LoadingWebViewClient loadingClient;
	private StringCallback socketListener = new InstructionSocketListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.instruction_book);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs before the null check, so the extras are reread and addActivityListener is called
		// on every start, not only the first.
		loadIntentExtras();
		if (webView == null) {
			initWebView();
		}
	}
	
	private void loadIntentExtras(){
		Intent intent = getIntent();
		path = intent.getStringExtra("webview_path");
		type=intent.getIntExtra("webview", -1);
		this.deviceManager =  BusManager.getInstance(this);
		this.deviceManager.addActivityListener(this, socketListener);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(){
		webView = (WebView) findViewById(R.id.webView);
		TextView tv = (TextView) findViewById(R.id.tv_webview_no_result);
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		if (Build.VERSION.SDK_INT >= 19) {
	        webView.getSettings().setLoadsImagesAutomatically(true);
	    } else {
	        // below KitKat, images are loaded once the page has finished
	        webView.getSettings().setLoadsImagesAutomatically(false);
	    }
		loadingClient = new LoadingWebViewClient(this);
		webView.setWebViewClient(loadingClient);
		// A null path means there is no webview_path extra, so a bundled asset is chosen by type.
		// Example: type 0 loads license.html, while type -1 or 5 loads myInstruction.html.
		if(path == null){
			Logger.info(TAG, "web :"+type);
			if(type==0){
				webView.loadUrl("file:///android_asset/license.html");
			}else{
				webView.loadUrl("file:///android_asset/myInstruction.html");
			}
			
		}else{
			// An empty path shows the no-result text and loads nothing; any other path hides that
			// text and is loaded as given.
			if("".equals(path)){
				tv.setVisibility(View.VISIBLE);
			}
			else
			{
				tv.setVisibility(View.GONE);
				webView.loadUrl(path);
			}
		}
		ImageView iv = (ImageView) findViewById(R.id.iv_back_arrow_title);
		iv.setOnClickListener(new InstructionBackClickListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		TCAgent.onPageStart(this, "InstructionActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		TCAgent.onPageEnd(this, "InstructionActivity");
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	//Handle the back button  
		if (keyCode == KeyEvent.KEYCODE_BACK){ 
			// With page history, back navigates the WebView and returns false; otherwise the
			// default handling runs. Other keys return false.
			if(!webView.canGoBack()){ 
				return super.onKeyDown(keyCode, event);  
			}
			webView.goBack();  
    	}
    	return false;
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
		// Removes the listener added in loadIntentExtras; the null check skips removal if
		// deviceManager was never set.
		if (deviceManager != null) {
            deviceManager.removeActivityListener(this, socketListener);
        }
		if(loadingClient!=null){
			loadingClient.cancelLoading();
		}
	}
}
