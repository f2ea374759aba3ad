/*
 * A recognizer that asks for service code 10001 and turns music or person results into search
 * strings.
 */
package com.garnozo.phone.voice;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicIntentParser extends AbstractVoiceRecognizer {

    public MusicIntentParser(Context ctx) {
        super(ctx);
    }

    private String[] prefixes = new String[] {
            "我要去", "要去", "我要到", "要到", "我去", "我到"
    };

    @Override
    protected int getServiceCode() {
        return 10001;
    }

    /**
     * Removes only the first matching prefix from the fallback phrases, the same way the map
     * parser does.
     */
    @Override
    protected String stripPrefix(String text) {
        for (int i = 0; i < prefixes.length; ++i) {
            if (text.startsWith(prefixes[i])) {
                text = text.substring(prefixes[i].length());
                break;
            }
        }

        return text;
    }

    @Override
    protected void parseResult(JSONObject object, ArrayList<String> texts)
            throws JSONException {
        String desc = object.getString("domain");

        if ("music".equals(desc)) {
            JSONObject json_object = object.getJSONObject("object");
            // name is read before byartist and is required; without it getString throws and the
            // remaining results are skipped.
            String name = json_object.getString("name"); // 歌曲名字
            if (!json_object.isNull("byartist")) {
                // Each artist gives one entry: byartist ["A", "B"] with name "S" gives "A-S" and
                // "B-S", and an empty array adds nothing.
                JSONArray byartist_array = json_object.getJSONArray("byartist");
                for (int i = 0; i < byartist_array.length(); ++i) {// 拼成
                                                                   // 歌手-歌曲 格式
                    String byartist = byartist_array.getString(i); // 歌手名字
                    texts.add(byartist + "-" + name);
                }
            } else {
                texts.add(name);
            }
        } else if ("person".equals(object.getString("domain"))) {// 人物
            JSONObject json_object = object.getJSONObject("object");

            String person = json_object.getString("person");
            texts.add(person);
        }
    }

}
