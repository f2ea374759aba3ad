/*
 * Hosts a page in a WebView for real-position display. Setup runs in onStart only while webView is
 * still null: it enables JavaScript, turns off form saving and zoom, copies Body.Identify,
 * registers a connection listener, creates a LocationTracker and starts LoadServerTask with the
 * configured server address. The four device-status callbacks are empty. onDestroy unregisters the
 * listener and stops the tracker. The Back key moves through WebView history before leaving the
 * screen.
 */
package com.garnozo.phone.webview.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garnozo.bean.DeviceBean;
import com.garnozo.config.AppConfig;
import com.garnozo.phone.R;
import com.garnozo.phone.baseactivity.DeviceChangeStatusActivity;
import com.garnozo.phone.connection.ConnectionManager;
import com.garnozo.socket.listener.DeviceStatusListener;
import com.garnozo.socket.bean.Body;

public class RealPositionWebViewActivity extends DeviceChangeStatusActivity
		implements View.OnClickListener {

	WebView webView;

	LocationTracker locationTracker;

	/**
	 * H5引用地址
	 */
	String url = "";

	/**
	 * identify
	 */
	String identify = "";

	private DeviceStatusListener connectionListener = new WebConnectionListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_show);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs again each time the screen returns to view, and this check keeps setup and
		// listener registration to one time per activity instance.
		if (webView == null) {
			initWebView();
		}
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void initWebView() {
		webView = (WebView) findViewById(R.id.webview_show);
		WebSettings settings = webView.getSettings();
		settings.setSaveFormData(false);
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);
		this.identify = Body.Identify;
		connectionManager = ConnectionManager.getInstance(this);
		connectionManager.register(this, connectionListener);
		locationTracker = new LocationTracker(this);
		new LoadServerTask(this).execute(AppConfig.config.getServerAddress());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back_arrow_title:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDeviceConnected(DeviceBean device) {
	}

	@Override
	public void onDeviceDisconnected(DeviceBean device) {
	}

	@Override
	public void onDeviceUpdated(DeviceBean device) {
	}

	@Override
	public void onDeviceStatusChanged(DeviceBean device) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		connectionManager.unregister(this, connectionListener);
		// The tracker exists only once initWebView has run, which is why this null check is
		// needed.
		if (locationTracker != null) {
			locationTracker.stop();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With no page history left, Back falls through to the default Activity handling.
			if (!webView.canGoBack()) {
				return super.onKeyDown(keyCode, event);
			}
			webView.goBack(); // goBack()表示返回WebView的上一页面

			return false;
		}
		// Keys other than Back return false without reaching the superclass handler.
		return false;
	}

}
