/*
 * Receives WeChat SDK intents. onCreate creates the API object and passes the launching intent to
 * handleIntent with this activity as the handler. Incoming requests then arrive in onReq and
 * responses in onResp, and both only log the object.
 */
package com.garnozo.phone.wxapi02;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.utils.Log;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	// IWXAPI 是第三方app和微信通信的openapi接口
	private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// handleIntent is called here, before super.onCreate, so the intent is dispatched to the
		// callbacks as soon as the API object exists.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		wxApi.handleIntent(getIntent(), this);
		super.onCreate(savedInstanceState);
	}

	// 微信发送请求到第三方应用时，会回调到该方法
	// 这里处理调用微信时微信发送的请求
	@Override
	public void onReq(BaseReq req) {
		Log.i("aa", " req : " + req.toString());
	}

	// 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
	// app发送消息给微信，处理返回消息的回调
	@Override
	public void onResp(BaseResp resp) {
		Log.i("aa", " resp : " + resp.toString());
	}
}
