package com.garnozo.bussiness.thread;

import com.google.gson.JsonElement;
import com.garnozo.bussiness.BusinessProcessor;
import com.garnozo.bussiness.bean.YSBody;
import com.garnozo.control.MessageListener;
import com.garnozo.log.Logger;

/**
 * This does not extend Thread, so run runs on the caller's thread.
 */
public class BusinessThread extends BusinessTask {
    private String logTag = "TPLBusinessThreadBase";

    private BusinessProcessor processor;
    private YSBody body;
    private MessageListener sender;
    private String channel = "";

    public BusinessThread(MessageListener parnent, String channel) {
        this.sender = parnent;
        this.channel = channel;
    }

    public YSBody getBody() {
        return body;
    }

    public void setBody(YSBody body) {
        this.body = body;
    }


    public BusinessProcessor getProcessor() {
        return processor;
    }

    public void setProcessor(BusinessProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void run() {
        // processor and body must be set before run, or it throws NullPointerException.
        processor.onStart(channel);

        JsonElement result = processor.handle(body.getContext());
        // A null result sends nothing. Otherwise the request body is reused with only its context
        // replaced, so every other field of the request goes back unchanged.
        if (null != result){
            // send the result back in the same body
            body.setContext(result);
            if (null != sender) {
            	Logger.log("<><><><><", "send info");
                sender.onMessage(body, channel);
                Logger.log("<><><><><", "send info end");
            } else {
                Logger.log(logTag, "mSendInfoInter is null");
            }
        }
    }
}
