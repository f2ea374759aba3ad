/*
 * Click listener bound to one SnsPlatform. It calls dismiss on its owner's field c. It then shows
 * a short toast when the network is unavailable, or otherwise hands the owner, platform and its
 * SHARE_MEDIA to a static method of a.
 */
package com.umeng.socialize.shareboard.a;

import android.view.View;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.DeviceConfig;

class b implements View.OnClickListener {

	final a b;
	final SnsPlatform platform;

	b(a board, SnsPlatform platform) {
		this.b = board;
		this.platform = platform;
	}

	@Override
	public void onClick(View v) {
		this.b.c.dismiss();
		SHARE_MEDIA mPlatform = this.platform.mPlatform;
		// SMS skips the network check.
		if (!DeviceConfig.isNetworkAvailable(this.b.b) && mPlatform != SHARE_MEDIA.SMS) {
			Toast.makeText(this.b.b, "您的网络不可用,请检查网络连接...", 0).show();
		} else {
			a.access$1600(this.b, this.platform, mPlatform);
		}
	}
}
