/*
 * Searches for car devices, lists those found and shows the connection state of the current
 * device. onCreate builds the views first. loadData then seeds the adapter with deviceManager's
 * known devices, starts the search, registers linkListener and posts a delayed NO_DEVICE_TIMEOUT
 * message to timeoutHandler. Connection changes arrive through the onDevice* overrides, which
 * update the status panel and refresh the adapter. The search restarts in onResume and stops in
 * onStop, and onDestroy removes the listener and any pending timeout message.
 */
package com.garnozo.phone;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.adapter.DeviceListAdapter;
import com.garnozo.phone.baseactivity.DeviceChangeStatusActivity;
import com.garnozo.phone.popup.PublicHelpPopup;
import com.garnozo.phone.transfer.listener.DeviceListener;
import com.garnozo.phone.util.LogUtils;
import com.garnozo.phone.view.SwitchView;
import com.garnozo.socket.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

public class FindDeviceActivity extends DeviceChangeStatusActivity implements View.OnClickListener {
	protected static final String TAG = "FindDeviceActivity";

	/**
	 * Message code posted with a delay to timeoutHandler and removed again in onDestroy.
	 */
	private static final int NO_DEVICE_TIMEOUT = 0;

	protected static final int PAGE_TIMEOUT_TYPE = 4;

	// 说明按钮
	private ImageView introduceIcon;
	// 说明弹出窗口
	private PublicHelpPopup introducePopup;

	// 正在搜索设备提示
	TextView noDeviceTip;
	// 发现的设备列表
	private ListView foundDeviceList;
	// 当前连接设备
	DeviceBean connectedDevice;

	// 正在搜索的图标
	private ImageView findingIcon;
	// 默认背景图标
	private ImageView findingBg;
	// 搜索设备动画
	private Animation radarAnimation;

	// 发现设备列表
	List<DeviceBean> deviceList;
	// 设备适配器
	DeviceListAdapter deviceAdapter;

	// 已连接的设备名
	private String connectedDeviceName;

	// 已连接的容器
	private LinearLayout connectSuccessContainer;
	// 已连接 文本
	private TextView connectSuccessText;

	// 切换开关控件
	SwitchView connectSwitch;

	private TextView deviceNameText;

	private TextView connectStateText;

	LinearLayout foundContainer;
	private ImageView backArrow;

	// 设备状态回调
	private DeviceListener deviceStateListener = new FindDeviceStateListener(this);

	private StringCallback linkListener = new FindDeviceLinkCallback(this);

