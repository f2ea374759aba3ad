package com.garnozo.phone.um.share.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

//微信分享回调，由友盟 WXCallbackActivity 处理
public class WXEntryActivity extends WXCallbackActivity {

}
