/*
 * A recognizer that asks for service code 10060 and takes place names out of map results.
 */
package com.garnozo.phone.voice;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MapIntentParser extends AbstractVoiceRecognizer {

    public MapIntentParser(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getServiceCode() {
        return 10060;
    }

    private String[] prefixes = new String[] {
            "我要去", "要去", "我要到", "要到", "我去", "我到"
    };

    /**
     * Removes at most one leading prefix, the first match in array order: "我要到机场" becomes "机场",
     * while "我要去要去X" loses only the first "我要去".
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
    protected void parseResult(JSONObject object, ArrayList<String> names)
            throws JSONException {
        // getString throws when domain, object or intent is missing; parseJsonResult catches it
        // and skips the remaining results.
        String domain = object.getString("domain");

        // 根据domain判断类型，"map"代表地图类，地图类包括路线和POI搜索
        if ("map".equals(domain)) {

            JSONObject locObj = object.getJSONObject("object");

            String intent = object.getString("intent");
            // 分poi和route两种情况,一种是查询poi，返回poi名称，第二种是路线规划，返回终点名称
            if ("poi".equals(intent)) {
                if (!locObj.isNull("centre")) {
                    String centre = locObj.getString("centre"); // 地图中心位置
                    names.add(centre);
                }
            } else if ("route".equals(intent)) {
                if (!locObj.isNull("arrival")) {
                    String arrival = locObj.getString("arrival"); // 地图导航终点位置
                    names.add(arrival);
                }
            }
        }
    }

}