	@SuppressLint("HandlerLeak")
	Handler timeoutHandler = new FindDeviceHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_device);
		// initViews must run first because loadData uses deviceAdapter, which initViews creates.
		initViews();
		loadData();
	}

	private void loadData() {
		deviceAdapter.addDevices(deviceManager.getDevices());
		deviceManager.startDeviceSearch(deviceStateListener);
		deviceManager.addActivityListener(this, linkListener);
		// The delay is 30 * 1000 ms, that is 30 seconds.
		timeoutHandler.sendEmptyMessageDelayed(NO_DEVICE_TIMEOUT, 30 * 1000);
		// The list replaces the searching tip only when devices are already known; otherwise
		// "正在搜索设备中…" stays visible.
		if (deviceManager.getDevices().size() != 0) {
			setFoundState(true);
		}
	}

	private void initViews() {
		foundContainer = (LinearLayout) findViewById(R.id.container_found_device);
		deviceNameText = (TextView) findViewById(R.id.tv_name_device);
		connectStateText = (TextView) findViewById(R.id.tv_state_connect);
		// 初始化设备搜索动画
		findingIcon = (ImageView) findViewById(R.id.iv_finding_device);
		findingBg = (ImageView) findViewById(R.id.iv_bg_finding_device);
		radarAnimation = AnimationUtils.loadAnimation(this, R.anim.finding_car_device);
		LinearInterpolator lin = new LinearInterpolator();
		radarAnimation.setInterpolator(lin);
		findingIcon.startAnimation(radarAnimation);

		// 设备连接切换
		connectSwitch = (SwitchView) findViewById(R.id.sv_goto_connect_car);
		connectSwitch.setOnStateChangedListener(new FindDeviceSwitchListener(this));
		
		// 设备列表
		foundDeviceList = (ListView) findViewById(R.id.lv_found_device);
		// 未发现设备时的提示
		noDeviceTip = (TextView) findViewById(R.id.tv_show_find_no_device);
		// The screen starts with the list hidden and the searching tip shown.
		setFoundState(false);
		noDeviceTip.setText("正在搜索设备中…");
		deviceList = new ArrayList<DeviceBean>();
		deviceAdapter = new DeviceListAdapter(deviceList);
		foundDeviceList.setAdapter(deviceAdapter);
		foundDeviceList.setOnItemClickListener(new FindDeviceItemClickListener(this));
		// 已连接的容器
		connectSuccessContainer = (LinearLayout) findViewById(R.id.container_device_connect_success_find);
		// 已连接 文本
		connectSuccessText = (TextView) findViewById(R.id.tv_device_connect_success_find);

		// 退出
		backArrow = (ImageView) findViewById(R.id.iv_back_arrow_title);
		backArrow.setOnClickListener(new BackArrowClickListener(this));
		// 说明按钮
		introduceIcon = (ImageView) findViewById(R.id.iv_title_introduce);
		introduceIcon.setOnClickListener(this);
	}

	// 设备搜索列表显示状态切换
	void setFoundState(boolean found) {
		if (found) {
			foundDeviceList.setVisibility(View.VISIBLE);
			noDeviceTip.setVisibility(View.GONE);
		} else {
			foundDeviceList.setVisibility(View.GONE);
			noDeviceTip.setVisibility(View.VISIBLE);
		}
	}

	// 连接状态显示切换
	private void setConnectedState(boolean connected) {
		// The connected state stops the radar animation and shows the success panel. The device
		// name is appended only after showConnected has stored it. The disconnected branch runs
		// only when radarAnimation exists, and initViews always creates it.
		if (connected) {
			findingIcon.clearAnimation();
			connectSuccessContainer.setVisibility(View.VISIBLE);
			findingBg.setVisibility(View.INVISIBLE);
			findingIcon.setVisibility(View.INVISIBLE);
			LogUtils.infoWithTag(TAG, connectedDeviceName + "");
			if (connectedDeviceName != null) {
				connectSuccessText.setText(getResources().getString(R.string.text_device_connect_success) + connectedDeviceName);
			}
		} else {
			if (radarAnimation != null) {
				findingIcon.startAnimation(radarAnimation);
				connectSuccessContainer.setVisibility(View.GONE);
				findingBg.setVisibility(View.VISIBLE);
				findingIcon.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The panel reflects the current device on each start. Link status 1 shows it as connected
		// and 2 as connecting; any other status leaves the view unchanged.
		DeviceBean disconnect = deviceManager.getCurrentDevice();
		if (disconnect != null) {
			if (disconnect.getLinkStatus() == 1) {
				showConnected(disconnect);
			} else if (disconnect.getLinkStatus() == 2) {
				showConnecting(disconnect);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The search is restarted on every resume because onStop stops it. On first launch this
		// follows the start already made in loadData.
		deviceManager.startDeviceSearch(deviceStateListener);
		TCAgent.onResume(this);
		TCAgent.onPageStart(this, TAG);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		TCAgent.onPageEnd(this, TAG);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (deviceManager != null) {
			deviceManager.removeActivityListener(this, linkListener);
		}
		if (timeoutHandler != null) {
			timeoutHandler.removeMessages(NO_DEVICE_TIMEOUT);
		}
	}
	
    @Override
    protected void onStop() {
    	super.onStop();
    	deviceManager.stopDeviceSearch();
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * 连接成功后需要处理的工作
	 */
	private void showConnected(DeviceBean device) {
		// Stored so that setConnectedState can put the name into the success text.
		connectedDeviceName = device.getDriverName();
		foundContainer.setVisibility(View.VISIBLE);
		deviceNameText.setText(device.getDriverName());
		connectStateText.setText("已连接");
		// 设置开关状态
		connectSwitch.setOpened(false);
		connectSwitch.setOpened(true);
		setConnectedState(true);
	}

	/**
	 * 连接中做出显示
	 */
	final void showConnecting(DeviceBean device) {
		foundContainer.setVisibility(View.VISIBLE);
		deviceNameText.setText(device.getDriverName());
		connectStateText.setText("连接中");
		// While connecting, the switch shows closed.
		connectSwitch.setOpened(false);
	}
	
	/**
	 * 设备连接成功
	 */
	@Override
	public void onDeviceStatusChanged(DeviceBean device) {
		showConnected(device);
		deviceAdapter.notifyDataSetChanged();
	}

	/**
	 * 设备正在连接
	 */
	@Override
	public void onDeviceConnected(DeviceBean device) {
		showConnecting(device);
		deviceAdapter.notifyDataSetChanged();
		
	}

	/**
	 * 	连接断开之后的动作
	 */
	@Override
	public void onDeviceDisconnected(DeviceBean device) {
		// A disconnect restarts the radar and hides the device panel.
		setConnectedState(false);
		foundContainer.setVisibility(View.GONE);
		deviceAdapter.notifyDataSetChanged();
	}

	/**
	 * 设备连接失败
	 */
	@Override
	public void onDeviceUpdated(DeviceBean device) {
		// Called when a link attempt fails; the view returns to searching just as on a disconnect.
		LogUtils.infoWithTag(TAG, "DeviceLinkFail");
		foundContainer.setVisibility(View.GONE);
		setConnectedState(false);
		deviceAdapter.notifyDataSetChanged();
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_introduce:
			introducePopup = new PublicHelpPopup(this);
			introducePopup.setImage(R.drawable.iv_intruduce_context_device_connect);
			View anchor = findViewById(R.id.container_rr_title);
			introducePopup.showAsDropDown(anchor);
			break;
		default:
			break;
		}
	}
}
