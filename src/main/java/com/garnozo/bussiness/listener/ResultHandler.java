/*
 * Single callback that takes one BusinessResultInfo and returns nothing.
 */
package com.garnozo.bussiness.listener;

import com.garnozo.socket.bean.BusinessResultInfo;

public interface ResultHandler {

    void handleResult(BusinessResultInfo info);
}
