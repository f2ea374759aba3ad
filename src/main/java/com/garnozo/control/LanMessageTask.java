/*
 * DriverBroadcast subclass that turns each business request received over the LAN into a
 * BusinessThread for AppController. The thread carries the body and the reply target string, and
 * it is handed to AppContext only when a processor is found. msgtype 327681 always gets a
 * PassThroughListener; any other msgtype is looked up through fileListener, and a request with no
 * processor is dropped. Link and unlink events are reported to bussinessCallback as codes 2 and 5
 * with a null device.
 */
package com.garnozo.control;

import android.content.Context;

import com.garnozo.bussiness.BusinessProcessor;
import com.garnozo.bussiness.bean.YSBody;
import com.garnozo.bussiness.thread.BusinessThread;
import com.garnozo.lan.base.DriverBroadcast;

class LanMessageTask extends DriverBroadcast {
    final AppController manager;

    LanMessageTask(AppController appController, Context paramContext,
	    String paramString) {
	super(paramContext, paramString);
	manager = appController;
    }

    @Override
    protected void onBusinessRequest(YSBody yourShiBusiness,
	    String paramString) {
	BusinessThread localBusinessThread = new BusinessThread(
		manager.businessCallback, paramString);
	localBusinessThread.setBody(yourShiBusiness);

	BusinessProcessor localBusinessMessageProcessor = null;

	// This msgtype bypasses the fileListener lookup, so it is processed even when no fileListener
	// is registered.
	if (yourShiBusiness.getMsgtype() == 327681) {
	    localBusinessMessageProcessor = manager.new PassThroughListener();
	} else if (manager.fileListener != null) {
	    localBusinessMessageProcessor = manager.fileListener
		    .getFile(yourShiBusiness.getMsgtype());
	}

	if (localBusinessMessageProcessor != null) {
	    localBusinessThread.setProcessor(localBusinessMessageProcessor);
	    AppContext.getInstance().addListener(localBusinessThread);
	}
    }

    @Override
    protected void onLinked() {
	if (manager.bussinessCallback != null)
	    manager.bussinessCallback.onDevice(null, 2);
    }

    @Override
    protected void onUnlinked() {
	if (manager.bussinessCallback != null)
	    manager.bussinessCallback.onDevice(null, 5);
    }
}
