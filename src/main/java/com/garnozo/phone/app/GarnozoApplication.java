/*
 * Sets up app-wide state when the process starts: an HTTP client configuration, the image loader,
 * sharing and analytics SDKs, a crash handler, a background service and two runtime broadcast
 * receivers. It also gives Body a device type and an identity string, reusing one stored in shared
 * preferences or creating a new hash. Other code reaches the shared HTTP settings, image loader
 * and login flag through the static instance.
 */
package com.garnozo.phone.app;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.SystemClock;

import cn.sharesdk.framework.ShareSDK;

import com.lidroid.xutils.HttpUtils;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.PlatformConfig;
import com.garnozo.env.ServerManager;
import com.garnozo.phone.R;
import com.garnozo.phone.broadcast.MusicServiceReBootBroadcastReceiver;
import com.garnozo.phone.broadcast.NetworkStatusBroadcast;
import com.garnozo.phone.dialog.FlowNotifyDialog;
import com.garnozo.phone.update.UpdateLogger;
import com.garnozo.phone.service.InitDBusService;
import com.garnozo.phone.util.CrashHandler;
import com.garnozo.phone.util.DeviceInfo;
import com.garnozo.socket.bean.Body;
import com.garnozo.util.CryptoUtil;

import java.io.File;
import java.io.IOException;
import java.util.Random;

public class GarnozoApplication extends Application {
	
	private static GarnozoApplication instance;
	private ImageLoader imageLoader;
	private HttpUtils httpConfig;
	private DisplayImageOptions imageOptions;
	/**
	 * Public, so it can be set directly as well as through setLoggedIn; it starts false in each
	 * new process.
	 */
	public boolean loggedIn=false;
	@Override
	public void onCreate() {
        super.onCreate();
        // Set before anything else because createIdentity, called later in this method, reads
        // instance for the device id.
        instance=this;
        initHttpConfig();
        initImageLoader();        
        initShareSdk();
        FlowNotifyDialog.saveNotifyState(false, this);
        UpdateLogger.setEnabled(true);
        CrashHandler.getInstance().init(this);
        Intent startServiceIntent = new Intent(instance, InitDBusService.class);
		startService(startServiceIntent);
		// TIME_TICK 只送达代码里注册的接收者，网络变化（Android 7 起）也一样：随进程注册
		registerReceiver(new MusicServiceReBootBroadcastReceiver(), new IntentFilter(Intent.ACTION_TIME_TICK));
		registerReceiver(new NetworkStatusBroadcast(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		
        TCAgent.init(getApplicationContext(), "YOUR_TALKINGDATA_APP_ID", "elink");
        TCAgent.setReportUncaughtExceptions(false);
        Body.setDeviceType(1);
        // Mode 0 is MODE_PRIVATE; an empty or missing stored value leads to a fresh identity.
        SharedPreferences pref=getSharedPreferences(getResources().getString(R.string.LOGIN_BACK_INFO_SAVE_NAME), 0);
		String newIdentify=pref.getString("Identify", "");
		if ("".equals(newIdentify)) {
			newIdentify=createIdentity();
		}
		Body.setIndentify(newIdentify); 
		
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        ServerManager.loadEnvironment(this);
	}
	
	public static String createIdentity(){
		Random rad=new Random();
		// Hashes the current thread's CPU time in milliseconds, a random number from 0 to 999 and
		// the device id, joined as text; instance must already be set.
		return CryptoUtil.md5(new StringBuilder(String.valueOf(SystemClock.currentThreadTimeMillis())).append(rad.nextInt(1000)).append(DeviceInfo.getDeviceId(instance)).toString());
	}
	
	private void initShareSdk(){
		ShareSDK.initSDK(this);
	}
	
	private void initImageLoader() {
        imageLoader = ImageLoader.getInstance();
        String imageCacheDir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Both branches build the same path under the app's internal cache directory, so the
            // storage check does not change where images go.
            imageCacheDir = new StringBuffer().append(getCacheDir()).append(File.separator).append("garnozo/imageCache").toString();
        } else {
            imageCacheDir = new StringBuffer().append(getCacheDir()).append(File.separator).append("garnozo/imageCache").toString();
        }
        // An eighth of the VM's maximum heap; e.g. a 256 MB limit gives a 32 MB memory cache.
        int memoryCacheSize=(int) (Runtime.getRuntime().maxMemory() / 8);
        LruDiskCache diskCache = null;
        try {
            // Limited to 200 files, matching diskCacheFileCount below; if creation throws
            // IOException, null is passed to the builder instead.
            diskCache = new LruDiskCache(new File(imageCacheDir), null, new HashCodeFileNameGenerator(), 0, 200);
        } catch (IOException e) {
            diskCache = null;
        }
        ImageLoaderConfiguration cfg = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .threadPriority(Thread.MIN_PRIORITY+2)
                .diskCache(diskCache)
                .diskCacheFileCount(200)
                .memoryCacheSize(memoryCacheSize)
                .build();

        imageLoader.init(cfg);
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }
	private void initHttpConfig(){
	    httpConfig=new HttpUtils("utf-8");
	    // Up to three concurrent requests, five retries and a 60-second timeout apply to requests
	    // made with this object.
	    httpConfig.configRequestThreadPoolSize(3);
	    httpConfig.configResponseTextCharset("utf-8");
	    httpConfig.configRequestRetryCount(5);
	    httpConfig.configTimeout(60000);
	}
	
	public static GarnozoApplication getInstance(){
		// Null until onCreate has run.
		return instance;
	}

    public HttpUtils getHttpConfig() {
        return httpConfig;
    }
    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public DisplayImageOptions getImageOptions() {
        return imageOptions;
    }
    public boolean getLoggedIn(){
    	return loggedIn;
    }
    public void setLoggedIn(boolean loggedIn){
    	this.loggedIn=loggedIn;
    }
}
