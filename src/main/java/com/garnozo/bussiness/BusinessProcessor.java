package com.garnozo.bussiness;

import com.google.gson.JsonElement;

/**
 * the processor of business layer
 */
public abstract class BusinessProcessor {
    /**
     * called before a request is handled, with the channel ID
     *
     * @param channel of this processor
     */
    public void onStart(String channel){
    }

    /**
     * handle this request
     *
     * @param context of this request
     * @return null if nothing to do or the result of this request
     */
    public JsonElement handle(JsonElement context) {
        // handle adds nothing around execute, so its result passes straight back, including null
        // when there is nothing to send. onStart and onFinish are empty hooks here.
        return execute(context);
    }

    /**
     * notify business layer this channel exit
     *
     * @param channel of this processor
     */
    public void onFinish(String channel){
    }

    /**
     * prepare this processor
     */
    protected abstract void prepare();

    /**
     * execute the BusinessProcessor logic
     *
     * @param context of this request
     * @return null if nothing to do or the result of this request
     */
    protected abstract JsonElement execute(JsonElement context);

    /**
     * release this processor
     */
    protected abstract void release();
}
