/*
 * Phone-side manager that wires LAN device search, the server socket, file listing, deletion and
 * downloads around a shared task queue. The constructor creates the handlers and listeners, queues
 * a task that starts a local file server on port 9999 and one that copies a bundled asset to
 * private storage, schedules the first LAN search, and initialises the SocketManager singleton
 * with SocketResultListener. Device file lists come from startDeviceTask, which picks an HTTP
 * fetch for driver type 0 or a path scan for driver type 1, and hands results to the registered
 * USB callback. Messages to the linked device all pass through sendLanMessage, which wraps the
 * payload in a YSBody and sends it as JSON.
 */
package com.garnozo.control;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.garnozo.bean.DeviceBean;
import com.garnozo.bean.FileBean;
import com.garnozo.bussiness.bean.DeleteFileRequest;
import com.garnozo.bussiness.bean.FindFileResponse;
import com.garnozo.bussiness.bean.InstructionRequest;
import com.garnozo.bussiness.bean.NavigationRequest;
import com.garnozo.bussiness.bean.YSBody;
import com.garnozo.bussiness.listener.DeviceCallback;
import com.garnozo.bussiness.listener.MessageHandler;
import com.garnozo.bussiness.message.MessageFactory;
import com.garnozo.bussiness.thread.BusinessTask;
import com.garnozo.download.CachePathResolver;
import com.garnozo.download.DownloadManager;
import com.garnozo.download.HttpStringFetcher;
import com.garnozo.download.task.DownloadItem;
import com.garnozo.files.FileCache;
import com.garnozo.lan.base.ClientBroadcaster;
import com.garnozo.lan.broadcast.bean.BussinessBroadcastRequest;
import com.garnozo.k.player.PlaylistManager;
import com.garnozo.socket.SocketManager;
import com.garnozo.socket.bean.Body;
import com.garnozo.socket.callback.StringCallback;
import com.garnozo.task.TaskExecutor;
import com.garnozo.usb.UsbFileSelector;
import com.garnozo.usb.listener.FileEventListener;
import com.garnozo.usb.listener.FileListCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 手机软件的设备管理器
 * 
 */
public class DeviceManager {
    protected static final String initTag = "InitPhoneBussiness";

    /**
     * Intent extra keys that SocketResultListener uses for fence alert and park time broadcasts.
     */
    public static String fenceExtraKey = "fenceContent";

    public static String parkExtraKey = "parkMonitor";

    /**
     * Local file server; FileServerStartTask closes any previous instance before creating a new
     * one.
     */
    private CachePathResolver fileServer;

    private TaskExecutor taskQueue;

    Context context;

    DeviceCallback callback;

    /**
     * Receives file lists from HttpFileListTask and LanFileListTask, or onDevice when an HTTP
     * listing fails.
     */
    private com.garnozo.usb.listener.DeviceCallback deviceListener;

    /**
     * Called by DeleteFilesTask after a local delete run.
     */
    private FileListCallback fileDeleteListener;

    private SocketManager socketClient;

    DownloadManager mHttpDownLoadManager;

    private StringCallback socketListener;

    /**
     * Filled by DeviceFileEventListener during a scan, read by LanFileListTask and cleared at the
     * start of each startDeviceTask.
     */
    FileCache fileStore;

    ClientBroadcaster lanManager;

    /**
     * Interval in seconds between LAN searches, read by HeartbeatHandler and scheduleHeartbeat.
     */
    int heartBeatSec;

    @SuppressLint("HandlerLeak")
    Handler heartbeatHandler;

    PlaylistManager carStatusManager;

    /**
     * Each activity maps to at most one callback; SocketResultListener walks these entries for
     * every server message.
     */
    Map<Activity, StringCallback> activityListeners = new HashMap<Activity, StringCallback>();

    @SuppressLint("HandlerLeak")
    Handler statusHandler;

    MessageHandler config;

    Gson gson;

    private FileEventListener fileEventListener;

