/*
 * Receives one message as an int action with its JSON payload, the same pair of fields that YSBody
 * carries.
 */
package com.garnozo.bussiness.listener;

import com.google.gson.JsonElement;

public interface MessageHandler {

    void onMessage(int action, JsonElement element);
}
