/*
 * Reads the intent once in onCreate to fix which file, which device and which buttons apply, then
 * loads the picture into the GestureImageView with ImageLoader. Deleting goes through a confirm
 * dialog, and deleteCallback forwards the resulting status code to deleteHandler, which closes
 * progressDialog and, on success, the screen. Downloading queues the file with
 * deviceManager.createFileTask into storage folder type 1.
 */
package com.garnozo.imagezoom;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;
import com.garnozo.bean.DeviceBean;
import com.garnozo.bean.FileBean;
import com.garnozo.bean.LocationDevice;
import com.garnozo.phone.R;
import com.garnozo.phone.baseactivity.DeviceChangeStatusActivity;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.mainpanel.DeviceControlFragment;
import com.garnozo.phone.transfer.listener.StateListener;
import com.garnozo.phone.util.LogUtils;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.util.StorageUtil;

/**
 * 查看图片：可缩放、拖动，可删除、下载。
 * From the file list (extras filePosition and file_in_phone) the picture is deviceManager's file
 * list entry; from the photograph panel (filePath, isNet, net_type 6) it is the photo just taken,
 * DeviceControlFragment.recordFile; from the park monitor (net_type 7) the picture is only shown.
 * Tapping the picture shows or hides the menu.
 */
public class ImageShowInCarActivity extends DeviceChangeStatusActivity implements View.OnClickListener {
	protected static final String TAG = "ImageShowInCarActivity";
	// 拍照后查看的文件，从文件列表进入时为空
	FileBean remoteFile;
	// 列表中的文件
	FileBean currentFile;
	/**
	 * The image source handed to ImageLoader: the filePath extra, or the path of the list entry.
	 */
	String filePath;
	/**
	 * The device for downloads: the current device, or a LocationDevice on the app directory for
	 * phone files; null for the park monitor.
	 */
	DeviceBean device;
	BusManager fileOperator;
	/**
	 * Dismissed by deleteHandler when a result arrives, and again in onDestroy.
	 */
	ProgressDialog progressDialog;
	/**
	 * Created while the activity is constructed on the main thread, so results posted by
	 * deleteCallback from any thread are handled on the main thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler deleteHandler = new DeleteResultHandler(this);
	StateListener deleteCallback = new DeleteStateListener(this);
	private GestureImageView imageView;
	private View titleContainer, menuContainer;
	private ImageView deleteButton, downloadButton;
	private boolean menuVisible;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_image_show_in_car);
		fileOperator = deviceManager;
		// initViews runs first because loadIntentData hides buttons, and the image loads last
		// because filePath is known only after loadIntentData.
		initViews();
		loadIntentData();
		ImageLoader.getInstance().displayImage(filePath, imageView);
	}

	private void initViews() {
		imageView = (GestureImageView) findViewById(R.id.iv_image_show_in_car);
		imageView.setOnClickListener(this);
		titleContainer = findViewById(R.id.container_title_image_show);
		menuContainer = findViewById(R.id.container_image_show_menu);
		deleteButton = (ImageView) findViewById(R.id.iv_image_show_delete);
		downloadButton = (ImageView) findViewById(R.id.iv_image_show_download);
		deleteButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		findViewById(R.id.iv_back_arrow_image_show).setOnClickListener(this);
		// The title bar and menu start out visible.
		setMenuVisible(true);
	}

	private void loadIntentData() {
		Intent intent = getIntent();
		filePath = intent.getStringExtra("filePath");
		if (filePath == null) {
			// 文件列表：0为车机文件，1为手机文件（手机文件不可下载）
			int filePosition = intent.getIntExtra("filePosition", -1);
			// file_in_phone defaults to the car device type, so a missing extra is treated as a
			// car file.
			int driverType = intent.getIntExtra("file_in_phone", DeviceBean.TYPE_DEVICE_CAR);
			currentFile = deviceManager.getFileList().get(filePosition);
			filePath = currentFile.getPath();
			if (driverType == DeviceBean.TYPE_DEVICE_LOCATION) {
				// A phone file gets a LocationDevice rooted at the app directory instead of the
				// connected device.
				device = new LocationDevice(StorageUtil.getAppDirectory());
				downloadButton.setVisibility(View.GONE);
			} else {
				device = deviceManager.getCurrentDevice();
			}
		} else if (intent.getIntExtra("net_type", 6) == 6) {
			remoteFile = DeviceControlFragment.recordFile;
			device = deviceManager.getCurrentDevice();
		} else {
			// 停车监控的图片在服务器上，只查看
			deleteButton.setVisibility(View.GONE);
			downloadButton.setVisibility(View.GONE);
		}
		LogUtils.infoWithTag(TAG, "filePath:" + filePath);
	}

	/**
	 * 显示或隐藏标题栏与操作菜单
	 */
	void setMenuVisible(boolean visible) {
		menuVisible = visible;
		titleContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
		menuContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (v == imageView) {
			setMenuVisible(!menuVisible);
		} else if (v == deleteButton) {
			Dialog deleteDialog = new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher_dialog)
					.setTitle("删除照片").setMessage("警告：此删除是不可恢复的，是否真的删除？")
					.setNegativeButton("确定", new DeleteConfirmListener(this))
					.setPositiveButton("取消", new CancelClickListener(this)).create();
			// Back dismisses the dialog; a tap outside it does not.
			deleteDialog.setCancelable(true);
			deleteDialog.setCanceledOnTouchOutside(false);
			deleteDialog.show();
		} else if (v == downloadButton) {
			// A photo just taken takes precedence over the list entry.
			FileBean file = remoteFile == null ? currentFile : remoteFile;
			// The saved file keeps its own name and goes under StorageUtil folder type 1.
			String savePath = StorageUtil.getFolderByType(1) + "/" + file.getFileName();
			// The toast appears only when createFileTask returns a task; a null return shows
			// nothing.
			if (deviceManager.createFileTask(file, savePath, device) != null) {
				ToastUtil.showLongToastOnUiThread(this, this, "文件已添加至下载队列！");
			}
		} else if (v.getId() == R.id.iv_back_arrow_image_show) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		// Page tracking is named by TAG and ended in onPause, so each start is paired with an end.
		TCAgent.onPageStart(this, TAG);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		TCAgent.onPageEnd(this, TAG);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes a progress dialog that is still open so it does not outlive the activity window.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Device events are ignored; the screen keeps showing what it loaded.
	 */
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
}
