/*
 * Catches uncaught exceptions for the whole process, writes a crash report to a log file and then
 * kills the process. init stores the context, records the previous default handler and installs
 * this singleton in its place. init must run before any crash, since handleException and
 * saveCrashInfo read the context, tag and logDir it sets. On a crash, handleException shows a
 * toast on its own thread and fills deviceInfo with the package version, Build fields and the
 * contents of FileLogger's xb.log. saveCrashInfo then writes those entries followed by the stack
 * trace; handleFatal runs the same path for an exception the caller caught itself.
 */
package com.garnozo.phone.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.garnozo.util.StorageUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * Created eagerly when the class loads; the private constructor makes this the only instance.
	 */
	private static CrashHandler INSTANCE = new CrashHandler();
	Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;
	/**
	 * Accumulates across calls: a second report in the same process still holds keys from the
	 * first, overwritten only where names repeat.
	 */
	private Map<String, String> deviceInfo = new HashMap<String, String>();
	private DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HH-mm-ss");
	private String tag;
	/**
	 * Set by init to the external cache directory plus "/log/"; saveCrashInfo appends the file
	 * name directly, so the trailing slash is needed.
	 */
	public static String logDir;
	
	private CrashHandler() {
	}
	
	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		Log.i("videoData", "init");
		this.context = context;
		// Saved before being replaced so that uncaughtException can hand an exception on when this
		// class does not handle it.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		tag = "videoData";
		FileLogger.log(FileLogger.LEVEL_INFO, tag, "init");
		
		logDir = StorageUtil.getExternalCacheDirPath(context) + "/log/";
	}
	
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.i("videoData", "uncaughtException");
		// handleException returns false only for a null throwable, so the earlier handler is
		// reached only in that case and only if one was installed; every other case ends the
		// process here.
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				// The 3 second pause gives the toast thread time to show its message before the
				// process dies.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				Log.i("videoData", "error" + e);
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}

	public void handleFatal(Throwable ex) {
		// Unlike uncaughtException, the process is killed whether or not the exception was
		// handled; the pause happens only when a report was written or there is no earlier
		// handler.
		if (handleException(ex) || defaultHandler == null) {
			try {
				new Thread();
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(1);
	}
	
	private boolean handleException(Throwable ex) {
		FileLogger.log(FileLogger.LEVEL_INFO, "videoData", "handleException");
		if (ex == null) {
			return false;
		}
		// Started before the report work, so the message appears while device info and the file
		// are being gathered.
		new CrashToastThread(this).start();
		collectDeviceInfo(this.context);
		saveCrashInfo(ex);
		return true;
	}
	
	public void collectDeviceInfo(Context ctx)
	{
		FileLogger.log(FileLogger.LEVEL_INFO, "videoData", "collectDeviceInfo");
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null" : pi.versionName;
				String versionCode = pi.versionCode + "";
				this.deviceInfo.put("versionName", versionName);
				this.deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.i("an error occured when collect package info", e.toString());
		}

		// Every declared field of Build is read reflectively with a null receiver; a field whose
		// read fails, or whose value is null and cannot be turned into a string, is skipped by the
		// per-field catch.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				this.deviceInfo.put(field.getName(), field.get(null).toString());
			} catch (Exception e) {
				Log.i("an error occured when collect crash info", e.toString());
			}
		}
		
		// The path matches FileLogger.writeToFile, so the whole running log is copied into the
		// report under the key "log", with a "\n" after each line.
		File file = new File(FileLogger.basePath + "/xb.log");
		if(file.exists()){
		      StringBuilder sb = new StringBuilder();      
		      BufferedReader reader = null;       
		      try {
		         reader = new BufferedReader(new FileReader(file));        
		         String tempString = null; 
		          
		         while ((tempString = reader.readLine()) != null) {         
		            sb.append(tempString).append("\n");        
		         }  
		         this.deviceInfo.put("log", sb.toString());
		      } catch (Exception e) {        
		         e.printStackTrace();        
		      } finally {         
		         if (reader != null) {
		            try {            
		               reader.close();          
		            } catch (IOException e) {           
		               e.printStackTrace();
		            }       
		         }     
		      } 
		   }
	}
	
	private String saveCrashInfo(Throwable ex) {
		Log.i("test", "saveCrashInfo2File");
		StringBuffer sb = new StringBuffer();
		// Each map entry becomes a key=value line, in whatever order the HashMap yields.
		for (Map.Entry<String, String> entry : this.deviceInfo.entrySet()) {
			String key = (String)entry.getKey();
			String value = (String)entry.getValue();
			sb.append(key + "=" + value + "\n");
		}
		
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		// printStackTrace already includes the cause chain; each cause is then printed again on
		// its own after the main trace.
		for (Throwable th = ex.getCause(); th != null; th = th.getCause()) {
			th.printStackTrace(printWriter);
		}
		printWriter.close();
		String result = writer.toString();
		sb.append(result);

		String fileName = null;
		try {
			long timestamp = System.currentTimeMillis();
			String time = this.dateFormat.format(new Date());
			// With tag "videoData" the name is videoData-<yyyyMMdd_HH-mm-ss>-<epoch millis>.log;
			// the millisecond part keeps two crashes within the same second apart.
			fileName = tag + "-" + time + "-" + timestamp + ".log";
			// Nothing is written unless external storage reports the state "mounted", yet the file
			// name is still returned in that case.
			if (Environment.getExternalStorageState().equals("mounted")) {
				String path = logDir;
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				FileOutputStream fos = new FileOutputStream(path + fileName);
				try {
					fos.write(sb.toString().getBytes());
				} finally {
					fos.close();
				}
			}
		} catch (Exception e) {
			Log.i("an error occured while writing file...", e.toString());
			// Any failure while building the name or writing the file returns null instead of a
			// name.
			fileName = null;
		}
		return fileName;
	}
}
