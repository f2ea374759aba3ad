// Stand-in for the old Tencent WeChat SDK (com.tencent.mm.sdk) IWXAPI, which no Maven registry
// serves in this package.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

    /** True when the intent came from WeChat and was passed to the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
