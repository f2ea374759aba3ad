/*
 * Lists the stored abnormal parking records in a swipe-menu list. Records are read in initData,
 * which must run before initViews because the adapter is built from that list. Item clicks, swipe
 * menu actions, menu creation and the back arrow are passed to helper classes that receive this
 * activity. showDeleteConfirm opens a confirmation dialog for a given row index. The device
 * listener and database opened at creation are released in onDestroy, and the device status
 * callbacks are empty.
 */
package com.garnozo.phone;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.adapter.ParkMonitorAdapter;
import com.garnozo.phone.baseactivity.DeviceChangeStatusActivity;
import com.garnozo.phone.connection.ConnectionManager;
import com.garnozo.phone.listener.ParkDataListener;
import com.garnozo.phone.db.ParkExceptionDbHelper;
import com.garnozo.socket.listener.DeviceStatusListener;
import com.garnozo.socket.bean.ExceptionParkInfo;
import com.garnozo.swipemenulistview.SwipeMenuListView;

import java.util.List;

public class V2ParkMonitorActivity extends DeviceChangeStatusActivity {

	private SwipeMenuListView listView;
	
	ConnectionManager deviceManager;
	
 private DeviceStatusListener deviceListener = new MonitorDeviceListener(V2ParkMonitorActivity.this);
	

	 protected static final int DEFAULT_CODE = 0;
	 

	ParkMonitorAdapter adapter;
	 
	ParkExceptionDbHelper dbHelper;
	SQLiteDatabase database;
	 
	List<ExceptionParkInfo> parkInfos;
	
	@SuppressLint("HandlerLeak") 
	 Handler handler = new MonitorHandler(V2ParkMonitorActivity.this);
	 
	ParkDataListener dataListener = new MonitorDataListener(V2ParkMonitorActivity.this);
	
	@Override
    protected void onCreate( Bundle savedInstanceState) {
  	   super.onCreate(savedInstanceState);
  	   setContentView(R.layout.activity_park_monitor);
  	   
  	   initData();
  	   
  	   initViews();
    }
	
	private void initData(){
		deviceManager = ConnectionManager.getInstance(this);
		deviceManager.registerListener(this, deviceListener);
		
		dbHelper = new ParkExceptionDbHelper(this);
		database = dbHelper.getWritableDatabase();
		
		// Read once here; the adapter built in initViews takes this list.
		parkInfos = dbHelper.queryParkInfos(database);
	}
	
	private void initViews() {
		 listView = (SwipeMenuListView) findViewById(R.id.lv_exception_park_monitor);
		 
        adapter = new ParkMonitorAdapter(parkInfos);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new MonitorItemClickListener(V2ParkMonitorActivity.this));
		
		MonitorMenuCreator menuCreator = new MonitorMenuCreator(V2ParkMonitorActivity.this);
		listView.setMenuCreator(menuCreator);
		listView.setOnMenuItemClickListener(new MonitorMenuItemClickListener(V2ParkMonitorActivity.this));
		
		ImageView backView = (ImageView) findViewById(R.id.iv_back_arrow_title);
		backView.setOnClickListener(new MonitorBackClickListener(V2ParkMonitorActivity.this));
		
	 	TextView titleView = (TextView) findViewById(R.id.tv_title_name);
	 	titleView.setText("停车监控");
	}
	
	public void showDeleteConfirm(int index){
		// The dialog is created only while the activity is not finishing; the row index is passed
		// to it unchanged.
		if(!isFinishing()){
			new DeleteConfirmDialog(V2ParkMonitorActivity.this,this,getResources().getString(R.string.title_delete_confirm),getResources().getString(R.string.msg_delete_confirm),getResources().getString(R.string.confirm),getResources().getString(R.string.quit_confirm),index).show();
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Mirrors the registration in initData with the same listener instance, then closes the
		// database opened there.
		deviceManager.unregisterListener(this, deviceListener);
		database.close();
	}
	



	@Override
    public void onDeviceStatusChanged(DeviceBean device) {
    	
    }

	@Override
    public void onDeviceAlarm(DeviceBean device) {
    	
    }

	@Override
    public void onDeviceOnline(DeviceBean device) {
    	
    }

	@Override
    public void onDeviceOffline(DeviceBean device) {
    	
    }


}
