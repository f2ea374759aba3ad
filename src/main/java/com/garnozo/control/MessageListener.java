/*
 * Callback that receives a YSBody together with a separate String message.
 */
package com.garnozo.control;

import com.garnozo.bussiness.bean.YSBody;

public interface MessageListener {
    void onMessage(YSBody ysBody, String message);

}
