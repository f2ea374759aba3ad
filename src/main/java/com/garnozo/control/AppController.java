/*
 * Central singleton that connects the socket client, the configuration loader, the directory
 * watcher, the file cache, the LAN client and a file server. Listener objects are built in field
 * initializers. They route socket messages, file-watch events and business messages back into this
 * instance. The instance then sends data out through the socket or LAN client. The watcher start
 * task and the file-list builder share the lock object, so building a file list and starting the
 * watcher do not overlap. Callers attach their own callbacks through the setters after
 * getInstance.
 */
package com.garnozo.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garnozo.bussiness.BusinessProcessor;
import com.garnozo.bussiness.bean.YSBody;
import com.garnozo.bussiness.listener.BusinessListener;
import com.garnozo.bussiness.listener.DeviceCallback;
import com.garnozo.bussiness.listener.FileProvider;
import com.garnozo.bussiness.listener.Notifier;
import com.garnozo.bussiness.listener.ResultHandler;
import com.garnozo.bussiness.thread.BusinessTask;
import com.garnozo.config.ConfigLoader;
import com.garnozo.config.GarnozoConfig;
import com.garnozo.download.CachePathResolver;
import com.garnozo.task.TaskExecutor;
import com.garnozo.files.FileCache;
import com.garnozo.files.HttpFileList;
import com.garnozo.instruction.FileCallback;
import com.garnozo.lan.base.DriverBroadcast;
import com.garnozo.lan.broadcast.bean.BussinessBroadcastResponse;
import com.garnozo.socket.SocketManager;
import com.garnozo.socket.bean.Body;
import com.garnozo.socket.callback.StringCallback;
import com.garnozo.usb.DirectoryWatcher;
import com.garnozo.usb.listener.FileEventListener;
import com.garnozo.util.DeviceInfo;
import com.garnozo.util.NetworkUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class AppController {

    private static AppController instance = null;
    Context context;
    SocketManager socketClient;
    private DirectoryWatcher fileSyncer;
    /**
     * Package-visible so FileTransferForwarder can add and remove entries directly.
     */
    FileCache fileStore = new FileCache();
    ConfigLoader settings;
    private TaskExecutor taskQueue;
    private DriverBroadcast lanClient;
    private CachePathResolver serverSocket = null;

    private Object lock = new Object();

    DeviceCallback bussinessCallback;
    FileProvider fileListener;
    FileCallback fileCallback;
    Notifier statusListener;
    ResultHandler eventListener;
    BusinessListener cmdListener;
    Gson gson = new Gson();
    
    private MediaReceiver mediaReceiver = new MediaReceiver();//监听SD卡广播接收器
    
    boolean busy;

    private HashMap<String, Integer> integerMap = new HashMap<String, Integer>();

    /**
     * The config must be loaded before its whitelist and path are read below. The watcher is not
     * started here; SyncCallback starts it later on the AppContext executor.
     */
    private AppController(Context context) {
        this.context = context;

        // socketListener and fileTransferListener are declared further down but are already set
        // here. Java runs all field initializers before the constructor body.
        socketClient = SocketManager.getInstance(socketListener);

        settings = new ConfigLoader(context);

        fileSyncer = new DirectoryWatcher(fileTransferListener);
        fileSyncer.addPaths(settings.getConfig().getWhiteList());

        registerMediaReceiver(context);

        
        AppContext.getInstance().addListener(new SyncCallback());
        AppContext.getInstance().setContext(context);
        taskQueue = new TaskExecutor(1);
        
        // The LAN client is built with this controller, the context and the configured path. Only
        // then is the server-start task queued on the local executor.
        lanClient = new LanMessageTask(this, context, settings.getConfig().getPath());
        taskQueue.execute(new ServerStartTask());
    }

    public void setBussinessCallback(DeviceCallback bussinessCallback) {
        this.bussinessCallback = bussinessCallback;
    }

    public void setFileListener(FileProvider fileListener) {
        this.fileListener = fileListener;
    }

    public void setStatusListener(Notifier statusListener) {
        this.statusListener = statusListener;
    }

    public void setEventListener(ResultHandler eventListener) {
        this.eventListener = eventListener;
    }

    public void setCmdListener(BusinessListener cmdListener) {
        this.cmdListener = cmdListener;
    }

    public void setFileCallback(FileCallback fileCallback) {
        this.fileCallback = fileCallback;
    }

    /**
     * On mount, the watcher is stopped, the whitelist is re-added and the watcher restarts, so
     * newly mounted storage is included. Eject, removal and bad removal only stop it. The other
     * registered actions reach onReceive but change nothing.
     */
    class MediaReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
                fileSyncer.stop();
                fileSyncer.addPaths(settings.getConfig().getWhiteList());
                fileSyncer.start();
            } else if (Intent.ACTION_MEDIA_EJECT.equals(action)
                    || Intent.ACTION_MEDIA_REMOVED.equals(action)
                    || Intent.ACTION_MEDIA_BAD_REMOVAL.equals(action)) {
                fileSyncer.stop();
            }
        }
    }

    /**
     * Sets the class-wide device type to 3 on Body before building the message. Action 0 and
     * message type 1 mark this as the heartbeat shape, unlike sendDeviceInfo. It goes through
     * SocketManager.getInstance rather than the socketClient field.
     */
    public void sendHeartbeat() {
        Body.setDeviceType(3);
        Body heartSend = new Body();
        heartSend.setBusinesscode(327681);
        heartSend.setAction((byte) 0);
        heartSend.setMsgtype((byte) 1);

        SocketManager.getInstance(socketListener).send(heartSend);
    }

    public void registerMediaReceiver(final Context c) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        filter.addAction(Intent.ACTION_MEDIA_SHARED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction("android.intent.action.MEDIA_CHECKING");
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction("youshicar");
        // Because a data scheme is set, the filter only matches intents that carry a file: URI.
        // ACTION_MEDIA_REMOVED is added twice, which has no extra effect.
        filter.addDataScheme("file");

        // With a null context nothing is registered, and media events never reach the receiver.
        if (c != null) c.registerReceiver(mediaReceiver, filter);
    }

    /**
     * Not synchronized. Only the first call's context is used; later arguments are ignored.
     */
    public static AppController getInstance(Context context) {
        if (instance == null) {
            instance = new AppController(context);
        }
        return instance;
    }

    /**
     * Queued on the AppContext executor from the constructor. It starts the watcher while holding
     * lock.
     */
    class SyncCallback extends BusinessTask {

        @Override
        public void run() {
            synchronized (lock) {
                fileSyncer.start();
            }
        }

    }

    /**
     * Does nothing when lanClient is null. Otherwise the body is wrapped in a response object,
     * converted to JSON by Gson and sent to address.
     */
    public void sendBroadcast(YSBody body, String address) {
        if (lanClient != null) {
            BussinessBroadcastResponse response = new BussinessBroadcastResponse();
            response.setYSBody(body);
            lanClient.send(gson.toJson(response), address);
        }
    }

    private StringCallback socketListener = new BusinessMessageListener(this);


    MessageListener businessCallback = new BusinessForwarder(this);

    private FileEventListener fileTransferListener = new FileTransferForwarder(this);

    Handler handler = new LoginRetryHandler(this);

    /**
     * 服务初始化
     */
    class ServerStartTask extends BusinessTask {
        final AppController owner = AppController.this;

        @Override
        public void run() {
            socketClient.init(context);

            // Posts message 10 to handler after a 10000 ms delay.
            handler.sendEmptyMessageDelayed(10, 10000);

            // Any earlier file server is stopped and dropped first, so rerunning this task does
            // not leave an old server behind.
            if (serverSocket != null) {
                serverSocket.stop();
                serverSocket = null;
            }
            try {
                // Opens a file server on port 9999. If construction throws IOException, the trace
                // is printed and serverSocket stays null.
                serverSocket = new FileServer(this, 9999);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 移除指定id的文件
     *
     * @param removeIds [id列表]
     */
    public void removeFiles(ArrayList<String> removeIds) {
        // Ids are removed from the cache in list order. A null list throws NullPointerException.
        for (int i = 0; i < removeIds.size(); i++) {
            String id = removeIds.get(i);
            fileStore.removeById(id);
        }
    }

    public boolean isConnected() {
        return lanClient.isLinked();
    }

    public void startLanService() {
        lanClient.restart();
    }

    public HttpFileList buildFileState() {
        HttpFileList fileList = new HttpFileList();
        synchronized (lock) {
            // Filled from the cache and the current IP address while holding lock, the same
            // monitor SyncCallback takes to start the watcher.
            fileList.populate(fileStore, NetworkUtil.getInstance().getIpAddress());
            return fileList;
        }
    }

    public GarnozoConfig getDeviceConfig() {
        return settings.getConfig();
    }

    /**
     * 向服务端发送设备信息
     */
    public void sendDeviceInfo() {
        Body.setDeviceType(3);

        Body infoSend = new Body();
        infoSend.setBusinesscode(65537);
        JsonObject object = new JsonObject();
        object.addProperty("DeviceID", DeviceInfo.getUniqueDeviceId(context));
        object.addProperty("DeviceName", DeviceInfo.getModel());
        object.addProperty("ChannelID", AppController.getInstance(context).getDeviceConfig().getPath());
        // Concatenating with "" turns a null IMEI or IMSI into the text "null" instead of dropping
        // the property.
        object.addProperty("IMEI", "" + DeviceInfo.getImei(context));
        object.addProperty("IMSI", "" + DeviceInfo.getImsi(context));
        object.addProperty("Brand", Build.BRAND);
        // ApkType is taken from the config's start delay value, boxed as an Integer.
        object.addProperty("ApkType", Integer.valueOf(settings.getConfig().getStartDelay()));
        infoSend.setContext(object);

        infoSend.setAction((byte) 0);
        // Message type 0 here, versus 1 in sendHeartbeat.
        infoSend.setMsgtype((byte) 0);

        socketClient.send(infoSend);
    }

    class ItemRecord {
        String label;
        int code;
    }

    /**
     * Returns its input untouched and does nothing in prepare or release, so data passes through
     * this BusinessProcessor unchanged.
     */
    class PassThroughListener extends BusinessProcessor {

        @Override
        protected void prepare() {

        }

        @Override
        protected JsonElement execute(JsonElement data) {
            return data;
        }

        @Override
        protected void release() {

        }

    }

}
