/*
 * Activity that lists abnormal parking records page by page. initData registers a socket listener
 * on the BusManager singleton, creates the loading dialog and the park-info database, then sends
 * the first request. requestExceptionList shows the dialog, starts the timeout counter and sends a
 * business-code request with pageindex and pagerows. The list's bottom (pull-up) listener, item
 * clicks, dismiss action, socket replies and Handler messages are handled by helper classes
 * constructed with this activity.
 */
package com.garnozo.phone;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.adapter.ExceptionFileAdapter;
import com.garnozo.phone.baseactivity.DeviceChangeStatusActivity;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.database.ParkInfoDatabaseHelper;
import com.garnozo.phone.timeout.TimeoutCounter;
import com.garnozo.phone.util.ProgressDialogs;
import com.garnozo.phone.view.DropDownListView;
import com.garnozo.socket.bean.Body;
import com.garnozo.socket.bean.ExceptionParkInfo;
import com.garnozo.socket.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

public class ParkMonitor extends DeviceChangeStatusActivity  {
	protected static final int DEFAULT_CODE = 0;
	DropDownListView listView;
	BusManager socketConnection;
	/**
	 * Created empty in initViews and passed to ExceptionFileAdapter.
	 */
	List<ExceptionParkInfo> exceptionList;
	ExceptionFileAdapter adapter;
	ProgressDialog loadingDialog;
	private SQLiteDatabase database;
	private ParkInfoDatabaseHelper dbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_park_monitor);
		// initViews runs first so the list view and adapter exist before initData sends the first
		// page request.
		initViews();
		initData();
	}
	/**
	 *  初始化数据库，请求
	 */
	private void initData() {
		socketConnection = BusManager.getInstance(this);
		socketConnection.addActivityListener(this, socketListener);
		
		loadingDialog = ProgressDialogs.createMessageDialog(this, "正在加载数据中...");
		loadingDialog.setOnDismissListener(new ParkMonitorDismissListener(this));
		
		dbHelper = new ParkInfoDatabaseHelper(this);
		database = dbHelper.getWritableDatabase();
		
		requestExceptionList();
	}

	private StringCallback socketListener = new ParkMonitorCallback(this);
	
	@SuppressLint("HandlerLeak") 
	Handler handler = new ParkMonitorHandler(this);
	
	/**
	 * 请求的页数
	 */
	int pageIndex = 1;
	/**
	 * 每次请求的条数
	 */
	private int pageRows = 10;

	/**
	 * 请求数据包
	 */
	final void requestExceptionList() {
		loadingDialog.show();
		Body body = new Body();
		body.setAction((byte) 0);
		body.setBusinesscode(262147);
		body.setMsgtype((byte) 1);
		JsonObject context = new JsonObject();
		// pageindex is sent as a number and pagerows as a string. With pageIndex 1 and pageRows
		// 10, the context is {"pageindex":1,"pagerows":"10"}.
		context.addProperty("pageindex", pageIndex);
		Log.i("msg",pageIndex+"  :page"+pageIndex);
		context.addProperty("pagerows", pageRows + "");
		body.setContext(context);
		// The timer starts just before send, so the timeout covers the socket round trip.
		lifecycleListener.startTimer();
		socketConnection.send(body);
	}
	/**
	 * -1 means no row has been selected yet.
	 */
	int selectedIndex = -1;
	
	private void initViews() {
		listView = (DropDownListView) findViewById(R.id.lv_exception_park_monitor);
		exceptionList =	new ArrayList<ExceptionParkInfo>();
		adapter = new ExceptionFileAdapter(exceptionList);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ParkMonitorItemClickListener(this));
		// Bottom style is on but auto-loading is off, so the next page is requested only through
		// the bottom listener set below.
		listView.setOnBottomStyle(true);
		listView.setAutoLoadOnBottom(false);
		listView.setOnBottomListener(new ParkMonitorRefreshClickListener(this));			// 上拉分页
		ImageView ivBackArrowTitle = (ImageView) findViewById(R.id.iv_back_arrow_title);
		ivBackArrowTitle.setOnClickListener(new ParkMonitorFinishClickListener(this));
		
		TextView tvTitleName = (TextView) findViewById(R.id.tv_title_name);
		tvTitleName.setText("停车监控");
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		socketConnection.removeActivityListener(this, socketListener);
		if (loadingDialog != null){
			loadingDialog.dismiss();
		}
		// Closing the helper also closes the database opened in initData.
		if (dbHelper != null){
			dbHelper.close();
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Marks the counter as timed out once the screen stops, the same way as the other screens.
		lifecycleListener.setTimedOut(true);
	}
		
	TimeoutCounter lifecycleListener =  new ParkConnectTimeoutCallback(this);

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
