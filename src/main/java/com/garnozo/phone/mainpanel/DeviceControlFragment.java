/*
 * Drives the device control panel inside HomeActivity. It binds a grid of feature tiles and shows
 * whether a device is linked, whether the user is logged in and whether the device is active. Each
 * tap is routed to a screen, a popup, a confirmation dialog or a command sent through the shared
 * BusManager. onCreateView binds the views and then builds the requests; onResume reloads login
 * and device state and registers the server message listener, which onPause and onDestroy remove.
 * The device field is reloaded on resume and on some taps, and the device callbacks overwrite it.
 * Package-private fields such as homeActivity and thumbnailContainer are read by the helper
 * listener classes in this package.
 */
package com.garnozo.phone.mainpanel;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.tendcloud.tenddata.TCAgent;
import com.garnozo.bean.DeviceBean;
import com.garnozo.bean.FileBean;
import com.garnozo.bussiness.bean.BrightnessRequest;
import com.garnozo.bussiness.bean.PhotographInstruction;
import com.garnozo.bussiness.bean.VolumeRequest;
import com.garnozo.phone.FindDeviceActivity;
import com.garnozo.phone.HomeActivity;
import com.garnozo.phone.MusicPlayListShowActivity;
import com.garnozo.phone.NavigationActivity;
import com.garnozo.phone.R;
import com.garnozo.phone.baseactivity.DeviceChangeStatusFragment;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.instruction.BrightnessInstruction;
import com.garnozo.phone.instruction.ElectricalFenceInstruction;
import com.garnozo.phone.instruction.LocationAuthInstruction;
import com.garnozo.phone.instruction.NavigationInstruction2;
import com.garnozo.phone.instruction.ParkMonitorInstruction;
import com.garnozo.phone.instruction.PhotographInstruction2;
import com.garnozo.phone.instruction.RunningTrackInstruction;
import com.garnozo.phone.instruction.ShutdownInstruction;
import com.garnozo.phone.instruction.VolumeInstruction;
import com.garnozo.phone.popup.ProgressPopup;
import com.garnozo.phone.timeout.TimeoutCounter;
import com.garnozo.phone.util.ProgressDialogs;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.socket.bean.Body;
import com.garnozo.socket.callback.StringCallback;
import com.garnozo.util.AppPrefs;

@SuppressLint("HandlerLeak")
public class DeviceControlFragment extends DeviceChangeStatusFragment implements View.OnClickListener{
	public static FileBean recordFile;
	/**
	 * Request code passed to startActivityForResult when the add-device tile opens the device
	 * search screen.
	 */
	private static final int REQUEST_SEARCH_DEVICE = 0;
    private static final int REQUEST_CHANGE_DEVICE = 1;
	private static final String TAG= "RecordMechineFragment";
	/**
	 * Mode codes handed to the control popups; the brightness tile passes MODE_BRIGHTNESS.
	 */
	private static final int MODE_BRIGHTNESS = 2;
	private static final int MODE_VOICE = 3;
	private static final int MODE_SHUT_DOWN = 4;
	private static final int MODE_PHOTO = 5;
	@SuppressWarnings("unused")
	private static final int MODE_MUSIC = 6;
	private static final int MODE_NAVIGATION = 7;

	/**首页嵌套的Activity*/
	HomeActivity homeActivity;

