/*
 * Shows the settings panel inside HomeActivity. It binds a list of entries, shows the logged-in
 * user's nickname and account or else a login icon, and opens the matching screen for each tapped
 * entry. onResume reloads the login info from preferences and sets remberPassBack, which onClick
 * uses to decide whether the login icon opens LoginActivity. The violation and recharge entries
 * build their web page intents on new threads through ViolationPageRunnable and
 * RechargePageRunnable, which read the activity field set here. The device change callbacks do
 * nothing.
 */
package com.garnozo.phone.mainpanel;

import zalvotia.net.cn.itpms.act.TpmsMainActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.AboutDetailActivity;
import com.garnozo.phone.DeviceManagerActivity;
import com.garnozo.phone.DownloadQueueActivity;
import com.garnozo.phone.HomeActivity;
import com.garnozo.phone.LoginActivity;
import com.garnozo.phone.OtaIntroduceActivity;
import com.garnozo.phone.R;
import com.garnozo.phone.baseactivity.DeviceChangeStatusFragment;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.phone.webview.activity.RunningTrackWebViewActivity;

/**
 * 设置主界面
 */

public class SettingFragment extends DeviceChangeStatusFragment implements
		View.OnClickListener {
	private static final String SETTING_TAG = "SettingFragment";

	/**
	 * Set in loadUserInfo on each resume, not in onCreateView. onClick and both page runnables use
	 * it, so it stays null until the first onResume under a HomeActivity.
	 */
	HomeActivity activity;

	/**************************************/
	private LinearLayout downQueueContainer;
	private LinearLayout aboutContainer;
	private LinearLayout deviceManagerContainer;
	private LinearLayout violationContainer;
	private LinearLayout rechargeContainer;
	private LinearLayout otaContainer;
	private LinearLayout runningTrackContainer;
	private LinearLayout itpmsContainer;

	private ImageView loginRegistIcon;
	private String identify="";
	private String userName;
	private String nickName;
	private LinearLayout userInfoContainer;
	private boolean remberPassBack = false;
	private TextView nickNameText,phoneNumberText;
	private final String rechargeUrl;
	private final String detailsUrl;

	public SettingFragment() {
		rechargeUrl = "http://upay.10010.com/npfwap/npfMobWap/bankcharge/index.html?version=null&desmobile=8E2104B024B5116C9EA24F8EE55A29A8#/bankcharge";
		detailsUrl = "http://portal.example/#&details";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root_view = inflater.inflate(R.layout.fragment_setting, container, false);
		bindViews(root_view);
		return root_view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The login info has to be loaded before the checks below, which compare userName and
		// nickName with "".
		loadUserInfo();
		// If either value is empty, the user counts as logged out: the info row is hidden and the
		// icon becomes a clickable login entry.
		if ("".equals(userName) || "".equals(nickName)) {
			userInfoContainer.setVisibility(View.GONE);
			loginRegistIcon.setImageResource(R.drawable.iv_login_regist_goto);
			loginRegistIcon.setClickable(true);
			remberPassBack = false;
		} else {
			userInfoContainer.setVisibility(View.VISIBLE);
			nickNameText.setText(nickName);
			phoneNumberText.setText(userName);
			loginRegistIcon.setImageResource(R.drawable.iv_head_default);
			loginRegistIcon.setClickable(false);
			remberPassBack = true;
		}

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Reads identify, account and nickname from the login preferences, each defaulting to an empty
	 * string. Under any host other than HomeActivity nothing is read, and the previous values
	 * stay.
	 */
	private void loadUserInfo(){    
		if (getActivity() instanceof HomeActivity) {
			activity = (HomeActivity) getActivity();
			SharedPreferences pref = activity.getSharedPreferences(activity.getResources().getString(R.string.LOGIN_BACK_INFO_SAVE_NAME), Context.MODE_PRIVATE);
			identify=pref.getString("Identify", "");  // 登录标识
			userName = pref.getString("user_name", "");  // 用户账号
			nickName = pref.getString("nick_name", "");  // 用户昵称
		}
	}
	
	private void bindViews(View root_view) {
		downQueueContainer = (LinearLayout) root_view.findViewById(R.id.container_down_queue);
		downQueueContainer.setOnClickListener(this);

		aboutContainer = (LinearLayout) root_view.findViewById(R.id.container_about);
		aboutContainer.setOnClickListener(this);

			deviceManagerContainer = (LinearLayout) root_view
					.findViewById(R.id.container_device_manager);
			deviceManagerContainer.setOnClickListener(this);

		
		rechargeContainer = (LinearLayout) root_view
				.findViewById(R.id.container_recharge);
		rechargeContainer.setOnClickListener(this);
		
		violationContainer = (LinearLayout) root_view
				.findViewById(R.id.container_break_rules_check);
		violationContainer.setOnClickListener(this);

		otaContainer = (LinearLayout) root_view
				.findViewById(R.id.container_ota_introduce);
		otaContainer.setOnClickListener(this);

		runningTrackContainer = (LinearLayout) root_view
				.findViewById(R.id.container_running_track);
		runningTrackContainer.setOnClickListener(this);
		
		itpmsContainer = (LinearLayout) root_view
				.findViewById(R.id.container_itpms_check);
		itpmsContainer.setOnClickListener(this);
			
			loginRegistIcon = (ImageView) root_view.findViewById(R.id.iv_login_regist_goto);
			loginRegistIcon.setOnClickListener(this);
			
			nickNameText = (TextView) root_view.findViewById(R.id.tv_nick_name);
			phoneNumberText = (TextView) root_view.findViewById(R.id.tv_phone_number);
			userInfoContainer = (LinearLayout) root_view.findViewById(R.id.container_user_name_phone_num);
	}

	@Override
	public void onClick(View v) {
		// Each entry opens its screen with the activity field as context, so taps rely on onResume
		// having run under a HomeActivity.
		Intent intent;
		switch (v.getId()) {
		case R.id.container_about:
			intent = new Intent(activity, AboutDetailActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_login_regist_goto:
			// The login icon opens LoginActivity only while remberPassBack is false, that is,
			// while onResume found no account or no nickname.
			if (!remberPassBack) {
				startActivity(new Intent(activity, LoginActivity.class));			
			}
			break;
		case R.id.container_device_manager:
			// The identify checked here is the one read at the last onResume, so a login made
			// since then is seen only after the fragment resumes.
			if ("".equals(identify)) {
				ToastUtil.showToastOnUiThread(activity, activity, "您还没有登录，请先登录！");
			} else {
				intent = new Intent(activity, DeviceManagerActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.container_running_track:
			intent = new Intent(activity, RunningTrackWebViewActivity.class);
			startActivity(intent);
			break;
		case R.id.container_itpms_check:
			intent = new Intent(activity, TpmsMainActivity.class);
			startActivity(intent);
			break;
		case R.id.container_break_rules_check:
			// The violation and recharge pages are started from a new thread; the runnable builds
			// the intent there and calls startActivity on this fragment.
			new Thread(new ViolationPageRunnable(this)).start();
			break;
		case R.id.container_ota_introduce:
			intent = new Intent(activity, OtaIntroduceActivity.class);
			startActivity(intent);
			break;
		case R.id.container_down_queue:
			intent = new Intent(activity, DownloadQueueActivity.class);
			startActivity(intent);
			break;
		case R.id.container_recharge:
			new Thread(new RechargePageRunnable(this)).start();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	// ---------------------------------------------------------------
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
