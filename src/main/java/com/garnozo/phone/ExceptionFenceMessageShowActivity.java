/*
 * Shows fence alert messages stored in a local SQLite database, with a swipe menu on each row and
 * a button that wipes the stored messages. initServices registers the bus listener, opens a
 * writable database and cancels notification 1 before initViews reads every stored message into
 * the list. The database and list fields are package-private, so the same-package menu, click and
 * handler classes can use them. onDestroy unregisters the listener, drops any pending refresh
 * message and closes the helper.
 */
package com.garnozo.phone;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.adapter.ExceptionFenceAdapter;
import com.garnozo.phone.baseactivity.DeviceChangeStatusActivity;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.database.ElectricalFenceDatabaseHelper;
import com.garnozo.socket.bean.ExceptionFenceContent;
import com.garnozo.socket.callback.StringCallback;
import com.garnozo.swipemenulistview.SwipeMenuListView;

import java.util.List;

public class ExceptionFenceMessageShowActivity extends DeviceChangeStatusActivity implements View.OnClickListener {

	// ============================================================
	// Constants
	// ============================================================

	protected static final int MODE_NONE  = 0;
	
	// ============================================================
	// Fields
	// ============================================================
	
	// 消息展示的列表
	SwipeMenuListView messageListView;
	
	// 适配器
	ExceptionFenceAdapter messageAdapter;
	
	// 消息总线
	private BusManager messageBus;

	// 数据库对象
	SQLiteDatabase database;
	/**
	 * database is a handle from this helper; after dbHelper.close it must be fetched again, as the
	 * clear action does.
	 */
	ElectricalFenceDatabaseHelper dbHelper;
	
	// 消息列表
	List<ExceptionFenceContent> messages;
	/**
	 * The lint suppression is for a Handler subclass kept as an instance field. Message 0 is the
	 * one sent after the database is cleared and removed in onDestroy.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ExceptionFenceHandler(this);

	/** 请求监听 **/
	private StringCallback socketListener = new ExceptionFenceMessageListener(this);
	
	// 提示没有消息
	private TextView emptyView;

	// ============================================================
	// Methods from SuperClass/Interfaces
	// ============================================================
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exception_fence_message_show);
		
		// 初始化
		initServices();
		// 初始化页面
		initViews();
	}
	
	/**
	 * 初始化
	 */
	private void initServices() {
		
		messageBus = BusManager.getInstance(this);
		// Matched by removeActivityListener in onDestroy.
		messageBus.addActivityListener(this, socketListener);
		dbHelper = new ElectricalFenceDatabaseHelper(this);
		// Opened before initViews, which reads all messages through this handle.
		database = dbHelper.getWritableDatabase();
		
		// 清除通知
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Opening this screen clears the notification posted with id 1.
		manager.cancel(1);
	}

	/**
	 * 初始化页面
	 */
	private void initViews() {
		
		// 空提示
		emptyView = (TextView) findViewById(R.id.tv_message_no_result);

		// 消息列表
				messageListView = (SwipeMenuListView) findViewById(R.id.lv_message_show);
				// 查询所有消息
				messages = dbHelper.queryFences(database);
				
				// The empty hint is chosen from the first load; later changes go through
				// changeEmptyVisible.
				if (messages.size() > 0) {
					// 设置不可见
					setEmptyVisible(false);
				} else {
					// 设置可见
					setEmptyVisible(true);
				}
				
				// 设置适配器
				messageAdapter = new ExceptionFenceAdapter(messages);
				// The adapter is given the list returned by queryFences.
				messageListView.setAdapter(messageAdapter);
				
				// 设置列表菜单
				ExceptionFenceMenuCreator creator = new ExceptionFenceMenuCreator(this);
				// The creator and listeners get this activity so they can use its database and
				// adapter.
				messageListView.setMenuCreator(creator);
				
				// 设置菜单点击监听
				messageListView.setOnMenuItemClickListener(new ExceptionFenceSwipeListener(this));
				
				// 设置item点击监听
				messageListView.setOnItemClickListener(new ExceptionFenceHintClickListener(this));
				
				// 返回按钮
				ImageView ivCheck = (ImageView) findViewById(R.id.iv_back_arrow_title);
				ivCheck.setOnClickListener(this);
		// 清空数据库按钮
		TextView tvClear = (TextView) findViewById(R.id.tv_exception_fence_clear_database);
		// Clearing is handled in onClick.
		tvClear.setOnClickListener(this);
	}

	/**
	 * 显示空内容信息，供同包的监听类调用
	 */
	static void changeEmptyVisible(ExceptionFenceMessageShowActivity activity, boolean visible) {
		// Static bridge so classes in this package can toggle the private empty hint.
		activity.setEmptyVisible(visible);
	}

	/**
	 * 显示空内容信息
	 * 
	 * @param visible
	 */
	private void setEmptyVisible(boolean visible) {
		// GONE removes the hint from the layout so the list gets the full space.
		if (visible) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * dp转换为px像素，供同包的监听类调用
	 */
	static int convertDpToPx(ExceptionFenceMessageShowActivity activity, int dp) {
		return activity.dpToPx(dp);
	}
	
	/**
	 * dp转换为px像素
	 * 
	 * @param dp
	 */
	private int dpToPx(int dp) {
		// Multiplies by the display density and truncates: 90 dp at density 3.0 gives 270 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		messageBus.removeActivityListener(this, socketListener);
		// Drops a refresh that is still queued, so it cannot run after the helper below is closed.
		handler.removeMessages(0);
		dbHelper.close();
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {

		case R.id.iv_back_arrow_title:{
			finish();
		}break;
		case R.id.tv_exception_fence_clear_database:{
			// The open handle is closed before the file goes, then a new empty store is opened
			// and the list reread.
			dbHelper.close();
			dbHelper.deleteFenceDatabase(this);
			database = dbHelper.getWritableDatabase();
			// The refresh goes through the handler as message 0, and onDestroy removes it if it is
			// still pending.
			handler.sendEmptyMessage(0);
		}break;
		default:
			break;
		}
		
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
}
