// Stand-in for the old Tencent WeChat SDK (com.tencent.mm.sdk) BaseResp, which no Maven registry
// serves in this package: a response from WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
}