	/*****************详细功能**********************/
	/**关机详细功能**/
	private LinearLayout shutDownContainer;
	private LinearLayout parkMonitorContainer;
	private LinearLayout shareLocationContainer;
	private LinearLayout electricFenceContainer;
	private LinearLayout brightnessContainer;
	private LinearLayout voiceContainer;
	private LinearLayout navigationContainer;//导航
	private LinearLayout musicContainer;
	private LinearLayout runningTrackContainer;//行车轨迹
	private ImageView shutDownIcon;
	private TextView loginStateText;
	private TextView localStateText;
	private TextView activeStateText;
	private ImageView loginStateIcon,localStateIcon,activeStateIcon;
	/*****************详细功能**********************/

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root_view = inflater.inflate(R.layout.fragment_record_mechine, container, false);
		bindViews(root_view);
		// initRequests has to run after bindViews, because bindViews sets homeActivity and
		// initRequests passes it to BusManager and to the progress dialog.
		initRequests();
		return root_view;
	}

	/**
	 * Builds fresh brightness and volume requests and fetches the shared BusManager for the host
	 * activity. The progress dialog is created once per view, with a dismiss callback bound to
	 * this fragment.
	 */
	private void initRequests() {
		brightnessRequest = new BrightnessRequest();
		volumeRequest = new VolumeRequest();
		connectionManager = BusManager.getInstance(homeActivity);
		// 业务请求
		progressDialog = ProgressDialogs.createMessageDialog(homeActivity,
				"正在位置授权中……");
		progressDialog.setOnDismissListener(new DialogDismissCallback(this));
	}

	// ----------------------------------------------------------------------------------------------------------------
	private LinearLayout connectedContainer;
	private TextView connectedText;
	private LinearLayout searchContainer;
	private LinearLayout searchDeviceContainer;

	private ImageView changeDeviceButton;
	DeviceBean device;

	private void bindViews(View root_view) {
		// homeActivity stays null under any other host, and almost every later step dereferences
		// it, so this fragment only works inside HomeActivity.
		if (getActivity() instanceof HomeActivity) {
			homeActivity = (HomeActivity) getActivity();
		}
		// -------------------------------------------------------------------------------------------------------
			/*这个是加载行车轨迹的*/
		runningTrackContainer = (LinearLayout) root_view
				.findViewById(R.id.container_goto_running_track);
		runningTrackContainer.setOnClickListener(this);
			
			/*这个是添加一个设备的*/
		searchDeviceContainer = (LinearLayout) root_view
				.findViewById(R.id.container_goto_search_device_click);
		searchDeviceContainer.setOnClickListener(this);
			
			/*这个是加载分享位置的*/
		shareLocationContainer = (LinearLayout) root_view
				.findViewById(R.id.container_goto_share_location);
		shareLocationContainer.setOnClickListener(this);
			
			/*这个是添加电子围栏的*/
		electricFenceContainer = (LinearLayout) root_view
				.findViewById(R.id.container_goto_add_electrical_fence);
		electricFenceContainer.setOnClickListener(this);
			
			/*这个是加载设备亮度的*/
		brightnessContainer = (LinearLayout) root_view
				.findViewById(R.id.container_goto_brightness);
		brightnessContainer.setOnClickListener(this);
			
			/*这个是加载设备音量的*/
		voiceContainer = (LinearLayout) root_view
				.findViewById(R.id.container_goto_voice);
		voiceContainer.setOnClickListener(this);

			
			/*这个是加载设备名称的logo*/
		connectedContainer = (LinearLayout) root_view.findViewById(R.id.container_device_connect_success);
		connectedText = (TextView) connectedContainer.findViewById(R.id.tv_device_connect_success);
		searchContainer = (LinearLayout) root_view.findViewById(R.id.container_goto_search_device);		
		changeDeviceButton = (ImageView) root_view
				.findViewById(R.id.iv_change_device);
		changeDeviceButton.setOnClickListener(this);
		// The panel starts in the disconnected look; onResume switches it to connected once it
		// finds a device with link status 1.
		showConnected(false);
		
			/*这个是加载设备拍照的*/
		photographContainer = (LinearLayout) root_view
				.findViewById(R.id.container_goto_photograph);
		photographContainer.setOnClickListener(this);
		
			/*这个是加载设备的缩略图*/
		thumbnailContainer = (RelativeLayout) root_view.findViewById(R.id.container_show_photo_thumble);
		thumbnailView = (ImageView) root_view.findViewById(R.id.iv_show_photo_thumble);
		// The quit area hides the thumbnail container through HideThumbnailListener.
		thumbnailView.setOnClickListener(new ViewImageListener(this));
		((RelativeLayout) root_view.findViewById(R.id.container_goto_photograph_down_load)).setOnClickListener(
		        new DownloadClickListener(this));
		((RelativeLayout) root_view.findViewById(R.id.container_goto_photograph_down_load_quit)).setOnClickListener(
		        new HideThumbnailListener(this));
		
			/*初始化导航功能的*/
		navigationContainer = (LinearLayout) root_view
				.findViewById(R.id.container_goto_navigation);
		navigationContainer.setOnClickListener(this);
		
			/*初始化音乐功能的*/
		musicContainer = (LinearLayout) root_view
				.findViewById(R.id.container_goto_music);
		musicContainer.setOnClickListener(this);
		
			/*初始化关机的*/
		shutDownContainer = (LinearLayout) root_view
				.findViewById(R.id.container_goto_shut_down);
		shutDownContainer.setOnClickListener(this);
		
			/*初始化停车监控功能的*/
		parkMonitorContainer = (LinearLayout) root_view
				.findViewById(R.id.container_goto_park_monitor);
		parkMonitorContainer.setOnClickListener(this);
		
		
		shutDownIcon = (ImageView) root_view.findViewById(R.id.iv_shut_down);
		loginStateText = (TextView) root_view.findViewById(R.id.tv_state_device_login);
		localStateText = (TextView) root_view.findViewById(R.id.tv_state_device_local);
		activeStateText = (TextView) root_view.findViewById(R.id.tv_state_device_active);

		loginStateIcon = (ImageView) root_view.findViewById(R.id.iv_state_device_login);
		localStateIcon = (ImageView) root_view.findViewById(R.id.iv_state_device_local);
		activeStateIcon = (ImageView) root_view.findViewById(R.id.iv_state_device_active);
	}

	/**
	 * Switches between the search prompt and the connected banner with its change-device button.
	 * INVISIBLE rather than GONE keeps both in the layout, so the header does not shift.
	 */
	private void showConnected(boolean connected) {
		if (connected) {
			searchContainer.setVisibility(View.INVISIBLE);
			connectedContainer.setVisibility(View.VISIBLE);
			changeDeviceButton.setVisibility(View.VISIBLE);
		} else {
			searchContainer.setVisibility(View.VISIBLE);
			connectedContainer.setVisibility(View.INVISIBLE);
			changeDeviceButton.setVisibility(View.INVISIBLE);
		}
	}

	// ----------------------------------------------------------------------------------------------------------------

	/** -----------给服务器发送指令的-----------**/
	BrightnessRequest brightnessRequest;
	VolumeRequest volumeRequest;
	BusManager connectionManager;
	String deviceAddress;
	/** 位置分享返回的URL */
	String deviceName;
	
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	/**
	 * An empty string means logged out. Each onResume reloads it, and every login-gated tile
	 * compares it with "".
	 */
	private String userIdentify = "";		/*获取保存登录返回的Identify,用于判断用户是否登录*/		
	@Override
	public void onResume() {
		super.onResume();
		SharedPreferences sharedPreferences = homeActivity.getSharedPreferences(getResources().getString(R.string.LOGIN_BACK_INFO_SAVE_NAME),
				Context.MODE_PRIVATE);
		userIdentify = sharedPreferences.getString("Identify", "");
		device = connectionManager.getCurrentDevice();
		// Only link status 1 counts as connected; any other status is treated like a null device
		// and shows the search prompt.
		if (device != null && device.getLinkStatus() == 1) {
			String deviceName = homeActivity.getResources().getString(R.string.text_device_connect_success)+ device.getDriverName();
			connectedText.setText(deviceName);
			showConnected(true);
			// 0 selects the active shutdown icon.
			updateShutDownIcon(0);
		} else {
			showConnected(false);
			SharedPreferences carStatusPref = homeActivity.getSharedPreferences(AppPrefs.carStatusPrefName,Context.MODE_PRIVATE);
			// The stored car status defaults to 1, which is the gray icon, and the preference file
			// and key share one name. A stored value other than 0 or 1 leaves the icon as it was.
			shutDownState = carStatusPref.getInt(AppPrefs.carStatusPrefName,1);
			if (shutDownState == 0) {
				updateShutDownIcon(shutDownState);
			} else if (shutDownState == 1) {
				updateShutDownIcon(shutDownState);
			}
		}
		// The listener is registered on every resume and removed in onPause, so server messages
		// reach this fragment only while it is in the foreground.
		connectionManager.addActivityListener(homeActivity, deviceEventListener);
		refreshDeviceStatus();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		connectionManager.removeActivityListener(homeActivity, deviceEventListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("RecordMechineFragment   onDestroy");
		connectionManager.removeActivityListener(homeActivity, deviceEventListener);
		// Leaving the fragment always stores car status 1. The next onResume without a linked
		// device therefore reads 1 and shows the gray shutdown icon.
		AppPrefs.saveCarStatus(1, homeActivity);
	}


	@Override
	public void onStop() {
		super.onStop();
		// Marks the TimeoutCallback as timed out as soon as the fragment stops.
		deviceStateListener.setTimedOut(true);
	}

	@Override
	public void onClick(View v) {
		// Most tiles first call their instruction's Toast with the current device and identify,
		// then act only for a logged-in user or a device with link status 1. The device used is
		// the one loaded in onResume or by the device callbacks; only brightness and voice reload
		// it here.
		switch (v.getId()) {
		case R.id.container_goto_search_device_click:	/*搜索并添加可以使用的设备*/
			Intent intent1 = new Intent(homeActivity, FindDeviceActivity.class);
			startActivityForResult(intent1, REQUEST_SEARCH_DEVICE);
			break;
		// Changing device opens the same search screen as adding one, but without waiting for a
		// result.
		case R.id.iv_change_device:	/*切换设备*/
			Intent intent5 = new Intent(homeActivity, FindDeviceActivity.class);
			startActivity(intent5);
			break;
		case R.id.container_goto_music:	/*音乐播放列表界面*/
			startActivity(new Intent(homeActivity, MusicPlayListShowActivity.class));
			 TCAgent.onEvent(homeActivity, "音乐");
			break;
		case R.id.container_goto_navigation:	/*进入导航界面*/
			new NavigationInstruction2(device, userIdentify).Toast(homeActivity, homeActivity);
			// With no device, a logged-in user goes through the flow notice. NavigationActivity
			// opens at once only when readNotifyState returns true; otherwise NavigationOrderCallback
			// opens it on Wi-Fi and the flow notice on mobile data. Any non-null device opens
			// navigation directly, whatever its link status.
			if (device==null) {
				if (!"".equals(userIdentify)) {
					boolean allow=new OpenNavigationAction(this, homeActivity).readNotifyState();
					if (allow) {
						startActivity(new Intent(homeActivity, NavigationActivity.class));
					} else {
						new NavigationOrderCallback(this, homeActivity);
					}
				}
			}else {
				startActivity(new Intent(homeActivity, NavigationActivity.class));
			}
			TCAgent.onEvent(homeActivity, "导航");
			break;
		// With no device, a logged-in user who is not already photographing sets the busy flag.
		// The command is then sent at once when readNotifyState allows it; otherwise it is left to
		// PhotoOrderCallback. A device that exists but is not linked does nothing here.
		case R.id.container_goto_photograph:	/*拍照并且下载照片*/
			new PhotographInstruction2(device,userIdentify).Toast(homeActivity, homeActivity);
			if (device==null) {
				if (!"".equals(userIdentify)) {
					if (!photographing) {				
						photographing = true;
						boolean allow=new PhotographOrderTask(this, homeActivity).readNotifyState();
						if (allow) {
							ToastUtil.showToastOnUiThread(homeActivity, homeActivity, homeActivity.getResources().getString(R.string.photograph_order_success));
							sendPhotographCommand();
						} else {
							new PhotoOrderCallback(this, homeActivity);
						}
						// The busy flag is set before this task starts, and taps arriving while
						// photographing is true are ignored.
						new Thread(new BusyFlagResetTask(this)).start();
					}
				}
				break;
			}else if(device.getLinkStatus() == 1) {				
				if(!photographing) {				
					 ToastUtil.showToastOnUiThread(homeActivity, homeActivity,
					 homeActivity.getResources().getString(R.string.photograph_order_success));
					photographing = true;// 业务进行中标志
					requestPhotograph();
					// 启线程恢复标志位
					new Thread(new BusyFlagResetTask(this)).start();
					TCAgent.onEvent(homeActivity, "拍照");
				} 
			}
			break;
		// Share location, the fence and park monitor need only a login, not a device. With an
		// empty identify, nothing happens beyond the instruction's Toast.
		case R.id.container_goto_share_location:	/*位置授权*/
			new LocationAuthInstruction(device,userIdentify).Toast(homeActivity, homeActivity);
			if (!"".equals(userIdentify)) {
				new ShutdownOrderCallback(this, homeActivity);
			}
			break;
		case R.id.container_goto_add_electrical_fence:	/*电子围栏*/
			new ElectricalFenceInstruction(device, userIdentify).Toast(homeActivity, homeActivity);
			if (!"".equals(userIdentify)) {
				new ElectricFenceCallback(this, homeActivity);
			}
			break;
		case R.id.container_goto_park_monitor:	/*停车监控*/
			new ParkMonitorInstruction(device, userIdentify).Toast(homeActivity, homeActivity);
			if (!"".equals(userIdentify)) {
				new ParkMonitorCallback(this, homeActivity);
			}
			break;
		case R.id.container_goto_brightness:	/*设备亮度*/
			// The device is reloaded from BusManager first, so a device linked since onResume is
			// seen. The popup starts at the device's stored brightness and is anchored at the
			// bottom centre of the tile found in the activity's views.
			device=connectionManager.getCurrentDevice();
			if (device == null) {
				new BrightnessInstruction(device,userIdentify).Toast(homeActivity, homeActivity);
			} else if (device.getLinkStatus() == 1) {
				brightnessValue = device.getBrightness();
				controlPopup = new BatteryProgressListener(this, homeActivity, clickListener,MODE_BRIGHTNESS, brightnessValue);
				controlPopup.showAtLocation((View) homeActivity.findViewById(R.id.container_goto_brightness), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0, 0);
			}
			break;
		case R.id.container_goto_voice:	/*设备音量*/
			device=connectionManager.getCurrentDevice();
			if (device==null) {
				new VolumeInstruction(device, userIdentify).Toast(homeActivity, homeActivity);
			}else if (device.getLinkStatus()==1) {
				volumeValue = device.getVolume();
				// The volume popup gets 1 as its mode argument and the device's stored volume as
				// its start value.
				controlPopup = new SignalProgressListener(this, homeActivity,clickListener,1, volumeValue);
				controlPopup.showAtLocation((View) homeActivity.findViewById(R.id.container_goto_voice), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
			}
			break;
		case R.id.container_goto_shut_down:	/*设备关机*/
			// With no device, a logged-in user goes to CarStatusCallback; a linked device gets a
			// confirmation dialog. The confirm label sits on the negative button and the cancel
			// label on the positive one, so ShutdownNoOfferListener runs on confirm.
			new ShutdownInstruction(device, userIdentify).Toast(homeActivity, homeActivity);
			if (device==null) {
				if (!"".equals(userIdentify)) {
					new CarStatusCallback(this, homeActivity);
				}
			}else if (device.getLinkStatus() == 1) {
				AlertDialog dialog_3=new AlertDialog.Builder(homeActivity).setIcon(R.drawable.ic_launcher_default).setTitle("关机确认：").setMessage("您是否真的要关机？")
				.setNegativeButton("确定", new ShutdownNoOfferListener(this)).setPositiveButton("取消", new DialogDismissClickListener(this)).create();
				dialog_3.show();
			}
			TCAgent.onEvent(homeActivity, "关机");
			break;
		case R.id.container_goto_running_track:	/*行车轨迹*/
			new RunningTrackInstruction(device,userIdentify).Toast(homeActivity, homeActivity);
			if (!"".equals(userIdentify)) {
				new RunningTrackCallback(this, homeActivity);
			}	
			break;
		default:
			break;
		}
	}
	
	/**
	 * Same dialog as the shutdown tile's, except that the confirm label triggers
	 * ShutdownConfirmListener instead of ShutdownNoOfferListener.
	 */
	final void showShutDownDialog() {
		AlertDialog dialog = new AlertDialog.Builder(homeActivity).setIcon(R.drawable.ic_launcher_default).setTitle("关机确认：").setMessage("您是否真的要关机？")
				.setNegativeButton("确定", new ShutdownConfirmListener(this)).setPositiveButton("取消", new DialogDismissClickListener(this)).create();
		dialog.show();
	}

	/**
	 * Each raw command is a Body with action 0 and message type 1, sent through BusManager; only
	 * the business code differs between brightness, photograph and record.
	 */
	final void sendBrightnessCommand() {
		Body data = new Body();
		data.setAction((byte) 0);
		data.setBusinesscode(131073);
		data.setMsgtype((byte) 1);
		connectionManager.send(data);
	}
	
	/**
	 * Called directly on a permitted photograph tap when there is no device, and from
	 * PhotographOrderTask.onConfirm.
	 */
	final void sendPhotographCommand() {
		Body data = new Body();
		data.setAction((byte) 0);
		data.setBusinesscode(393217);
		data.setMsgtype((byte) 1);
		connectionManager.send(data);
	}
	
	private void sendRecordCommand() {
		Body data = new Body();
		data.setAction((byte) 0);
		data.setBusinesscode(524289);
		data.setMsgtype((byte) 1);
		connectionManager.send(data);
	}

    private void requestPhotograph() {
        PhotographInstruction requestPhotograph = new PhotographInstruction();
        // The file listener is set before the request is sent, so a reply that arrives quickly
        // already finds its handler.
        connectionManager.setFileListener(new FileSelectedHandler(this));
        connectionManager.sendRequest(requestPhotograph);
    }



	@Override
	// 在FindDeviceActivity中选择了一个设备完成之后返回
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	// ----------------------------------------------------------------------------------------------------------------
	Body sharedBody;
	private int brightnessValue;
	private int volumeValue;
	Handler photoHandler = new PhotoHandler(this);
	
	/**
	 * Registered with BusManager in onResume and removed in onPause and onDestroy.
	 */
	private StringCallback deviceEventListener = new ServerMessageListener(this);
	/** 车机启动状态 **/
	int shutDownState = -1;
	
	TimeoutCounter deviceStateListener = new TimeoutCallback(this);
	
	@Override
	public void onDeviceUpdated(DeviceBean device) {
	}

	@Override
	public void onDeviceConnected(DeviceBean device) {
	}

	@Override
	public void onDeviceDisconnected(DeviceBean device) {
		// Clearing device makes every device-gated tile take its no-device path until a status
		// change or a resume sets it again.
		this.device = null;
		showConnected(false);
		refreshDeviceStatus();
	}

	@Override
	public void onDeviceStatusChanged(DeviceBean device) {
		// Any status change is treated as connected: the banner shows the driver name and the
		// shutdown icon turns active, whatever the link status. The device must be non-null,
		// because its driver name is read.
		this.device=device;
		String deviceName = homeActivity.getResources().getString(
				R.string.text_device_connect_success)
				+ device.getDriverName();
		connectedText.setText(deviceName);
		showConnected(true);
		updateShutDownIcon(0);
		refreshDeviceStatus();
	}

	// ----------------------------------------------------------------------------------------------------------------

	void openPhotoUrl(String string) {
		// Hands the address to a ShareCallback, built with the host activity as both of its
		// context arguments.
		new ShareCallback(this, homeActivity, homeActivity, string);

	}

	/**
	 * 1 shows the gray icon and 0 the active selector. Any other value, for example the initial
	 * -1, keeps the current image.
	 */
	void updateShutDownIcon(int shutDownState) {
		Log.i("1", "isShutDown:"+shutDownState);
		if (shutDownState == 1) {
			shutDownIcon.setImageResource(R.drawable.iv_bg_goto_shutdown_gray);
		} else if (shutDownState == 0) {
			shutDownIcon.setImageResource(R.drawable.iv_bg_goto_shut_down_selector);
		}
	}

	/*****************以下是拍照功能的********************/
	// ----------------------------------------------------------------------------------------------------------------

	private OnekeyShare shareDialog;
	ProgressDialog progressDialog;

	/**
	 * 业务执行中标记 业务启线程结束后会重置这个标志
	 */
	// 当前正在执行拍照
	boolean photographing;
	boolean recording;
	/** 推送的照片还未查看 */
	boolean photoPending;

	private LinearLayout photographContainer;// 拍照LOGO
	/** 拍照后显示的缩略图的父容器 */
	RelativeLayout thumbnailContainer;
	/** 拍照后显示的缩略图 */
	ImageView thumbnailView;
	
	String imagePath;
	
	/**
	 * Holds the brightness or volume popup last shown; each tap on those tiles replaces it with a
	 * new one.
	 */
	ProgressPopup controlPopup;

	/*****************详细功能的Button的监听事件**********************/
	View.OnClickListener clickListener = new TabSwitchListener(this);

	/***** 更新UI **/
	private void refreshDeviceStatus() {
		// Sets the three status icons: local from whether a device is held, login from whether
		// userIdentify is empty, and active from the stored DeviceStatus.
		if (device == null) {
			localStateIcon.setImageResource(R.drawable.iv_state_device_disconnected);
		} else {
			localStateIcon.setImageResource(R.drawable.iv_state_device_connected);
		}
		if ("".equals(userIdentify)) {
			loginStateIcon.setImageResource(R.drawable.iv_state_device_disconnected);
		} else {
			loginStateIcon.setImageResource(R.drawable.iv_state_device_connected);
		}
		// Only the active icon needs the activity to read preferences, so only that part is
		// guarded against a null homeActivity.
		if (homeActivity!=null) {
			String deviceStatus=homeActivity.getSharedPreferences("user_back_info", Context.MODE_PRIVATE).getString("DeviceStatus", "");
			Log.e("aaa", "DeviceStatus:"+deviceStatus);
			// A missing DeviceStatus, read as "", is shown like "3" as disconnected; any other
			// value, such as "1", shows connected.
			if ("3".equals(deviceStatus)||"".equals(deviceStatus)) {
				activeStateIcon.setImageResource(R.drawable.iv_state_device_disconnected);
			} else {
				activeStateIcon.setImageResource(R.drawable.iv_state_device_connected);
			}
		}
		
	}


}
