/*
 * Shows the stored electric fence records in a swipe-menu list, with an empty label when the query
 * returns nothing. onCreate runs initData before initViews because the view setup queries records
 * through the helper and database opened there. The database handle and the device listener
 * registered with the shared connection manager stay live until onDestroy releases them. Row
 * clicks, swipe menu actions and menu creation are passed to helper classes that receive this
 * activity. The device status callbacks are empty.
 */
package com.garnozo.phone;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.adapter.FenceRecordAdapter;
import com.garnozo.phone.baseactivity.DeviceChangeStatusActivity;
import com.garnozo.phone.connection.ConnectionManager;
import com.garnozo.phone.db.FenceDbHelper;
import com.garnozo.socket.listener.DeviceStatusListener;
import com.garnozo.socket.bean.ExceptionFenceContent;
import com.garnozo.swipemenulistview.SwipeMenuListView;

import java.util.List;

public class ExceptionParkingMessageShowActivity extends DeviceChangeStatusActivity implements View.OnClickListener {

	
	private ConnectionManager deviceManager;
	
	/**
	 * Registered in initData and unregistered in onDestroy; both calls pass this activity with
	 * this same listener instance.
	 */
	private DeviceStatusListener deviceListener = new FenceDeviceListener(ExceptionParkingMessageShowActivity.this);
	
	
	 protected static final int DEFAULT_CODE = 0;
	 
	
     private TextView emptyView;
     
     SwipeMenuListView listView;
     
     FenceDbHelper dbHelper;
     SQLiteDatabase database;
     
     List<ExceptionFenceContent> fences;
     
     FenceRecordAdapter adapter;
	
     
     @SuppressLint("HandlerLeak") 
	 Handler handler = new FenceHandler(ExceptionParkingMessageShowActivity.this);
     
     
     @Override
     protected void onCreate( Bundle savedInstanceState) {
   	   super.onCreate(savedInstanceState);
   	   setContentView(R.layout.activity_exception_fence_message_show);
   	   
   	   // Must run first: initViews reads fences through dbHelper and database, which are only set
   	   // here.
   	   initData();
   	   
   	   initViews();
     }
  
     
	private void initData() {
		deviceManager = ConnectionManager.getInstance(this);
		deviceManager.registerListener(this, deviceListener);
		
		dbHelper = new FenceDbHelper(this);
		database = dbHelper.getWritableDatabase();
		
		((NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
		
	}
	
	private void initViews() {
		    emptyView =(TextView) findViewById(R.id.tv_message_no_result);
		
          	listView = (SwipeMenuListView) findViewById(R.id.lv_message_show);
            fences = dbHelper.queryFences(database);
          	// The empty label is shown only when the query returns zero records.
          	if(fences.size() > 0){
          		setEmptyVisible(false);
          	}else{
          		setEmptyVisible(true);
          	}
            adapter = new FenceRecordAdapter(fences);
            listView.setAdapter(adapter);
            FenceMenuCreator menuCreator = new FenceMenuCreator(ExceptionParkingMessageShowActivity.this);
            listView.setMenuCreator(menuCreator);
            listView.setOnMenuItemClickListener(new FenceMenuItemClickListener(this));
         
            listView.setOnItemClickListener(new FenceItemClickListener(ExceptionParkingMessageShowActivity.this));
          
   	   
   	   ImageView backView = (ImageView) findViewById(R.id.iv_back_arrow_title);
   	   backView.setOnClickListener(this);
   	
   	   TextView titleView = (TextView) findViewById(R.id.tv_title_name);
   	   titleView.setText(getResources().getString(R.string.text_electrical_fence_record));
	}
	
	
	/**
	 * GONE is used instead of INVISIBLE, so the hidden label takes no layout space.
	 */
	private void setEmptyVisible(boolean isEmpty){
		if(isEmpty){
			emptyView.setVisibility(View.VISIBLE);
		}else{
			emptyView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Converts dp to pixels with the current display metrics and truncates the result; for
	 * example, 10 dp at density 2.0 gives 20.
	 */
	private int dpToPx(int dp) {  
	     return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  
	                                            dp,  
	                                            getResources().getDisplayMetrics());  
	 }  

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		deviceManager.unregisterListener(this, deviceListener);
		// Closes the database opened in initData, so nothing may use database after this point.
		database.close();
	}
	
	
	
	@Override
   public void onClick(View v) {
   	// Only the title back arrow is handled, and it finishes the activity.
   	switch (v.getId()) {
   	case R.id.iv_back_arrow_title:
   		finish();
   		break;

   	default:
   		break;
   	}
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
