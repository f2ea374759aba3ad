// Stand-in for the old Tencent WeChat SDK (com.tencent.mm.sdk) WXAPIFactory, which no Maven
// registry serves in this package: the API it makes accepts the calls; no intent comes from
// WeChat, so none is handled.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}
