/*
 * Reads and writes small pieces of app state in Android SharedPreferences, mostly one value per
 * named file. Most setters open the file, call clear() on the editor and then put one key, so each
 * save replaces everything else in that file; saveDeviceStatus is the exception and overwrites
 * only its one key. Writes use commit(), which stores to disk before it returns. Several settings
 * use the same resource string as both the file name and the key, and their getters read that key
 * back with a fixed default.
 */
package com.garnozo.phone.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnozo.phone.R;

public class PrefsStore {

    /**
     * Clears the whole file named by LOGIN_INFO_SAVE_NAME before writing, so any other key saved
     * there is lost.
     */
    public static void saveUserName(String userName, Context context) {
        // 拿到sharePreferences的实例
        SharedPreferences prefs = context.getSharedPreferences(
                context.getResources().getString(R.string.LOGIN_INFO_SAVE_NAME),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        // 存入StringKey
        edit.putString("user_name", userName);
        edit.commit();
    }

    /**
     * Keeps the login state as the only entry in its own file.
     */
    public static void saveLoginState(String loginState, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                context.getResources().getString(R.string.LOGIN_STATE),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.putString("login_state", loginState);
        edit.commit();
    }

    /**
     * Replaces the five profile strings together in the "user_back_info" file, and clear() removes
     * any key not passed here.
     */
    public static void saveUserBackInfo(String userName, String imgUrl,
            String NickName, String Identify, String deviceStatus, Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "user_back_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.putString("user_name", userName);
        edit.putString("img_url", imgUrl);
        edit.putString("nick_name", NickName);
        edit.putString("Identify", Identify);
        edit.putString("DeviceStatus", deviceStatus);
        edit.commit();

    }

    /**
     * Writes to the same "user_back_info" file but skips clear(), so the name, image URL, nick
     * name and Identify values stored by saveUserBackInfo stay in place.
     */
    public static void saveDeviceStatus(String deviceStatus, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "user_back_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("DeviceStatus", deviceStatus);
        edit.commit();
    }

    /**
     * Empties every key in the file named by LOGIN_BACK_INFO_SAVE_NAME and writes nothing back.
     */
    public static void clearBackInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context
                .getResources().getString(R.string.LOGIN_BACK_INFO_SAVE_NAME),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.commit();
    }

    /**
     * Stores the int under "share_count" as the only entry in its file.
     */
    public static void saveShareCount(int percent, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                context.getResources().getString(R.string.SHARE_COUNT_NAME),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.putInt("share_count", percent);
        edit.commit();
    }

    /**
     * The music value is kept as a plain string, and nothing here parses it.
     */
    public static void saveLastPlayedMusic(String musicJson, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                context.getResources().getString(R.string.MUSIC_LAST_PLAY),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.putString("music_last_play", musicJson);
        edit.commit();
    }

    public static void save4gNotify(boolean notify, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                context.getResources().getString(R.string.FLOW_4G_NOTIFY),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.putBoolean(
                context.getResources().getString(R.string.FLOW_4G_NOTIFY),
                notify);
        edit.commit();
    }

    /**
     * The file name and the key are the same OTA_UPDATE_DOWNLOAD string, and getOtaDownload must
     * use that string to read the value back.
     */
    public static void saveOtaDownload(int state, Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(context.getResources().getString(
                        R.string.OTA_UPDATE_DOWNLOAD), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.putInt(
                context.getResources().getString(R.string.OTA_UPDATE_DOWNLOAD),
                state);
        edit.commit();
    }

    /**
     * Returns -1 until saveOtaDownload has stored a value.
     */
    public static int getOtaDownload(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(context.getResources().getString(
                        R.string.OTA_UPDATE_DOWNLOAD), Context.MODE_PRIVATE);
        return prefs.getInt(
                context.getResources().getString(R.string.OTA_UPDATE_DOWNLOAD),
                -1);
    }

    public static void saveBandState(boolean state, Context context) {

        SharedPreferences prefs = context.getSharedPreferences(context
                .getResources().getString(R.string.STATE_BAND),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.putBoolean(
                context.getResources().getString(R.string.STATE_BAND), state);
        edit.commit();
    }

    /**
     * Returns false until saveBandState has stored a value.
     */
    public static boolean getBandState(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context
                .getResources().getString(R.string.STATE_BAND),
                Context.MODE_PRIVATE);
        return prefs.getBoolean(
                context.getResources().getString(R.string.STATE_BAND), false);
    }

    public static void saveLastSystemTime(long time, Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(context.getResources().getString(
                        R.string.LAST_SYSTEMTIME), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.putLong(
                context.getResources().getString(R.string.LAST_SYSTEMTIME),
                time);
        edit.commit();
    }

    /**
     * Returns 0 until saveLastSystemTime has stored a value; the boxed Long is unboxed on return.
     */
    public static long getLastSystemTime(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(context.getResources().getString(
                        R.string.LAST_SYSTEMTIME), Context.MODE_PRIVATE);
        Long l = prefs.getLong(
                context.getResources().getString(R.string.LAST_SYSTEMTIME), 0);
        return l;
    }
}
