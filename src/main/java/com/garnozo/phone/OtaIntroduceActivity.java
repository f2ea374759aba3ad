/*
 * Screen that checks for car firmware (OTA) updates, asks for an upgrade, and downloads update
 * files in the background. Tapping the update container sends a check request over the BusManager
 * socket when there is no current device and the user has a saved Identify value, or sends an
 * OTAUpdateInstruction with an OtaStatusCallback when a device is set. Each request shows
 * progressDialog and starts the shared lifecycleListener timeout counter. onDataReceived stores
 * updateResponse and posts a dialog runnable. startBackgroundDownload records the task in SQLite
 * and downloads through xUtils HttpUtils into the static downloadTask handle, which also decides
 * whether onDestroy closes the database helper.
 */
package com.garnozo.phone;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.google.gson.Gson;
import com.garnozo.bean.DeviceBean;
import com.garnozo.bussiness.bean.OTAUpdateInstruction;
import com.garnozo.bussiness.bean.OtaUpdateResponse;
import com.garnozo.phone.baseactivity.DeviceChangeStatusActivity;
import com.garnozo.phone.bean.OtaDownFromPhoneBean;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.database.OtaUpdateDatabaseHelper;
import com.garnozo.phone.dialog.DownloadProgressDialog;
import com.garnozo.phone.notification.DownloadNotification;
import com.garnozo.phone.timeout.TimeoutCounter;
import com.garnozo.phone.util.ProgressDialogs;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.socket.bean.Body;
import com.garnozo.socket.callback.StringCallback;
import com.garnozo.util.StorageUtil;

import java.io.File;
import java.io.IOException;

public class OtaIntroduceActivity extends DeviceChangeStatusActivity implements View.OnClickListener {
	private static final int CODE_0 = 0;
	private static final int CODE_1 = 1;
	private static final int CODE_2 = 2;
	private static final int CODE_3 = 3;

	private RelativeLayout containerOtaUpdate;
	private RelativeLayout containerUpdateManager;
	DownloadProgressDialog otaRequestManager;
	DownloadNotification downloadRecordManager;
	private HttpUtils httpDownloader;
	/**
	 * Static, so it belongs to the class rather than one screen instance. A non-null value blocks
	 * a second download in startBackgroundDownload and keeps onDestroy from closing dbHelper.
	 */
	public static HttpHandler<File> downloadTask;
	/**
	 * Login identity read in onResume. An empty string sends onClick to the not-logged-in toast
	 * instead of the update check.
	 */
	private String identify = "";
	OtaUpdateDatabaseHelper dbHelper;
	SQLiteDatabase database;
	BusManager busManager;
	
	@SuppressLint("HandlerLeak") 
	Handler handler = new OtaProgressHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// busManager points to the inherited deviceManager, so listener registration and sends use
		// the base class's bus instance.
		busManager = deviceManager;
		setContentView(R.layout.activity_ota_introduce);

