// Stand-in for the old Tencent WeChat SDK (com.tencent.mm.sdk) BaseReq, which no Maven registry
// serves in this package: a request from WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
