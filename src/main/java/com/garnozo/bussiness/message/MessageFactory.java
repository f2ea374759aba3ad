/*
 * Builds YSBody messages with action 0, the given type and JSON context, and a match ID taken from
 * a static counter.
 */
package com.garnozo.bussiness.message;

import com.google.gson.JsonElement;
import com.garnozo.bussiness.bean.YSBody;

public class MessageFactory {
    private static int sequence = 0;

    public static YSBody create(int msgTypeType, JsonElement json) {
        YSBody ysBody = new YSBody();

        ysBody.setAction(0);
        // Pre-increment makes the first ID 1, then 2, 3 and so on for the life of the process.
        ysBody.setMatchid(++sequence);
        ysBody.setMsgtype(msgTypeType);
        ysBody.setContext(json);

        return ysBody;
    }
}
