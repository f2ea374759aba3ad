/*
 * Read-only content provider whose only real operation is openFile; query, insert, delete and
 * update return null or 0, and onCreate needs no setup.
 */
package com.garnozo.phone.service;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import zalvotia.net.cn.itpms.utils.Configs;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 把下载好的apk以content://交给安装器（file://在Android 7以后不能传给别的应用）。只读：iTPMS.apk是胎压模块下载的，其他名字都是本应用的apk。
 */
public class ApkFileProvider extends ContentProvider {
	public static final String AUTHORITY = "com.garnozo.phone.apk";

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		File apk = "iTPMS.apk".equals(uri.getLastPathSegment())
				? new File(Configs.APK_UPDATE_DIRECTORY, "iTPMS.apk") : new File(DownloadAPKService.apkPath);
		// The requested mode is ignored, and a missing file throws FileNotFoundException to the
		// caller.
		return ParcelFileDescriptor.open(apk,
				ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) {
		return "application/vnd.android.package-archive";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