    /**
     * The handlers are created without a Looper argument, so this constructor must run on a thread
     * that has a Looper, such as the main thread.
     */
    public DeviceManager(Context paramContext, MessageHandler paramCameraConfig) {
	this.gson = new Gson();

	// 搜索车机的间隔，单位秒
	this.heartBeatSec = 3;

	this.fileDeleteListener = null;

	this.socketListener = new SocketResultListener(this);

	this.fileServer = null;

	this.fileStore = new FileCache(false);

	this.context = null;

	this.heartbeatHandler = new HeartbeatHandler(this);

	statusHandler = new StatusPollHandler(this);

	fileEventListener = new DeviceFileEventListener(this);

	this.context = paramContext;
	AppContext.getInstance();
	this.config = paramCameraConfig;
	this.taskQueue = new TaskExecutor(1);

	lanManager = new LanDeviceCallback(this,
		paramContext);

	carStatusManager = new AudioRequestHandler(
		this, paramContext, true);

	mHttpDownLoadManager = new DownloadManager();

	// Both startup tasks go onto the same queue, in this order.
	this.taskQueue.submit(new FileServerStartTask());

	this.taskQueue.submit(new ApkInstallTask());

	// The first search uses a fixed 3000 ms; after that HeartbeatHandler reschedules itself every
	// heartBeatSec seconds.
	this.heartbeatHandler.sendEmptyMessageDelayed(0, 3000L);

	// The socket callback is bound here; other classes fetch the same singleton with
	// getInstance(null).
	this.socketClient = SocketManager.getInstance(this.socketListener);
	this.socketClient.init(this.context);
    }

    public void addActivityListener(Activity paramActivity,
	    StringCallback paramIBussinessCallback) {
	activityListeners.put(paramActivity, paramIBussinessCallback);
    }

    /**
     * Copies the named asset into the app's private files directory under the same name, 1024
     * bytes at a time; a read of zero or less ends the copy, and any IOException makes the result
     * false.
     */
    private boolean copyAsset(Context paramContext, String json) {
	boolean r = true;
	try {
	    InputStream localInputStream = paramContext.getAssets().open(json);
	    // The phone's own file server reads the copy, so private mode is enough (world-readable throws on API 24+).
	    FileOutputStream localFileOutputStream = paramContext
		    .openFileOutput(json, Context.MODE_PRIVATE);

	    byte[] arrayOfByte = new byte[1024];

	    while (true) {
		int i = localInputStream.read(arrayOfByte);

		if (i <= 0) {

		    localFileOutputStream.close();

		    localInputStream.close();
		    return r;

		}

		localFileOutputStream.write(arrayOfByte, 0, i);

	    }

	} catch (IOException localIOException) {
	    localIOException.printStackTrace();

	    r = false;
	}
	return r;
    }

    public void onMessage(String paramString) {
    }

    /**
     * Only the activity key matters; the callback argument is not compared before removal.
     */
    public void removeActivityListener(Activity paramActivity,
	    StringCallback paramIBussinessCallback) {
	if (activityListeners.containsKey(paramActivity))
	    activityListeners.remove(paramActivity);
    }

    public void sendBody(Body body) {
	socketClient.send(body);
    }

    public void connect() {
	socketClient.sendHeartbeat();
    }

    /**
     * Stops socket heartbeats only; the LAN search keeps running.
     */
    public void disconnect() {
	socketClient.stopHeartbeat();
    }

    /**
     * Closes the LAN link and cancels every download; the heartbeat handler and socket are left
     * running.
     */
    public void stopServices(boolean paramBoolean) {
	this.lanManager.close();

	this.mHttpDownLoadManager.cancelAll();
    }

    public void addBusinessCallback(DeviceCallback paramDeviceCallback) {
	this.callback = paramDeviceCallback;
    }

    public void addFileListCallback(FileListCallback paramArrayOfv) {
	this.fileDeleteListener = paramArrayOfv;
    }

    /**
     * Resets the player before connecting to the chosen device; the result is always true.
     */
    public boolean linkDriver(DeviceBean carbean) {
	Log.e("media", "LinkDriver");
	this.carStatusManager.resetPlayer(false);
	this.lanManager.connect(carbean);
	return true;
    }

    public boolean unlinkDriver() {
	this.lanManager.sendUnlink();
	return true;
    }

    public DeviceBean getCurrentDevice() {
	return this.lanManager.getLinkedDevice();
    }

    public com.garnozo.device.DeviceManager getSettings() {
	return this.lanManager.getDeviceManager();
    }

