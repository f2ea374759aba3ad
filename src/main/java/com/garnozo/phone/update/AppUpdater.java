/*
 * Runs the app's update flow. startCheck queries the server on a new thread through UpdateChecker,
 * and UpdateHandler turns the answer into a message or into the update dialog built here.
 * Confirming starts and binds DownloadAPKService; UpdateConnection then registers this object as
 * the download callback, and onStatusChanged stops the service once the download reports "finish".
 * The package-private fields are state shared with the listeners, runnable and handler.
 * UpdateHandler sets status before the dialogs or the callback read it, and the value "2" makes
 * several paths exit the process.
 */
package com.garnozo.phone.update;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import com.garnozo.phone.R;
import com.garnozo.phone.bean.VersionUpdateInfo;
import com.garnozo.phone.dialog.DownloadProgressDialog;
import com.garnozo.phone.service.DownloadAPKService;
import com.garnozo.phone.util.ProgressDialogs;

public class AppUpdater implements DownloadAPKService.DownloadCallback {
	ProgressDialog checkDialog;
	Dialog updateDialog;
	DownloadAPKService.DownloadBinder downloadBinder;
	/**
	 * Static so the static ProgressReceiver can reach it; each new AppUpdater replaces it with a
	 * dialog built on its own context.
	 */
	static DownloadProgressDialog downloadDialog; // 下载对话框
	// 标志服务是否已经启动了
	boolean serviceBound;
	UpdateChecker checker;

	Context context;
	ProgressReceiver receiver;
	String downloadUrl;
	String status;
	/**
	 * Set by destroy so a check result that arrives later does not open the update dialog.
	 */
	private boolean stopped = false;

	/**
	 * When true, a failed check shows no network toast.
	 */
	boolean silent = false;

	/**
	 * 检查版本更新
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new UpdateHandler(this);
	ServiceConnection connection = new UpdateConnection(this);
	Runnable checkRunnable = new UpdateCheckRunnable(this);
	/**
	 * Blocks a second checkUpdateWithDialog. UpdateHandler, a failed check, either cancel listener
	 * and a finished download clear it.
	 */
	boolean checking;

	public AppUpdater(Context context) {
		this.context = context;
		downloadDialog = new DownloadProgressDialog(context); // 下载对话框
		// 键处理事件
		downloadDialog.setOnCancelListener(new ExitOnCancelListener(this));
	}

	public void startCheck() {
		checker = new UpdateChecker(context);
		new Thread(checkRunnable).start();
	}

	void showUpdateDialog(VersionUpdateInfo updateInfo) { // 显示版本更新的dialog
		if (stopped) {
			return;
		}
		// Built once; later calls show the same dialog again, with the listeners and status
		// captured on the first call.
		if (updateDialog == null) {
			final String currentStatus = updateInfo.getStatus() + "";
			updateDialog = new AlertDialog.Builder(context)
					.setIcon(R.drawable.ic_launcher_dialog)
					.setTitle("发现到新版本 " + updateInfo.getVername())
					.setMessage(updateInfo.getDescribe())
					.setNegativeButton(
							"确定",
							new DownloadClickListener(this, currentStatus))
					.setPositiveButton("取消",
							new CancelClickListener(this, currentStatus))
					.create();
			// Not cancelable, so the user must press a button; the negative slot carries the
			// confirm label and starts the download.
			updateDialog.setCancelable(false);
			updateDialog.setCanceledOnTouchOutside(false);
			updateDialog.show();

		} else {
			updateDialog.show(); // 对话框操作完成,再次显示对话框
		}
	}

	protected static final int RESULT_OK = 0;

	@Override
	public void onStatusChanged(Object payload) { // 更新
		if ("finish".equals(payload)) {
			try {
				checking = false;
				Intent intent = new Intent(context, DownloadAPKService.class);
				context.stopService(intent);
				downloadDialog.dismiss();
				// Any exception in this sequence is swallowed, so the callback never throws back
				// into the service.
				if (status.equals("2")) {
					System.exit(0);
				}
			} catch (Exception e) {
			}
		}
	}

	static class ProgressReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					"com.garnozo.BroadecastReciever.progress.update")) {
				int progress = intent.getIntExtra("progress", 0);
				downloadDialog.setProgress(progress);
			}
		}
	}

	public void destroy() {
		stopped = true;
		if (serviceBound) {
			context.unbindService(connection);
		}
		// The service is stopped only when its binder reports a paused download; a started service
		// otherwise keeps running after unbinding.
		if (downloadBinder != null && downloadBinder.isPaused()) {
			Intent intent = new Intent(context, DownloadAPKService.class);
			context.stopService(intent);
		}
	}

	public void checkUpdate() { // 检查更新的方法
		startCheck();
	}

	/**
	 * checkUpdate bypasses both this guard and the progress dialog.
	 */
	public synchronized void checkUpdateWithDialog() {
		if (!checking) {
			checking = true;
			checkDialog = ProgressDialogs.createMessageDialog(context,
					"检测更新中……");
			checkDialog.show();
			checkDialog.setOnCancelListener(new ResetOnCancelListener(this));
			startCheck();
		} else {
			Toast.makeText(context, "正在更新下载中……", Toast.LENGTH_LONG).show();
		}
	}

	public void goHome() {
		if (Build.VERSION.SDK_INT > 7) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			System.exit(0);
		} else {
			context.getSystemService(Context.ACTIVITY_SERVICE);
		}
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

}
