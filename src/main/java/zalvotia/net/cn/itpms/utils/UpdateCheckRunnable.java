/*
 * Task that checkUpdate runs on a new thread; it hands the whetherUpdate result to the listener on
 * that same thread.
 */
package zalvotia.net.cn.itpms.utils;

class UpdateCheckRunnable implements Runnable {

    final UpdateUtils updateUtils;


    UpdateCheckRunnable(UpdateUtils updateUtils) {

        this.updateUtils = updateUtils;
    }


    @Override
    public void run() {

        L.i(UpdateUtils.TAG, "checkUpdateRunnable");
        updateUtils.listener.whetherUpdate(updateUtils.whetherUpdate());

    }
}
