/*
 * Inherits the Umeng WXCallbackActivity handling of WeChat callbacks unchanged.
 */
package com.garnozo.phone.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
