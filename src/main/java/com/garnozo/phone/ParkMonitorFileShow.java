/*
 * Activity that shows the files attached to one abnormal parking record in a grid. initData reads
 * AbnormalID from the launching intent and registers socketListener with the BusManager singleton.
 * Only when the ID is present does it call requestFileList, which shows the loading dialog, starts
 * the timeout counter and sends the ID in a business-code request. Reply handling, item clicks,
 * the back arrow and the dismiss action are in helper classes built with this activity.
 * selectedFile is a static slot for one PhotographFileBean.
 */
package com.garnozo.phone;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.adapter.FileImageAdapter;
import com.garnozo.phone.baseactivity.DeviceChangeStatusActivity;
import com.garnozo.phone.bean.PhotographFileBean;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.timeout.TimeoutCounter;
import com.garnozo.phone.util.ProgressDialogs;
import com.garnozo.socket.bean.Body;
import com.garnozo.socket.bean.FileInfo;
import com.garnozo.socket.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

public class ParkMonitorFileShow extends DeviceChangeStatusActivity {
	protected static final int DEFAULT_CODE = 0;
	private GridView gridView;
	private String abnormalId;
	private BusManager socketConnection;
	List<FileInfo> fileList ;
	FileImageAdapter adapter;
	ProgressDialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_park_monitor_file_show);
		
		// The file request is sent here, before initViews creates fileList and the grid adapter.
		initData();
		initViews();
	}
	/**
	 * 读取异常编号，请求文件列表
	 */
	private void initData() {
		abnormalId = getIntent().getStringExtra("AbnormalID");
		socketConnection = BusManager.getInstance(this);
		socketConnection.addActivityListener(this, socketListener);
		loadingDialog = ProgressDialogs.createMessageDialog(this, "正在加载数据中...");
		loadingDialog.setOnDismissListener(new ParkMonitorFileShowDismissListener(this));
		// Without an AbnormalID extra, no request is sent and the loading dialog is never shown.
		if(abnormalId != null){
			requestFileList();
		}
	}
	
	private void initViews() {
		fileList = new ArrayList<FileInfo>();
		gridView = (GridView) findViewById(R.id.gv_park_monitor_file_show);
		adapter = new FileImageAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new ParkMonitorFileShowItemClickListener(this));
		ImageView ivBackArrowTitle = (ImageView) findViewById(R.id.iv_back_arrow_title);
		ivBackArrowTitle.setOnClickListener(new ParkMonitorFileShowFinishListener(this));
		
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
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Sets the timed-out flag on the counter when the screen stops.
		lifecycleListener.setTimedOut(true);
	}
	private StringCallback socketListener = new ParkMonitorFileShowResultCallback(this);

	@SuppressLint("HandlerLeak") 
	Handler handler = new ParkMonitorFileShowHandler(this);
	
	/**
	 * 请求文件列表
	 */
	private void requestFileList(){
		if(socketConnection != null){
			loadingDialog.show();
		}
		Body body = new Body();
		body.setAction((byte) 0);
		// Business code 262145 with action 0 and message type 1. The only context is the abnormal
		// record ID.
		body.setBusinesscode(262145);
		body.setMsgtype((byte) 1);
		JsonObject object = new JsonObject();
        // For an intent extra of "X" the context is {"AbnormalID":"X"}. A null ID never gets here
        // because initData checks it first.
        object.addProperty("AbnormalID",abnormalId);
		body.setContext(object);
		lifecycleListener.startTimer();
		socketConnection.send(body);
	}
	
	TimeoutCounter lifecycleListener =  new ParkMonitorFileShowTimeoutCallback(this);
	

	/**
	 * Static, so one value is shared by every instance of this activity and stays after an
	 * instance is destroyed.
	 */
	public static PhotographFileBean selectedFile;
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
