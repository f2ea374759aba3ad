/*
 * Shows the track dates for the current month and sends a request for the track of a tapped date.
 * onCreate first runs initViews, which writes the current month into the title and binds dateList
 * to a TrackAdapter. It then runs initData, which copies Body.Identify, registers a socket
 * listener with ConnectionManager and starts LoadDatesTask with the configured server address.
 * loadTrack builds a getData URL for one date, while requestUrl posts the identify and month as a
 * filter. Both go through HttpUtil with their own callbacks, and the listener is unregistered in
 * onDestroy.
 */
package com.garnozo.phone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.garnozo.config.AppConfig;
import com.garnozo.phone.adapter.TrackAdapter;
import com.garnozo.phone.connection.ConnectionManager;
import com.garnozo.phone.util.HttpUtil;
import com.garnozo.socket.listener.DeviceStatusListener;
import com.garnozo.socket.bean.Body;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2RunningTrackActivity extends Activity {

	private TextView timeTitleView;// 时间标题

	private ListView trackListView;// 时间列表

	TrackAdapter trackAdapter;

	private ConnectionManager connectionManager;

	private DeviceStatusListener listener = new SocketEventListener(this);

	String trackDate;// 轨迹时间

	String identify;// 用户物理标识

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_v2_running_track);
		// initViews runs first so the adapter is already bound to dateList before any loading
		// starts.
		initViews();
		initData();
	}

	// 初始化数据
	private void initData() {
		// 初始化获取用户物理标识
		this.identify = Body.Identify;
		connectionManager = ConnectionManager.getInstance(this);
		connectionManager.register(V2RunningTrackActivity.this, listener);
		new LoadDatesTask(V2RunningTrackActivity.this)
				.execute(AppConfig.config.getServerAddress());
	}

	// 初始化控件
	private void initViews() {
		timeTitleView = (TextView) findViewById(R.id.tv_time_title);
		// The title and the month filter both come from this value, formatted as a four-digit
		// year, a hyphen and a two-digit month.
		currentMonth = formatMonth(System.currentTimeMillis());
		timeTitleView.setText(currentMonth + "");
		trackListView = (ListView) findViewById(R.id.lv_time_ruuning_track);
		trackAdapter = new TrackAdapter(dateList);
		trackListView.setAdapter(trackAdapter);
		trackListView.setOnItemClickListener(new TrackItemClickListener(this));
	}

	String currentMonth;// 当前月份

	List<String> dateList = new ArrayList<String>();// 服务器获取到的时间列表

	String serverAddress = "";// 服务器地址

	// 加载对应日期的轨迹
	private void loadTrack(int postion) {
		// The entry at this position is sent as the date query value, and the same entry goes into
		// buildTrackParams below.
		String imei = dateList.get(postion);
		String url = serverAddress + ":" + AppConfig.config.getPort()
				+ "/mspro/servlet/getData?identify=" + identify
				+ "&type=xianlu&date=" + imei;
		HttpUtil.request(url, buildTrackParams(postion), new TrackDataCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in initData, so the listener stops getting events once the
		// screen is gone.
		connectionManager.unregister(V2RunningTrackActivity.this, listener);
	}

	@SuppressLint("SimpleDateFormat")
	private String formatMonth(long time) {
		Date monthDate = new Date(time);
		// A new formatter is built on each call, using the device's default locale and time zone.
		DateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
		return monthFormat.format(monthDate);
	}

	private Map<String, String> buildFilterParams() {
		Map<String, String> parmas = new HashMap<String, String>();
		// Concatenating with an empty string turns a null identify into the text "null" instead of
		// a null map value.
		parmas.put("identify", identify + "");
		parmas.put("filter", currentMonth + "");
		return parmas;
	}

	private Map<String, String> buildTrackParams(int position) {
		Map<String, String> parmas = new HashMap<String, String>();
		parmas.put("identify", identify + "");
		// A position outside dateList throws IndexOutOfBoundsException here.
		parmas.put("date", dateList.get(position) + "");
		return parmas;
	}

	// 向服务器请求对应月份数据
	private void requestUrl(String url) {
		HttpUtil.request(url, buildFilterParams(),
				new FilterDataCallback(this));
	}

}