    /**
     * Pending searches are removed first so only one is queued; with heartBeatSec 3 the next
     * search runs after 3000 ms.
     */
    public void scheduleHeartbeat() {
	heartbeatHandler.removeMessages(0);
	heartbeatHandler.sendEmptyMessageDelayed(0, heartBeatSec * 1000);
    }

    public ArrayList<DownloadItem> getDownloadTasks() {
	Log.i("1", "mHttpDownLoadManager:" + mHttpDownLoadManager);
	return this.mHttpDownLoadManager.getTasks();
    }

    /**
     * Returns null when a file already exists at the target path; otherwise returns what
     * DownloadManager.addTask returns for the new item.
     */
    public DownloadItem downloadFile(FileBean bean, String path) {
	DownloadItem item;
	// 本地已存在的文件不再下载
	if (!new File(path).exists()) {
	    DownloadItem newItem = new DownloadItem();
	    newItem.setFile(bean);
	    newItem.setSavePath(path);
	    item = this.mHttpDownLoadManager.addTask(newItem);
	} else {
	    item = null;
	}
	return item;
    }

    public boolean addDownloadTask(DownloadItem item) {
	return this.mHttpDownLoadManager.addTask(item) != null;
    }

    public boolean removeDownloadTask(DownloadItem arrayOfb) {
	return this.mHttpDownLoadManager.removeTask(arrayOfb);
    }

    public boolean sendInstruction(InstructionRequest paramArrayOfc) {
	return sendLanMessage(262145, paramArrayOfc);
    }

    /**
     * The payload becomes a JsonTree, is wrapped by MessageFactory into a YSBody with the given
     * code, and the whole request is sent as JSON to the linked device; the result is true
     * whatever happens to the send.
     */
    public boolean sendLanMessage(int paramInt, Object paramObject) {
	boolean r = true;
	BussinessBroadcastRequest localg = new BussinessBroadcastRequest();

	YSBody localb = MessageFactory
		.create(paramInt, this.gson.toJsonTree(paramObject));

	localg.setYSBody(localb);
	String str = this.gson.toJson(localg);

	this.lanManager.sendToLinked(str);
	return r;
    }

    public void addUsbCallback(com.garnozo.usb.listener.DeviceCallback listener) {
	this.deviceListener = listener;
    }

    /**
     * fileStore is cleared even when bean is null, and the method then returns true; an unknown
     * driver type returns false after the clear.
     */
    public boolean startDeviceTask(int ftype, DeviceBean bean) {

	this.fileStore.clear();

	if (bean != null) {

	    if (bean.getDriverType() == 0) {
		BusinessTask localHttpFileListTask = new HttpFileListTask(
			bean, ftype);
		this.taskQueue.submit(localHttpFileListTask);
	    } else if (bean.getDriverType() == 1) {
		BusinessTask localLanFileListTask = new LanFileListTask(
			bean, ftype);
		this.taskQueue.submit(localLanFileListTask);
	    } else {
		return false;
	    }
	}
	return true;
    }

