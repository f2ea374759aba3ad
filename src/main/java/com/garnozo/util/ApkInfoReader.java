/*
 * Reads the package name, version name and version code from an APK file on disk without
 * installing it, using PackageManager.getPackageArchiveInfo, and copies them into an ApkInfo. It
 * returns null when the archive cannot be parsed or when any exception is thrown.
 */
package com.garnozo.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ApkInfoReader {

    public static ApkInfo readApkInfo(String apkFile, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pinfo = pm.getPackageArchiveInfo(apkFile, PackageManager.GET_ACTIVITIES);
            if(pinfo != null) {
                ApkInfo info = new ApkInfo();
                info.packageName = pinfo.packageName;
                info.versionName = pinfo.versionName;
                info.versionCode = pinfo.versionCode;
                return info;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
