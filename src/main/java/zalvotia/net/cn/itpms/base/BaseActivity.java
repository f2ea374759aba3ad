/*
 * Shared base for activities: each instance hides the window title, registers with
 * ActivityStackManager in onCreate and unregisters in onDestroy, and gets helpers for the title
 * bar and for self-update. The update helpers chain together: checkVersion pairs the local version
 * name with one fetched from a server while the network is up, getDownloadedApkInfos reads the
 * label and version from a downloaded APK, and doUpdate opens the system installer for that APK
 * only when its signatures match the installed app, deleting it otherwise.
 */
package zalvotia.net.cn.itpms.base;

import zalvotia.net.cn.itpms.utils.AppUtils;
import zalvotia.net.cn.itpms.utils.Configs;
import zalvotia.net.cn.itpms.utils.UpdateUtils;
import zalvotia.net.cn.itpms.utils.NetUtils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garnozo.phone.R;
import com.garnozo.phone.service.ApkFileProvider;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends Activity {
	protected void openActivity(Class<?> pClass) {
		startActivity(new Intent(this, pClass));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before a content view is set, so subclasses call
		// super.onCreate before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏系统标题
		ActivityStackManager.getScreenManager().pushActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStackManager.getScreenManager().popActivity(this);
	}

	/**
	 * 设置按钮上标题
	 */
	protected void setActivityTitle(Activity activity, int pLefticonId, Object pTitle, Object pRightID) {
		// The activity passed in must implement View.OnClickListener whenever a nonzero left or
		// right icon is given, because it is cast to one to become the click handler.
		ImageButton leftImgBtn = (ImageButton) activity.findViewById(R.id.ib_title_left);
		TextView cupTitle = (TextView) activity.findViewById(R.id.tv_title_middle);
		ImageButton rightTxt = (ImageButton) activity.findViewById(R.id.btn_title_right);
		// pRightID acts only as an Integer: 0 hides the right button and any other value becomes
		// its image; null or another type leaves the button as laid out.
		if (pRightID instanceof Integer) {
			if ((Integer) pRightID != 0) {
				rightTxt.setVisibility(View.VISIBLE);
				rightTxt.setImageResource((Integer) pRightID);
				rightTxt.setOnClickListener((View.OnClickListener) activity);
			} else {
				rightTxt.setVisibility(View.GONE);
			}
		}
		if (pLefticonId != 0) {
			leftImgBtn.setImageResource(pLefticonId);
			leftImgBtn.setOnClickListener((View.OnClickListener) activity);
		} else {
			leftImgBtn.setVisibility(View.GONE);
		}
		// pTitle may be a literal String or a string resource id; an id of 0 or any other type
		// leaves the current title text untouched.
		if (pTitle instanceof String) {
			cupTitle.setText((String) pTitle);
		} else if (pTitle instanceof Integer) {
			if ((Integer) pTitle != 0) {
				cupTitle.setText((Integer) pTitle);
			}
		}
	}

	protected void setActivityTitle(int resId) {
		TextView cupTitle = (TextView) findViewById(R.id.tv_title_middle);
		if (resId != 0) {
			cupTitle.setText(resId);
		}
	}

	/**
	 * 结束掉所有的Activity
	 */
	public static void finishAll() {

		ActivityStackManager.getScreenManager().popAllActivityExceptOne(null);
	}

	protected void doUpdate() {
		// Builds the same file name the download service writes, and the installer is given it
		// through the ApkFileProvider content URI under that name.
		File apkFile = new File(Configs.APK_UPDATE_DIRECTORY, "iTPMS.apk");
		// An APK whose signatures differ from the installed app is removed, so the installer is
		// never offered it.
		if (!isSignedLikeThisApp(apkFile.getPath())) {
			deleteDownloadedAPk(apkFile.getPath());
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("content://" + ApkFileProvider.AUTHORITY + "/iTPMS.apk"),
				"application/vnd.android.package-archive");
		// NEW_TASK plus a read grant on the content URI lets the installer open the file through
		// the provider.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(intent);
	}

	/**
	 * Compares the archive's signature array, element by element and in order, with the installed
	 * package's; missing signature data or any exception counts as a mismatch.
	 */
	private boolean isSignedLikeThisApp(String pApkPath) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(pApkPath, PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (Exception e) {
			return false;
		}
	}

	protected boolean apkIsExists(String pPath) {
		boolean isExists = false;
		try {
			File mFile = new File(pPath);
			if (mFile.exists()) {
				isExists = true;
			}
		} catch (Exception e) {
			isExists = false;
		}
		return isExists;
	}

	/**
	 * Returns an empty map when offline or when either version name is empty, otherwise both names
	 * under SEVER_VER_NAME and LOCAL_VER_NAME, so callers test for the keys rather than for null.
	 */
	protected Map<String, String> checkVersion() {
		Map<String, String> mVersions = new HashMap<String, String>();
		String localVerName = AppUtils.getVersionName(BaseActivity.this);
		if (NetUtils.isConnected(BaseActivity.this)) {
			String serverVerName = UpdateUtils.getServerVerCode("http://203.0.113.10/app/iTpms/app/update.txt");
			if (TextUtils.isEmpty(localVerName) || TextUtils.isEmpty(serverVerName)) {
				return mVersions;
			} else {
				mVersions.put("SEVER_VER_NAME", serverVerName);
				mVersions.put("LOCAL_VER_NAME", localVerName);
			}
		} else {
			return mVersions;
		}
		return mVersions;
	}

	/**
	 * 获取已下载好的Apk信息
	 */
	protected Map<String, String> getDownloadedApkInfos(String pApkPath) {
		// Holds the app label under the key iTPMS.apk and the version name under
		// DOWNLOAD_VER_NAME, or stays empty when the file can't be parsed as a package.
		Map<String, String> mDownloadApkInfos = new HashMap<String, String>();
		PackageManager mPackageManager = getPackageManager();
		PackageInfo mPackageInfo = mPackageManager.getPackageArchiveInfo(pApkPath,
				PackageManager.GET_ACTIVITIES);
		if (mPackageInfo != null) {
			ApplicationInfo appInfo = mPackageInfo.applicationInfo;
			// Pointing publicSourceDir at the archive lets getApplicationLabel load the label from
			// the uninstalled APK's resources.
			appInfo.publicSourceDir = pApkPath;
			String mAPKName = mPackageManager.getApplicationLabel(appInfo).toString();
			String packageName = mPackageInfo.packageName;
			String mVersion = mPackageInfo.versionName;
			mDownloadApkInfos.put("iTPMS.apk", mAPKName);
			mDownloadApkInfos.put("DOWNLOAD_VER_NAME", mVersion);
		}
		return mDownloadApkInfos;
	}

	/**
	 * 删除已下载好的Apk
	 */
	protected boolean deleteDownloadedAPk(String pApkPath) {
		try {
			File mFile = new File(pApkPath);
			if (mFile.exists()) {
				// Returns false when the file is absent, when deletion fails, or when an exception
				// is caught.
				return mFile.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
