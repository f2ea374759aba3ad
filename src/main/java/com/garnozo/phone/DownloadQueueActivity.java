/*
 * Shows the download tasks held by BusManager in a list, with a text that appears when there are
 * none. onCreate registers DownloadQueueMessageListener with the bus and then builds the views
 * from BusManager's task list. onDestroy removes that listener again. Both the title back arrow
 * and the back key close the screen.
 */
package com.garnozo.phone;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.socialize.utils.Log;
import com.garnozo.bean.DeviceBean;
import com.garnozo.download.task.DownloadItem;
import com.garnozo.phone.adapter.DownloadQueueAdapter;
import com.garnozo.phone.baseactivity.DeviceChangeStatusActivity;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.socket.callback.StringCallback;

import java.util.ArrayList;

public class DownloadQueueActivity extends DeviceChangeStatusActivity implements View.OnClickListener {

	/**
	 * The empty list set here is replaced in initViews by the list from BusManager.getTasks.
	 */
	private ArrayList<DownloadItem> m_downloadItemList = new ArrayList<DownloadItem>();
	private static final String TAG = "DownloadQueueActivity";
	private ListView m_downloadQueue;
	private TextView m_noDownLoadQueue;
	private ImageView m_backIV;
	private DownloadQueueAdapter m_downloadQueueAdapter;
	
	private BusManager mDBus;
	/** 请求监听 **/
	private StringCallback mListener = new DownloadQueueMessageListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_down_queue);

		initBus();
		initViews();
	}

	/**
	 * 初始化消息总线对象
	 */
	private void initBus() {
		mDBus = BusManager.getInstance(this);
		// 监听请求
		mDBus.addActivityListener(this, mListener);
		// Logs the bus instance through the Umeng Log class, not android.util.Log.
		Log.i("1", "mDBus:" + mDBus);
	}

	/**
	 * 初始化页面
	 */
	private void initViews() {

		// The adapter is handed this same list reference.
		m_downloadItemList = BusManager.getInstance(this).getTasks();
		m_downloadQueue = (ListView) findViewById(R.id.lv_down_load_queue);
		m_downloadQueueAdapter = new DownloadQueueAdapter(m_downloadItemList,this);
		
		m_downloadQueue.setAdapter(m_downloadQueueAdapter);
		m_noDownLoadQueue = (TextView) findViewById(R.id.tv_no_down_load_queue);
		// The empty-state text is chosen once, at creation; nothing in this class updates it when
		// the task list changes.
		if (m_downloadItemList.size()==0) {
			m_noDownLoadQueue.setVisibility(View.VISIBLE);
		}else {
			// INVISIBLE still keeps the text's space in the layout, unlike GONE.
			m_noDownLoadQueue.setVisibility(View.INVISIBLE);
		}
		
		m_backIV = (ImageView)findViewById(R.id.iv_back_arrow_title);
		m_backIV.setOnClickListener(this);
		
		((TextView)findViewById(R.id.tv_title_name)).setText("下载队列");
		
		
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Calls finish after the default back handling.
		finish();
	}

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
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back arrow closes the screen the same way the back key does.
		case  R.id.iv_back_arrow_title:	
			this.finish();
			break;	
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 移除注册的对象
		mDBus.removeActivityListener(this, mListener);

	}
}
