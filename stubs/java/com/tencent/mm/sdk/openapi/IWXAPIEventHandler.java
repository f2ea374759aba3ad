// Stand-in for the old Tencent WeChat SDK (com.tencent.mm.sdk) IWXAPIEventHandler, which no Maven
// registry serves in this package.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
