/*
 * Singleton hub between the app's screens and DeviceManager: it owns the SQLite store of linked
 * devices, registers its handler objects with DeviceManager at construction, and forwards screen
 * requests such as linking, file listing, deletion, downloads and navigation. The handlers read
 * and clear this class's package-private fields (deviceListener, instructionListener,
 * operationCallback, fileSelection, statusListeners), so a listener set here receives the results
 * of the matching request. operationCallback is one-shot: deleteFiles sets it, and the first
 * success report clears it. A repeating 15-second heartbeat broadcast is scheduled through
 * AlarmManager when a stored login identity exists, and onDestroy cancels it.
 */
package com.garnozo.phone.bus;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Log;

import com.google.gson.Gson;
import com.garnozo.bean.DeviceBean;
import com.garnozo.bean.FileBean;
import com.garnozo.bussiness.bean.InstructionRequest;
import com.garnozo.bussiness.bean.NavigationRequest;
import com.garnozo.bussiness.listener.DeviceCallback;
import com.garnozo.control.DeviceManager;
import com.garnozo.download.task.DownloadItem;
import com.garnozo.k.player.PlaylistManager;
import com.garnozo.phone.R;
import com.garnozo.phone.broadcast.SendAlermHeartBeatBroadcast;
import com.garnozo.phone.database.DeviceDatabaseHelper;
import com.garnozo.phone.map.PlaceInfo;
import com.garnozo.phone.transfer.listener.DeviceListener;
import com.garnozo.phone.transfer.listener.FileListListener;
import com.garnozo.phone.transfer.listener.FileSelectListener;
import com.garnozo.phone.transfer.listener.PathListener;
import com.garnozo.phone.transfer.listener.StateListener;
import com.garnozo.socket.bean.Body;
import com.garnozo.socket.callback.StringCallback;
import com.garnozo.usb.listener.FileListCallback;

import java.util.ArrayList;

public class BusManager {

	private static final String TAG = "DBus";
	private static BusManager instance = null;

	/**
	 * Opened once in the constructor and shared with the handlers, which read and write device
	 * rows through databaseHelper and database.
	 */
	DeviceDatabaseHelper databaseHelper;
	SQLiteDatabase database;

	FileSelectListener fileListener = null;
	PathListener otaListener = null;

	DeviceManager deviceManager = null;
	DeviceListener deviceListener = null;
	FileListListener instructionListener = null;
	StateListener operationCallback = null;

	Gson gson = new Gson();
	FileSelection fileSelection = new FileSelection();
	/**
	 * Field initializers run before the constructor body, so this and the handlers below already
	 * exist when they are registered with DeviceManager.
	 */
	private FileListCallback fileRemovalCallback = new FileRemovalHandler(this);

	private com.garnozo.lan.broadcast.listener.DeviceCallback linkListener = new LinkDeviceHandler(this);
	private com.garnozo.lan.broadcast.listener.DeviceListener searchListener = new DeviceSearchHandler(this);
	private com.garnozo.usb.listener.DeviceCallback responseListener = new FileResponseHandler(this);
	private DeviceCallback statusListener = new StatusHandler(this);
	/**
	 * Guarded by lock in both add and remove and during StatusHandler's broadcast loop.
	 */
	ArrayList<DeviceCallback> statusListeners = new ArrayList<DeviceCallback>();
	Object lock = new Object();

	private BusManager(Context context) {
		databaseHelper = new DeviceDatabaseHelper(context);
		database = databaseHelper.getWritableDatabase();

		deviceManager = new DeviceManager(context, new InstructionResponseHandler(this));
		deviceManager.addUsbCallback(responseListener);
		deviceManager.addFileListCallback(fileRemovalCallback);
		deviceManager.addBusinessCallback(statusListener);

		deviceManager.getSettings().addDeviceListener(searchListener);
		deviceManager.getSettings().addDeviceCallback(linkListener);

		// The heartbeat starts only if a non-empty "Identify" value is saved in the login
		// preferences; with the default empty string, no alarm is scheduled.
		String IDEitify = context.getSharedPreferences(context.getResources().getString(R.string.LOGIN_BACK_INFO_SAVE_NAME),
				context.MODE_PRIVATE).getString("Identify", "");
		if(!"".equals(IDEitify)){
			startHeartbeat(context);
		}

	}

	/**
	 * Synchronized so concurrent first calls build one instance; the application context is stored
	 * so the singleton does not keep the caller's Activity.
	 */
	public static synchronized BusManager getInstance(Context context) {
		if (null == instance) {
			instance = new BusManager(context.getApplicationContext());
		}

		return instance;
	}

	public void stop() {
		deviceManager.connect();
	}
	public void onDestroy(Context context){
		cancelHeartbeat(context);
	}
	public void send(Body msg) {
		deviceManager.sendBody(msg);
	}

	public void addActivityListener(Activity activity, StringCallback msgListener) {
		deviceManager.addActivityListener(activity, msgListener);
	}

	public void removeActivityListener(Activity activity, StringCallback msgListener) {
		deviceManager.removeActivityListener(activity, msgListener);
	}

	/**
	 * A null listener is ignored, and a listener already present (by equals) is not added twice,
	 * so each one is notified once per status change.
	 */
	public void addStatusListener(DeviceCallback listener) {
		if (null != listener) {
			synchronized (lock) {
				if (!statusListeners.contains(listener)) {
					statusListeners.add(listener);
				}
			}
		}
	}

