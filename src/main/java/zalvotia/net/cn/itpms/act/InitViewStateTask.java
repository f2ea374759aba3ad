/*
 * Runnable that calls the activity's initViewState, so onResume can queue the reset on the
 * handler.
 */
package zalvotia.net.cn.itpms.act;

class InitViewStateTask implements Runnable {
	final TpmsMainActivity activity;

	InitViewStateTask(TpmsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.initViewState();
	}
}