		initViews();
		initDownloadComponents();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read again on every resume, so a login finished on another screen is seen when the user
		// comes back. Mode 0 is MODE_PRIVATE.
		SharedPreferences settings = getSharedPreferences(getResources().getString(R.string.LOGIN_BACK_INFO_SAVE_NAME), 0);
		identify = settings.getString("Identify", "");
	}
	
	ProgressDialog progressDialog;
	OtaUpdateResponse updateResponse;
	
	/**
	 * 初始化下载组件，设置监听
	 */
	private void initDownloadComponents() {
		// Registered with this activity as the key. onDestroy removes the same activity and
		// listener pair.
		busManager.addActivityListener(this, socketListener);
		progressDialog = ProgressDialogs.createMessageDialog(this, "正在检测车载固件升级中……");
		progressDialog.setOnDismissListener(new SettingsDismissListener(this));
		downloadRecordManager = DownloadNotification.getInstance(this);
		httpDownloader = new HttpUtils();
		
		dbHelper = new OtaUpdateDatabaseHelper(this);
		// The writable database stays open for the life of the activity; startBackgroundDownload
		// uses it to insert task rows.
		database = dbHelper.getWritableDatabase();
	}
	
	
	private void initViews() {
		containerOtaUpdate = (RelativeLayout) findViewById(R.id.container_ota_update);
		containerOtaUpdate.setOnClickListener(this);
		containerUpdateManager = (RelativeLayout) findViewById(R.id.container_ota_update_manager);
		containerUpdateManager.setOnClickListener(this);
		ImageView ivBackArrowTitle = (ImageView) findViewById(R.id.iv_back_arrow_title);
		ivBackArrowTitle.setOnClickListener(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Sets the timed-out flag on the counter when the screen stops. This is the only place
		// this class sets it.
		lifecycleListener.setTimedOut(true);
	}
	
	/**
	 * Shared by all three request methods; each one calls startTimer right after showing
	 * progressDialog.
	 */
	TimeoutCounter lifecycleListener =  new ConnectTimeoutCallback(this);
	
	/**
	 * 向服务器请求升级检测
	 */
	private void requestUpdateCheck() {
		progressDialog.show();
		lifecycleListener.startTimer();
		Body body = new Body();
		// Header for the update check: action 0, message type 1, business code 589825. No context
		// is attached.
		body.setAction((byte) 0);
		body.setBusinesscode(589825);
		body.setMsgtype((byte) 1);

		busManager.send(body);
	}
	/**
	 * OTA升级
	 * @param updateResponse
	 */
	void requestOtaUpgrade(OtaUpdateResponse updateResponse) {
		progressDialog.show();
		lifecycleListener.startTimer();
		Body body = new Body();
		body.setAction((byte) 0);
		body.setBusinesscode(589827);
		body.setMsgtype((byte) 1);
		// The whole response object is turned into a JSON tree by Gson and sent as the request
		// context.
		body.setContext(new Gson().toJsonTree(updateResponse));

		busManager.send(body);
	}
	
	/**
	 * 检测OTA升级
	 */
	private void requestUpdateInstruction() {
		progressDialog.show();
		lifecycleListener.startTimer();
		OTAUpdateInstruction body = new OTAUpdateInstruction();
		// The OTA listener is set before sendRequest, so the status reply for this instruction
		// goes to OtaStatusCallback.
		busManager.setOtaListener(new OtaStatusCallback(this));
		busManager.sendRequest(body);
	}

	/* 处理返回的数据 */
	final void onDataReceived(Object data, int key) {
		// Unchecked cast: if data is not an OtaUpdateResponse, a ClassCastException is thrown
		// before any dialog is posted.
		updateResponse = (OtaUpdateResponse) data;
		// runOnUiThread runs the dialog runnable at once on the UI thread, or queues it from any
		// other thread. key is passed to it unchanged.
		runOnUiThread(new ShowUpgradeDialogRunnable(this,key));
	}

	/**
	 * 开启后台下载
	 * 
	 * @param updateResponse 升级信息
	 */
	void startBackgroundDownload(OtaUpdateResponse updateResponse) {
		// Only one download at a time: a non-null static handle means a download was started and
		// has not been cleared.
		if (downloadTask != null) {
			ToastUtil.showToastOnUiThread(this, this, "已经在下载了");
		} else {
			String downloadFolder = String.valueOf(StorageUtil.getFolderByType(10));
			String targetPath = downloadFolder + File.separator + updateResponse.getFileName();
			// Rejects names that leave the folder. For example, a file name of ../x resolves
			// outside downloadFolder, so a toast is shown and nothing is recorded or downloaded.
			if (!isInFolder(downloadFolder, targetPath)) {
				ToastUtil.showToastOnUiThread(this, this, "升级文件名称无效");
				return;
			}
			ToastUtil.showToastOnUiThread(this, this, "已经进入后台下载，可下拉菜单或历史中查看");
			downloadRecordManager.show();

			// The task row is written with progress 0 and status 0 before the transfer starts.
			if (database != null) {
				OtaDownFromPhoneBean downFromPhoneBean = new OtaDownFromPhoneBean(updateResponse);
				downFromPhoneBean.setFile_down_progress(0);
				downFromPhoneBean.setFile_down_status(0);
				dbHelper.insertTask(database, downFromPhoneBean);
			}
			String url = updateResponse.getURL();
			// The third argument true is xUtils autoResume, which continues an existing partial
			// file. The returned handler is kept in the static field.
			downloadTask = httpDownloader.download(url, targetPath, true, new OtaDownloadCallback(this, updateResponse));
		}
	}

	/**
	 * Canonical paths resolve .. segments before comparing. Example: folder /a/b with path
	 * /a/b/../c gives target /a/c, which does not start with /a/b/, so the result is false. The
	 * separator is added so /a/bc is not treated as inside /a/b. Any IOException counts as
	 * outside.
	 */
	private static boolean isInFolder(String folder, String path) {
		try {
			String base = new File(folder).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}
	@Override
	public void onDeviceUpdated(DeviceBean device) {
		
	}
	@Override
	public void onDeviceStatusChanged(DeviceBean device) {
		
	}
	@Override
	public void onDeviceConnected(DeviceBean device) {
		
	}
	@Override
	public void onDeviceDisconnected(DeviceBean device) {
		
	}

	private StringCallback socketListener = new OtaCheckResultCallback(this);

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismissed here so the dialog window is not left attached to a destroyed activity.
		if (progressDialog != null){
			progressDialog.dismiss();
		}
		busManager.removeActivityListener(this, socketListener);
		// The helper is closed only when no download handle exists; while downloadTask is non-null
		// it stays open.
		if (downloadTask == null && dbHelper != null) {
			dbHelper.close();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.container_ota_update:
			// 车辆OTA升级
			if(busManager.getCurrentDevice()== null ) {
				if("".equals(identify)){
					ToastUtil.showToastOnUiThread(this, this, "您还没有登录，请先登录！");
				}else{
					requestUpdateCheck();
				}
			} else {
				requestUpdateInstruction();
			}
			break;
		// 升级管家
		case R.id.container_ota_update_manager:
			Intent intent = new Intent(this,CarOtaDownLoaderManagerActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_back_arrow_title:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 显示流量消耗的提示
	 * 附带确定进行的功能
	 */
	public void showDataUsageWarning() {
		// The two button labels are confirm and cancel; what happens on confirm is handled inside
		// OtaRetryDialog.
		new OtaRetryDialog(this, this, "温馨提示",  
		        "将使用您的数据流量，建议在WiFi下进行下载", "确认", "取消").show();  
	}	 
}
