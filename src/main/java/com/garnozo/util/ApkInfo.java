/*
 * Plain holder for the three package fields that ApkInfoReader copies out of an APK file.
 */
package com.garnozo.util;

public class ApkInfo {
    public String packageName;
    public String versionName;
    public int versionCode;
}