    public boolean deleteFiles(ArrayList<FileBean> list,
	    DeviceBean currentDevice) {
	boolean r = false;

	if (currentDevice != null) {
	    // Driver type 0 asks the device to delete by file ID with code 262146, while type 1
	    // deletes the files locally on the task queue; other types return false.
	    if (currentDevice.getDriverType() == 0) {
		ArrayList<String> fileIds = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
		    fileIds.add(list.get(i).getFileID());
		}
		DeleteFileRequest request = new DeleteFileRequest();
		request.setmDelFileList(fileIds);
		sendLanMessage(262146, request);
	    } else {
		if (currentDevice.getDriverType() != 1)
		    return r;
		BusinessTask localDeleteFilesTask = new DeleteFilesTask(list);
		this.taskQueue.submit(localDeleteFilesTask);
	    }
	    // True means the request was sent or queued, not that any file was removed.
	    r = true;
	}
	return r;
    }

    public void sendNavigation(NavigationRequest paramArrayOfd) {
	sendLanMessage(262147, paramArrayOfd);
    }

    public PlaylistManager getCarStatusManager() {
	return this.carStatusManager;
    }

    class ApkInstallTask extends BusinessTask {
	ApkInstallTask() {
	}

	@Override
	public void run() {
	    String str = "examplecar.apk";

	    // The copy result is ignored, so a failed copy leaves no trace beyond the printed stack
	    // trace.
	    DeviceManager.this.copyAsset(DeviceManager.this.context, str);
	}
    }

    class DeleteFilesTask extends BusinessTask {
	private ArrayList<FileBean> files = new ArrayList<FileBean>();

	public DeleteFilesTask(ArrayList<FileBean> files) {
	    // The list is copied so that later changes by the caller do not alter what the task
	    // deletes.
	    this.files.addAll(files);
	}

	@Override
	public void run() {
	    // A file whose delete throws is skipped; the rest are still deleted and the listener is called.
	    try {
		for (int i = 0; i < this.files.size(); i++) {

		    try {
			this.files.get(i).delete();
		    } catch (Exception deleteException) {
			deleteException.printStackTrace();
		    }

		}

		// The listener receives the whole list, including files whose delete threw.
		if (DeviceManager.this.fileDeleteListener != null)
		    DeviceManager.this.fileDeleteListener
			    .onFilesLoaded(this.files);
	    } catch (Exception localException) {

	    }
	    return;
	}
    }

    class FileServerStartTask extends BusinessTask {
	final DeviceManager deviceManager = DeviceManager.this;

	FileServerStartTask() {
	}

	@Override
	public void run() {
	    // Any earlier server is closed first so that port 9999 can be bound again.
	    if (DeviceManager.this.fileServer != null) {
		DeviceManager.this.fileServer.close();
		DeviceManager.this.fileServer = null;
	    }

	    try {
		// On IOException the field stays null and no server runs until this task runs again.
		DeviceManager.this.fileServer = new OtaFileResolver(this, 9999);
	    } catch (IOException localIOException) {
		localIOException.printStackTrace();
	    }
	}
    }

    class HttpFileListTask extends BusinessTask {
	private DeviceBean device;

	private int deviceType;

	public HttpFileListTask(DeviceBean deviceBean, int type) {
	    this.device = deviceBean;
	    this.deviceType = type;
	}

	/**
	 * 从车机的 HTTP 服务获取文件列表
	 */
	@Override
	public void run() {
	    try {
		String str6 = "";
		// Type 0 requests list-image and type 2 requests list-video from port 9999 on the device
		// IP; any other type returns without calling the listener.
		if (deviceType == 0)
		    str6 = "list-image";
		else if (deviceType == 2)
		    str6 = "list-video";
		else
		    return;

		String str5 = "http://" + this.device.getIP() + ":9999/"
			+ str6;

		String string = new HttpStringFetcher().fetchString(str5);

		FindFileResponse list = (FindFileResponse) DeviceManager.this.gson
			.fromJson(string, FindFileResponse.class);

		if (DeviceManager.this.deviceListener != null)
		    DeviceManager.this.deviceListener.onDeviceFiles(
			    this.device, this.deviceType, list.getList());
	    } catch (Exception localException) {
		// Any failure, whether network, parse or empty response, reports onDevice with the device
		// and type instead of a file list.
		if (DeviceManager.this.deviceListener != null)
		    DeviceManager.this.deviceListener.onDevice(this.device,
			    this.deviceType);
	    }
	}
    }

    class LanFileListTask extends BusinessTask {
	private DeviceBean device;

	private int deviceType;

	public LanFileListTask(DeviceBean bean, int type) {
	    this.device = bean;
	    this.deviceType = type;
	}

	@Override
	public void run() {
	    UsbFileSelector fileSelector = new UsbFileSelector(
		    DeviceManager.this.fileEventListener);
	    // fileStore is read only after selectPath returns, so the list holds whatever
	    // DeviceFileEventListener added up to that point.
	    fileSelector.selectPath(device.getIP());

	    if (DeviceManager.this.deviceListener != null) {
		ArrayList<FileBean> files = new ArrayList<FileBean>();

		// The stored files are copied into a new list, filtered by the requested type, before
		// being handed to the listener.
		files.addAll(DeviceManager.this.fileStore
			.getFiles(deviceType));

		DeviceManager.this.deviceListener.onDeviceFiles(device,
			deviceType, files);
	    }
	}
    }
}
