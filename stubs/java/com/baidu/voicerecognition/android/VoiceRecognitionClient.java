// Stand-in for the Baidu voice recognition SDK (com.baidu.voicerecognition.android), which no Maven
// registry serves. Nothing is recorded: startVoiceRecognition hands back the text of the system
// property baidu.voice.text as the recognised speech, through the listener's status callbacks on
// the main looper (0 recording started, 4 recording ended, 5 finished with a List holding one JSON
// string {"item":[text],"json_res":"{\"results\":[]}"}). Without the property it reports 0xFFFF,
// an error.
package com.baidu.voicerecognition.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class VoiceRecognitionClient {

    public static final String TEXT_PROPERTY = "baidu.voice.text";

    public interface VoiceClientStatusChangeListener {

        void onClientStatusChange(int status, Object obj);

        void onNetworkStatusChange(int status, Object obj);

        void onError(int errorType, int errorCode);
    }

    private static VoiceRecognitionClient instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized VoiceRecognitionClient getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceRecognitionClient();
        }
        return instance;
    }

    public void setTokenApis(String apiKey, String secretKey) {
    }

    /** Returns 0: the recognition started. */
    public int startVoiceRecognition(final VoiceClientStatusChangeListener listener,
            VoiceRecognitionConfig config) {
        final String text = System.getProperty(TEXT_PROPERTY);
        if (text == null) {
            post(listener, 0xFFFF, null);
            return 0;
        }
        List<String> results = new ArrayList<String>();
        try {
            JSONObject result = new JSONObject();
            result.put("item", new JSONArray().put(text));
            result.put("json_res", new JSONObject().put("results", new JSONArray()).toString());
            results.add(result.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post(listener, 0, null);
        post(listener, 4, null);
        post(listener, 5, results);
        return 0;
    }

    /** The speaker is done; the result still comes. */
    public void speakFinish() {
    }

    /** Drops the callbacks not yet delivered. */
    public void stopVoiceRecognition() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** Input level; nothing is recorded, so 0. */
    public long getCurrentDBLevelMeter() {
        return 0;
    }

    private void post(final VoiceClientStatusChangeListener listener, final int status,
            final Object obj) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onClientStatusChange(status, obj);
            }
        });
    }
}
