/*
 * Drives a speech recognition session through the voice recognition client and reports its
 * progress to a VoiceListener. start() configures and begins a session, and the client then calls
 * RecognizerCallback with status codes. These set the listening flag, start the PollTask volume
 * loop and deliver the parsed results. Result JSON goes through parseJsonResult, which passes each
 * structured result to the subclass's parseResult; when there are none, it falls back to the plain
 * recognized phrases cleaned by stripPrefix. Each subclass picks the service through
 * getServiceCode.
 */
package com.garnozo.phone.voice;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.voicerecognition.android.VoiceRecognitionClient;
import com.baidu.voicerecognition.android.VoiceRecognitionConfig;
import com.garnozo.phone.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractVoiceRecognizer {

    private static final int POLL_INTERVAL_MS = 100;

    /**
     * Obtained from getInstance with the application context rather than the context passed in.
     */
    VoiceRecognitionClient recognizer;

    /**
     * It is created with no Looper argument, so it posts to the Looper of the thread that builds
     * the recognizer, and that thread needs one.
     */
    Handler handler = new Handler();

    VoiceListener listener = null;

    /**
     * Status 0 sets it; status 5, onError and statuses 61440 and 65535 clear it. PollTask
     * reschedules itself only while it is true.
     */
    boolean listening = false;

    Runnable pollTask = new PollTask(this);

    private RecognizerCallback callback = new RecognizerCallback();

    public AbstractVoiceRecognizer(Context ctx) {
        recognizer = VoiceRecognitionClient.getInstance(ctx.getApplicationContext());
        recognizer.setTokenApis("YOUR_API_KEY", "YOUR_SECRET_KEY");
    }

    public void setListener(VoiceListener listener) {
        this.listener = listener;
    }

    /**
     * Tells the client that speech has ended and calls onFinish at once, without waiting for a
     * result.
     */
    public void stop() {
        recognizer.speakFinish();
        if (listener != null) {
            listener.onFinish();
        }
    }

    /**
     * Does not reset listening and does not notify the listener.
     */
    public void cancel() {
        recognizer.stopVoiceRecognition();
    }

    protected abstract int getServiceCode();

    public void start() {
        VoiceRecognitionConfig params = new VoiceRecognitionConfig();
        params.setProp(getServiceCode()); // 设置业务
        params.setLanguage("cmn-Hans-CN");// 设置语言
        params.enableNLU();

        params.enableVoicePower(true);
        params.setSampleRate(8000);

        // A nonzero return means the session did not start; if no listener is set, the failure is
        // not reported.
        int ret = recognizer.startVoiceRecognition(callback, params);
        if ((ret != 0) && (listener != null)) {
            // 错误回调
            listener.onStartFailed();
        }
    }

    /**
     * Example: if "results" inside json_res is empty and the outer "item" array holds "我要去机场" and
     * "  ", MapIntentParser ends with names = ["机场"], because the blank entry is dropped. If
     * "results" is missing, nothing is added. A JSONException stops parsing and keeps any names
     * already added.
     */
    private void parseJsonResult(String json, ArrayList<String> names) {
        boolean jsonNull = TextUtils.isEmpty(json);

        try {
            JSONObject txtRes = null;
            if (!jsonNull) {
                txtRes = new JSONObject(json);
                // This field holds JSON as a string, so it is parsed a second time below.
                String json_res = txtRes.optString("json_res");
                Log.e("jikni", json_res);
                if (!TextUtils.isEmpty(json_res)) {
                    JSONObject jsonReslut = new JSONObject(json_res);
                    if (jsonReslut != null) {
                        JSONArray array = jsonReslut.optJSONArray("results");
                        if (array != null) {
                            if (array.length() > 0) {
                                for (int i = 0; i < array.length(); ++i) {
                                    parseResult(array.getJSONObject(i), names);
                                }
                            } else {
                                // The fallback reads "item" from the outer object, not from the
                                // json_res object.
                                if (txtRes.isNull("item")) {
                                    return;
                                }

                                JSONArray jsonArray = txtRes.optJSONArray("item");
                                for (int i = 0; i < jsonArray.length(); ++i) {
                                    String text = jsonArray.getString(i);

                                    text = stripPrefix(text);
                                    if ((text.length() > 0) && (text.trim().length() > 0)) {
                                        names.add(text);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Log.w("", e);
        }
    }

    protected abstract void parseResult(JSONObject object, ArrayList<String> names)
            throws JSONException;

    protected abstract String stripPrefix(String text);

    class RecognizerCallback implements VoiceRecognitionClient.VoiceClientStatusChangeListener {

        @Override
        public void onNetworkStatusChange(int cbType, Object cbData) {
        }

        @Override
        public void onError(final int recognizerType, int cbType) {
            listening = false;
            if (listener != null) {
                listener.onError();
            }
        }

        @Override
        public void onClientStatusChange(int cbType, Object cbData) {
            LogUtils.errorWithTag("aaaaa", cbType + "");

            switch (cbType) {
                // 录音机开始录音时回调
                case 0:
                    listening = true;
                    // Removing first keeps only one poll pending, even if status 0 arrives twice.
                    handler.removeCallbacks(pollTask);
                    handler.postDelayed(pollTask, POLL_INTERVAL_MS);
                    if (listener != null) {
                        listener.onStart();
                    }
                    break;
                // 录音机停止录音的时候回调
                case 4:
                    if (listener != null) {
                        listener.onFinish();
                    }
                    break;
                // 到服务器上识别完成后回调
                case 5:
                    listening = false;

                    if (cbData != null) {
                        // onResult is sent only for list data, and an empty list still gives
                        // onResult with an empty names list.
                        if (cbData instanceof List<?>) {
                            ArrayList<String> names = new ArrayList<String>();

                            List<?> cbResults = (List<?>) cbData;

                            if (cbResults.size() > 0) {
                                // Only the first element is parsed, and later entries are ignored.
                                String resultJson = cbResults.get(0).toString();

                                parseJsonResult(resultJson, names);
                            }

                            if (listener != null) {
                                listener.onResult(names);
                            }
                        }
                    }
                    break;
                // 当录音机录音发生错误，如启动失败等发生
                case 61440:
                case 65535:
                    listening = false;
                    if (listener != null) {
                        listener.onError();
                    }

                    break;
                default:
                    break;
            }
        }
    }
}
