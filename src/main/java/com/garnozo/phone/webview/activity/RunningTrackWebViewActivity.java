/*
 * Shows a device's running-track web page. onCreate registers a socket listener with the inherited
 * deviceManager. The first onStart configures the WebView, attaches LoadingWebViewClient and
 * TrackJsBridge, then starts TrackUrlTask, which builds the URL from identify and loads it. Resume
 * and pause report page start and end to TCAgent, and onDestroy removes the listener and dismisses
 * any loading dialog.
 */
package com.garnozo.phone.webview.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.tendcloud.tenddata.TCAgent;
import com.garnozo.bean.DeviceBean;
import com.garnozo.env.ServerManager;
import com.garnozo.phone.R;
import com.garnozo.phone.baseactivity.DeviceChangeStatusActivity;
import com.garnozo.socket.bean.Body;
import com.garnozo.socket.callback.StringCallback;

public class RunningTrackWebViewActivity extends DeviceChangeStatusActivity{
	/**
	 * Set from Body.Identify in initWebView before TrackUrlTask starts; that task reads it when it
	 * builds the URL.
	 */
	String identify;
	 WebView webView ;
	 String url;
	private LoadingWebViewClient loadingClient;
	private StringCallback socketListener = new TrackSocketListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_running_track_web_view);
		registerListener();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (webView == null) {
			initWebView();
		}
	}
	
	private void registerListener(){
		// Uses the deviceManager field inherited from DeviceChangeStatusActivity; this class never
		// assigns it.
		deviceManager.addActivityListener(this, socketListener);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(){
		 webView = (WebView) findViewById(R.id.webview_runing_track);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		// On API 19 and above, images load with the page. Earlier versions defer them, and
		// LoadingWebViewClient.onPageFinished turns image loading back on.
		if (Build.VERSION.SDK_INT >= 19) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            // below KitKat, images are loaded once the page has finished
            webView.getSettings().setLoadsImagesAutomatically(false);
        }
		 loadingClient = new LoadingWebViewClient(this);
		webView.setWebViewClient(loadingClient);
		 identify=Body.Identify;
		// Page scripts reach this bridge as the JavaScript object named android.
		webView.addJavascriptInterface(new TrackJsBridge(), "android");
		new TrackUrlTask(this).execute(new String[]{ServerManager.getHost()});
	}
	
	/**
	 * 轨迹页面的JS回调
	 */
	class TrackJsBridge{
		/**
		 * Each bridge method only logs what the page sends; none of them changes activity state.
		 */
		@JavascriptInterface 
		public void getData(String data){
			Log.i("1", "data data"+data);
		}

		@JavascriptInterface 
		 public void getdevid(String listSTR){
			Log.i("1", "  listSTR:"+listSTR.toString());   
		 }

		@JavascriptInterface 
		 public void trajectory_date(String trajectory_date){
			Log.i("1", "  trajectory_date:"+trajectory_date.toString()); 
		 }

		@JavascriptInterface 
		 public void trajectory_line(String trajectory_line){
			Log.i("1", "  trajectory_line:"+trajectory_line.toString()); 
		 }

		@JavascriptInterface 
		 public void speed_end(){
			Log.i("1", "  speed_end"); 
		 }
	 }
    
    @Override
	protected void onResume() {
		super.onResume();
		// The page label reported to TCAgent is this class name.
		TCAgent.onResume(this);
		TCAgent.onPageStart(this, "RunningTrackWebViewActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		TCAgent.onPageEnd(this, "RunningTrackWebViewActivity");
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	//Handle the back button  
		if (keyCode == KeyEvent.KEYCODE_BACK){ 
			// With page history, back navigates the WebView and returns false; without history,
			// the default handling runs. Other keys also return false.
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
		// Removes the listener added in onCreate; the null check skips removal if deviceManager
		// was never set.
		if (deviceManager != null) {
            deviceManager.removeActivityListener(this, socketListener);
        }
		if(loadingClient!=null){
			// Dismisses a loading dialog that is still showing before the activity goes away.
			loadingClient.cancelLoading();
		}
	}
}