	public void removeStatusListener(DeviceCallback listener) {
		synchronized (lock) {
			if (statusListeners.contains(listener)) {
				statusListeners.remove(listener);
			}
		}
	}

	public void setFileListener(FileSelectListener listener) {
		this.fileListener = listener;
	}

	public void setOtaListener(PathListener pathListener) {
		otaListener = pathListener;
	}

	/**
	 * Inserts by driver ID and then reads the row back, so the caller gets the stored record
	 * rather than the object it passed in.
	 */
	public DeviceBean saveDevice(DeviceBean device) {
		databaseHelper.insertDevice(database, device.getDriverID());
		DeviceBean dev = databaseHelper.queryDevice(database, device);
		return dev;
	}

	public DeviceBean getCurrentDevice() {
		return deviceManager.getCurrentDevice();
	}

	/**
	 * The listener is kept so DeviceSearchHandler can forward found, lost and started events to
	 * it.
	 */
	public boolean startDeviceSearch(DeviceListener listener) {
		this.deviceListener = listener;
		deviceManager.scheduleHeartbeat();
		return true;
	}

	public boolean stopDeviceSearch() {
		deviceListener = null;
		return false;
	}

	public ArrayList<DeviceBean> getDevices() {
		return deviceManager.getSettings().getDeviceList();
	}

	public boolean linkDevice(DeviceBean device) {
		return deviceManager.linkDriver(device);
	}

	/**
	 * The current device is read and its row deleted before unlinkDriver runs.
	 */
	public boolean disconnectDevice() {
		databaseHelper.deleteDevice(database, deviceManager.getCurrentDevice());
		return deviceManager.unlinkDriver();
	}

	public ArrayList<FileBean> getFileList() {
		return fileSelection.getFiles();
	}

	/**
	 * setTarget clears the cached list and records device and type first, so FileResponseHandler
	 * only accepts a later result for this same device and type.
	 */
	public boolean startFileList(int fileType, DeviceBean currentDevice, FileListListener instructionListener) {
		this.instructionListener = instructionListener;
		fileSelection.setTarget(currentDevice, fileType);
		return deviceManager.startDeviceTask(fileType, currentDevice);
	}

	public boolean clearInstructionListener() {
		instructionListener = null;
		return true;
	}

	public DownloadItem createFileTask(FileBean fileBean, String equipmentType, DeviceBean driver) {
		return deviceManager.downloadFile(fileBean, equipmentType);
	}

	public ArrayList<DownloadItem> getTasks() {
		Log.i("1", "mInitPhoneBussiness:");
		return deviceManager.getDownloadTasks();
	}

	public boolean removeTask(DownloadItem taskItem) {
		return deviceManager.removeDownloadTask(taskItem);
	}

	public boolean addDownloadTask(DownloadItem taskItem) {
		return deviceManager.addDownloadTask(taskItem);
	}

	/**
	 * The callback fires at most once, from FileRemovalHandler or from a successful delete
	 * response in InstructionResponseHandler, and is then set to null.
	 */
	public boolean deleteFiles(ArrayList<FileBean> fileList, DeviceBean targetDriver, StateListener operationCallback) {
		this.operationCallback = operationCallback;
		return deviceManager.deleteFiles(fileList, targetDriver);
	}

	public boolean clearOperationCallback() {
		operationCallback = null;
		return true;
	}

	public boolean sendRequest(InstructionRequest request) {
		return deviceManager.sendInstruction(request);
	}
	public void sendNavigation(PlaceInfo placeInfo) {
		NavigationRequest navigationRequest = new NavigationRequest();
		navigationRequest.setLatitude(placeInfo.getLatitude());
		navigationRequest.setLongitude(placeInfo.getLongitude());
		navigationRequest.setName(placeInfo.getName());
		deviceManager.sendNavigation(navigationRequest);
	}

	public void setAvailable(boolean b) {
	}
	public PlaylistManager getConnectionState(){
		return deviceManager.getCarStatusManager();
	}


	/**
	 * Only drops the reference; the next getInstance builds a new manager, and the alarm is
	 * cancelled only through onDestroy.
	 */
	public static void reset() {
		instance = null;
	}
	public void startHeartbeat(Context context) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		int requestCode = 0;
		PendingIntent sender = null;
		// Action, class and request code must match cancelHeartbeat's exactly, or AlarmManager.cancel
		// will not find this alarm.
		Intent intent = new Intent("com.garnozo.phone.heartbeat");
		// 显式广播：Android 8 起隐式广播到不了清单里的接收者
		intent.setClass(context, SendAlermHeartBeatBroadcast.class);
		sender = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// 15 * 1000 gives 15000 ms between firings; the first firing is due at the current elapsed
		// time.
		long intervalMillis = 15 * 1000;
		long datatime = SystemClock.elapsedRealtime();
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, datatime, intervalMillis, sender);
	}
	private void cancelHeartbeat(Context context) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		int requestCode = 0;
		PendingIntent sender = null;
		Intent intent = new Intent("com.garnozo.phone.heartbeat");
		intent.setClass(context, SendAlermHeartBeatBroadcast.class);
		sender = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		am.cancel(sender);
	}
}
