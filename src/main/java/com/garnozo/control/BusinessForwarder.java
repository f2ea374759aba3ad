/*
 * Relays each incoming business message to the owning controller, which sends it as a LAN
 * broadcast to the given address.
 */
package com.garnozo.control;

import com.garnozo.bussiness.bean.YSBody;

class BusinessForwarder implements MessageListener {
	final AppController owner;
	BusinessForwarder(AppController owner) {
		this.owner = owner;
	}
	@Override
	public void onMessage(YSBody body, String address) {
		owner.sendBroadcast(body, address);
	}
}
