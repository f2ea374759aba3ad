/*
 * Hands each message from sendMessage to listener.showDialog on this Handler's Looper thread,
 * unpacking the index and both version names from its bundle.
 */
package zalvotia.net.cn.itpms.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {

    final UpdateUtils updateUtils;

    UpdateHandler(UpdateUtils updateUtils) {

        this.updateUtils = updateUtils;

    }


    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        // A missing INDEX reads as 0, which is the DIRECT_UPDATE value.
        int index = data.getInt("INDEX");

        String localVerName = data.getString("LOCAL_VER_NAME");
        String serverVerName = data.getString("SEVER_VER_NAME");

        updateUtils.listener.showDialog(index, localVerName, serverVerName);


    }
}
