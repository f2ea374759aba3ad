/*
 * Hosts an AMap map in one of two modes, chosen by whether the launching intent carries a "fence"
 * extra. In fence mode the user taps the map to pick a centre, steps the radius with the +/-
 * buttons and confirms. A fence add or update body is then sent through deviceManager. Otherwise
 * the user searches places by typed text or by a voice result returned from
 * NavigationVoiceActivity. The user browses the hits in a pager or a list dialog and confirms one,
 * and its coordinates are sent to the device. Each send shows a progress dialog and starts the
 * mapController timer, and dismissing any of those dialogs marks the timer timed out.
 */
package com.garnozo.phone;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.google.gson.JsonObject;
import com.tendcloud.tenddata.TCAgent;
import com.garnozo.bean.DeviceBean;
import com.garnozo.log.Logger;
import com.garnozo.phone.adapter.NavigationAddressAdapter;
import com.garnozo.phone.adapter.ViewPagerAdapter;
import com.garnozo.phone.baseactivity.DeviceChangeStatusActivity;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.dialog.VideoDialog;
import com.garnozo.phone.map.MapController;
import com.garnozo.phone.map.PlaceInfo;
import com.garnozo.phone.map.PlaceListener;
import com.garnozo.phone.popup.PublicHelpPopup;
import com.garnozo.phone.timeout.TimeoutCounter;
import com.garnozo.phone.util.LogUtils;
import com.garnozo.phone.util.ProgressDialogs;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.socket.bean.Body;
import com.garnozo.socket.bean.ElectricalFenceBean;
import com.garnozo.socket.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航页面，同时用于在地图上设置电子围栏
 */
@SuppressLint("HandlerLeak")
public class NavigationActivity extends DeviceChangeStatusActivity
		implements ViewPager.OnPageChangeListener, View.OnClickListener {

	protected static final String TAG = "NavigationActivity";
	private static final long TIMEOUT_MS = 10000L;
	private static final int MSG_TIMEOUT = 5;
	private static final int MODE_NONE = 0;
	protected static final int MODE_ADD = 2;
	protected static final int MODE_UPDATE = 3;
	protected static final int MODE_ADDRESS = 4;
	protected static final int MODE_CAR = 6;
	private MapView mapView;
	MapController mapHelper;
	TextView searchButton;
	private EditText searchEdit;
	private ListView searchList;
	Dialog searchListDialog;
	private ImageView leftArrow;
	private ImageView rightArrow;
	private LinearLayout pagerContainer;
	private ImageView voiceButton;
	/**
	 * Backs searchAdapter for the list dialog; refilled in onPoiResults and emptied when the
	 * search box is cleared, each change followed by notifyDataSetChanged.
	 */
	List<PlaceInfo> searchAddresses;
	ProgressDialog loadingDialog;
	ProgressDialog shareDialog;
	String identity = "";
	/**
	 * Despite its name this mirrors whether the result pager is showing; it is written only by
	 * setPagerVisible and read by onBackPressed.
	 */
	private boolean voiceVisible;
	private VoiceNavigationPanel voicePanel;
	ProgressDialog fenceLoadingDialog;
	VideoDialog searchDialog;
	private ImageView personMarkerButton;
	private ImageView carMarkerButton;
	private ImageView fenceMarkerButton;
	/**
	 * Fence centre used by drawFenceCircle and the fence camera button; set when the map reports a
	 * located place in fence mode.
	 */
	LatLng fenceLatLng;
	/**
	 * The car camera button shows a toast while this is still null.
	 */
	LatLng carLatLng;
	NavigationAddressAdapter searchAdapter;
	/**
	 * One inflated card per POI result, shared with pagerAdapter, so it must be rebuilt before
	 * notifying the adapter.
	 */
	List<View> pageViews;
	ViewPagerAdapter pagerAdapter;
	ViewPager addressPager;
	/**
	 * Index of the pager page on screen; the arrow buttons step from it and clickListener pushes
	 * the place at this index.
	 */
	int currentPage;
	int previousIndex = 0;
	int nextIndex = 0;
	ArrayList<PlaceInfo> searchPlaces;
	private Body addressBody;
	private Body fenceBody;// 设置电子围栏信息消息
	private ImageView confirmButton;
	String pendingText = "";
	private Dialog confirmDialog;
	TextView addressNameText;
	private RelativeLayout addressPanel;
	View fenceView;
	private ImageView decreaseButton;
	private ImageView addButton;
	private TextView radiusText;
	DeviceBean deviceBean;
	private String voiceAddress;
	private Body pendingBody;
	/**
	 * When true, newly arrived POI results do not reveal the pager; set after an empty result,
	 * cleared by a new typed search or by back.
	 */
	boolean searchPending;
	private OnekeyShare shareMenu;
	boolean fenceMode;
	boolean fenceCentered;
	/**
	 * Radius in metres, kept on the ladder 100, 200, 400, 600, 800, 1000 by the +/- handlers in
	 * onClick.
	 */
	private int fenceRadius = 100;
	/**
	 * Last place reported by onLocated; its name and coordinates feed the fence confirm dialog and
	 * both fence send methods.
	 */
	PlaceInfo searchResult;
	/**
	 * A single options object reused for every redraw, so each drawFenceCircle call overwrites its
	 * centre and radius.
	 */
	private CircleOptions circleOptions = new CircleOptions();
	/**
	 * Intent extra "fence"; non-null switches onLocated, the help image and initViews into
	 * fence-setting behaviour.
	 */
	String fenceName;
	/**
	 * Existing fence passed as "fenceObject"; when present the confirm dialog sends an update
	 * carrying its FenceID instead of an add.
	 */
	private ElectricalFenceBean fenceObject;

	private PlaceListener mapListener = new PlaceListener() {

		@Override
		public void onLocated(PlaceInfo info) {
			// Stored before branching so the fence confirm button and the send methods can read
			// the chosen place in either mode.
			searchResult = info;
			if (fenceName != null) {
				/* 设置围栏模式：以选中位置为围栏中心 */
				fenceLatLng = new LatLng(info.getLatitude(),
						info.getLongitude());
				addressNameText.setText(info.getName());
				fenceView.setVisibility(View.VISIBLE);
				// Redraws at the current radius so the circle follows the new centre; the returned
				// circle is kept so the next redraw can remove it.
				mapHelper.accuracyCircle = drawFenceCircle(fenceRadius);
				return;
			}
			/* 导航模式 */
			confirmPushAddress(info);
		}

		@Override
		public void onPlaceSelected(PlaceInfo place) {
			addressNameText.setText(place.getName());
		}

		@Override
		public void onError(int error) {
			searchDialog.dismiss();
		}

		@Override
		public void onPoiResults(final ArrayList<PlaceInfo> result) {
			searchDialog.dismiss();
			searchPlaces = result;
			// Old cards and list entries are dropped first so successive searches do not
			// accumulate pages.
			pageViews.clear();
			searchAddresses.clear();
			if (result != null && result.size() > 0) {
				for (int i = 0; i < result.size(); i++) {
					View itemView = LayoutInflater.from(NavigationActivity.this)
							.inflate(
									R.layout.activity_card_item_map_show_address,
									null);
					TextView nameText = (TextView) itemView
							.findViewById(R.id.electric_fence_name);
					nameText.setText(result.get(i).getName());
					// All cards share clickListener, which acts on currentPage rather than on the
					// card that was tapped.
					itemView.setOnClickListener(clickListener);

					pageViews.add(itemView);
				}
				searchAddresses.addAll(result);
				pagerAdapter.notifyDataSetChanged();
				// Starts on the first hit and moves the marker there, matching what onPageSelected
				// would do for page 0.
				currentPage = 0;
				addressPager.setCurrentItem(0);
				if (!searchPending) {
					setPagerVisible(true);
				}
				mapHelper.setMarkerPosition(result.get(0));
			} else {
				// A null or empty result still notifies the adapter so the emptied pages
				// disappear, then hides the pager and sets searchPending.
				pagerAdapter.notifyDataSetChanged();
				setPagerVisible(false);
				searchPending = true;
				ToastUtil.showLongToastOnUiThread(NavigationActivity.this,
						NavigationActivity.this, "没有搜索到结果，请重试");
			}
			searchAdapter.notifyDataSetChanged();
		}

	};

	private StringCallback deviceListener = new NavigationSocketListener(this);

	/** 服务器回复：分享链接、推送地址、围栏设定 */
	Handler fenceHandler = new NavigationStatusHandler(this);

	/** 收到车辆位置 */
	Handler uiHandler = new NavigationCarPositionHandler(this);

	String shareUrl;

	/**
	 * Expects the share link as a String in msg.obj; the progress dialog is closed even when obj
	 * is something else.
	 */
	Handler shareHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			shareDialog.dismiss();
			if (msg.obj instanceof String) {
				shareLocation((String) msg.obj);
			}
		}
	};

	/**
	 * Closes both the navigation and fence progress dialogs whichever request was pending, and
	 * shows msg.obj as a toast only when it is a String.
	 */
	Handler dialogHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			loadingDialog.dismiss();
			fenceLoadingDialog.dismiss();
			if (msg.obj instanceof String) {
				ToastUtil.showToastOnUiThread(NavigationActivity.this,
						NavigationActivity.this, (String) msg.obj);
			}
		}
	};

	/**
	 * Receives the MSG_TIMEOUT posted in fence mode TIMEOUT_MS (10 s) after the car position
	 * request; onDestroy removes it so it cannot fire afterwards.
	 */
	Handler timeoutHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_TIMEOUT) {
				ToastUtil.showToastOnUiThread(NavigationActivity.this,
						NavigationActivity.this, "未获取到您的爱车位置！");
			}
		}
	};

	/**
	 * Timeout counter started before each device send; the three progress dialogs and onStop all
	 * call setTimedOut(true) on it.
	 */
	TimeoutCounter mapController = new NavigationTimeoutCallback(this);

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Guards the index against a stale or absent result list before opening the confirm
			// dialog.
			if (searchPlaces != null && currentPage < searchPlaces.size()) {
				confirmPushAddress(searchPlaces.get(currentPage));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navigation);
		// initData must run first: initViews and the listeners use searchListDialog,
		// searchAddresses and the dialogs it creates.
		initData();
		initViews(savedInstanceState);
	}

	/**
	 * 初始化对话框、设备连接与身份标识
	 */
	private void initData() {

		searchListDialog = new Dialog(NavigationActivity.this);
		searchListDialog.setContentView(R.layout.layout_listview_navigation_show);
		searchListDialog.setTitle("搜索地址");

		searchAddresses = new ArrayList<PlaceInfo>();
		deviceBean = deviceManager.getCurrentDevice();

		searchDialog = new VideoDialog(NavigationActivity.this);

		shareDialog = ProgressDialogs.createMessageDialog(
				NavigationActivity.this, "正在获取位置分享链接中……");

		loadingDialog = ProgressDialogs.createMessageDialog(
				NavigationActivity.this, "正在预约导航中……");

		fenceLoadingDialog = ProgressDialogs.createMessageDialog(
				NavigationActivity.this, "正在设定电子围栏中……");

		// Whether the dialog is closed by a reply handler or by the user, the pending timer is
		// marked timed out.
		loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				mapController.setTimedOut(true);
			}
		});

		fenceLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				mapController.setTimedOut(true);
			}
		});

		shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				mapController.setTimedOut(true);
			}
		});

		// The bus instance is fetched and the socket listener registered here; onDestroy removes
		// the same listener.
		deviceManager = BusManager.getInstance(NavigationActivity.this);

		deviceManager.addActivityListener(NavigationActivity.this, deviceListener);
		SharedPreferences spPreferences = getSharedPreferences(getResources()
				.getString(R.string.LOGIN_BACK_INFO_SAVE_NAME),
				Context.MODE_PRIVATE);
		// Only a non-empty stored identity is passed to Body.setIndentify; an empty one leaves it
		// untouched.
		identity = spPreferences.getString("Identify", "");
		if (!"".equals(identity)) {
			Body.setIndentify(identity);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		TCAgent.onPageStart(this, "NavigationActivity");
		// MapView needs each lifecycle event forwarded by hand, as in onPause, onDestroy and
		// onSaveInstanceState.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

		mapView.onPause();
		TCAgent.onPause(this);
		TCAgent.onPageEnd(this, "NavigationActivity");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapHelper.stopLocation();
		mapView.onDestroy();
		// Dropping a pending MSG_TIMEOUT keeps the car-position toast from appearing after the
		// activity is gone.
		timeoutHandler.removeMessages(MSG_TIMEOUT);
		deviceManager.removeActivityListener(this, deviceListener);
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		if (fenceLoadingDialog != null) {
			fenceLoadingDialog.dismiss();
		}
	}

	@Override
	protected void onStop() {

		super.onStop();
		mapController.setTimedOut(true);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@SuppressLint("InflateParams")
	private void initViews(Bundle savedInstanceState) {

		ImageView backButton = (ImageView) findViewById(R.id.iv_back_arrow_title);
		backButton.setOnClickListener(this);
		mapView = (MapView) findViewById(R.id.mv_map_show);
		// The MapView must receive onCreate with the saved state before MapController starts using
		// it.
		mapView.onCreate(savedInstanceState);

		mapHelper = new MapController(mapView, NavigationActivity.this);
		mapHelper.setListener(mapListener);
		searchButton = (TextView) findViewById(R.id.tv_goto_search);
		searchButton.setOnClickListener(this);
		searchEdit = (EditText) findViewById(R.id.edt_map_goto_search);

		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only an emptied box has an effect: it clears the dialog list, while the pager
				// cards stay as they were.
				String cache = searchEdit.getText().toString().trim();
				if ((cache == null || cache.length() == 0)) {
					if (searchAddresses.size() > 0 || searchAdapter.getCount() > 0) {
						searchAddresses.clear();
						searchAdapter.notifyDataSetChanged();
					}
				}
			}
		});

		// The result list lives inside searchListDialog's layout, not the activity layout, so it
		// is looked up on the dialog.
		searchList = (ListView) searchListDialog.findViewById(R.id.lv_navigation_show);

		searchAdapter = new NavigationAddressAdapter(searchAddresses);
		searchList.setAdapter(searchAdapter);// 绑定adapter
		{
			searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					PlaceInfo address = searchAddresses.get(position);
					// Tints the tapped row before asking whether to push that address.
					view.setBackgroundColor(0x1400f0ff);
					if (address != null) {

						confirmPushAddress(address);
					}
					
				}
			});
		}
		addressPager = (ViewPager) findViewById(R.id.vp_show_address_click);
		pageViews = new ArrayList<View>();
		pagerAdapter = new ViewPagerAdapter(pageViews);
		addressPager.setAdapter(pagerAdapter);
		addressPager.setOnPageChangeListener(NavigationActivity.this);
		addressPanel = (RelativeLayout) findViewById(R.id.relativeLayout1);

		/* viewpager */
		pagerContainer = (LinearLayout) findViewById(R.id.container_view_pager_show);
		voiceButton = (ImageView) findViewById(R.id.iv_navigation_voice);
		voiceButton.setOnClickListener(this);
		leftArrow = (ImageView) findViewById(R.id.iv_view_pager_lift_arrow);
		rightArrow = (ImageView) findViewById(R.id.iv_view_pager_right_arrow);
		leftArrow.setOnClickListener(this);
		rightArrow.setOnClickListener(this);

		// The pager stays hidden until the first search returns results.
		setPagerVisible(false);

		RelativeLayout rrContainer = (RelativeLayout) findViewById(R.id.container_activity_navigation);

		// The fence controls overlay is added in both modes; setFencePanelVisible below decides
		// whether it is shown.
		fenceView = LayoutInflater.from(this).inflate(
				R.layout.electrical_fence_add_map, null);
		rrContainer.addView(fenceView);

		addButton = (ImageView) fenceView.findViewById(R.id.iv_add_distance);
		addButton.setOnClickListener(this);
		decreaseButton = (ImageView) fenceView.findViewById(R.id.iv_decrease_distance);
		decreaseButton.setOnClickListener(this);
		
		confirmButton = (ImageView) fenceView
				.findViewById(R.id.iv_add_decrease_setting_comfirm);
		confirmButton.setOnClickListener(this);

		radiusText = (TextView) fenceView.findViewById(R.id.tv_add_distance);
		radiusText.setText(fenceRadius + "\u7c73");

		addressNameText = (TextView) fenceView
				.findViewById(R.id.tv_electrical_click_address_name);

		personMarkerButton = (ImageView) findViewById(R.id.iv_map_marker_person_position);
		personMarkerButton.setOnClickListener(this);

		fenceMarkerButton = (ImageView) findViewById(R.id.iv_map_marker_electrical_fence);
		fenceMarkerButton.setOnClickListener(this);

		carMarkerButton = (ImageView) findViewById(R.id.iv_map_marker_car_position);
		carMarkerButton.setOnClickListener(this);

		ImageView introduceButton = (ImageView) findViewById(R.id.iv_title_introduce);
		introduceButton.setOnClickListener(this);
	
		Intent mIntent = getIntent();
		// A non-null fence name selects fence mode; a null one selects navigation mode.
		fenceName = mIntent.getStringExtra("fence");
		fenceObject = mIntent.getParcelableExtra("fenceObject");

		/* 地图模式:设置电子围栏 */

		if (fenceName != null) {

			mapHelper.setLocationMarkerView(NavigationActivity.this);

			/* 获取当前车辆位置 */
			requestCarPosition();

			ToastUtil.showLongToastOnUiThread(NavigationActivity.this,
					NavigationActivity.this, "点击地图选定围栏中心!");

			// Unless removed first, the toast reporting that no car position arrived fires 10 s
			// later.
			timeoutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_MS);

			mapHelper.addHeadMarker(NavigationActivity.this);
			mapHelper.setCircleRadius(fenceRadius, NavigationActivity.this);

			if (fenceObject != null) {
				LatLng mLatLng = new LatLng(fenceObject.getLat(),
						fenceObject.getLng());
				Log.i("1", "fenceObject:latitude:" + mLatLng.latitude);
				// Editing an existing fence: the map starts at the stored centre and fenceCentered
				// records that.
				mapHelper.setMarkerAndReverseGeocode(mLatLng);

				fenceCentered = true;

			} else {
				// fenceMode is set only when a brand-new fence is being created.
				fenceMode = true;
			}
			// Hides the address panel and leaves the fence controls INVISIBLE until onLocated
			// makes them visible.
			setFencePanelVisible(false);
			introduceButton.setVisibility(View.GONE);
		} else {

			// voicePanel is still null at this point, so the toggle inside setFencePanelVisible is
			// skipped; hence the explicit setExpanded(false) below.
			setFencePanelVisible(true);

			View inView = LayoutInflater.from(this).inflate(
					R.layout.activity_voice_in_navigation, null);
			rrContainer.addView(inView);
			voicePanel = new NavigationSuggestView(this, inView, this);
			voicePanel.setExpanded(false);

		}

	}

	/**
	 * 主动请求当前车辆位置
	 */
	private void requestCarPosition() {
		Logger.d(TAG, "getCarPositonRequest");
		// The request carries no context; only the action, business code and message type are set.
		Body body = new Body();
		body.setAction((byte) 0x00);
		body.setBusinesscode(0x00070001);
		body.setMsgtype((byte) 0x01);
		deviceManager.send(body);
	}

	/**
	 * 设置viewPager显示
	 * 
	 * @param visible
	 */
	void setPagerVisible(boolean visible) {

		// Records pager visibility for onBackPressed before changing any view.
		setVoiceVisible(visible);
		if (visible) {
			pagerContainer.setVisibility(View.VISIBLE);
			leftArrow.setVisibility(View.VISIBLE);
			rightArrow.setVisibility(View.VISIBLE);
		} else {
			pagerContainer.setVisibility(View.GONE);
			leftArrow.setVisibility(View.GONE);
			rightArrow.setVisibility(View.GONE);
		}
		if (voicePanel != null) {
			// The voice panel's navigation entry is shown exactly when the pager is hidden.
			voicePanel.setVoiceNavVisible(!visible);
		}
	}

	private void setVoiceVisible(boolean visible) {
		voiceVisible = visible;
	}

	private boolean isVoiceVisible() {
		return voiceVisible;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_introduce:
			PublicHelpPopup popup = new PublicHelpPopup(NavigationActivity.this);
			if (fenceName != null) {
				popup.setImage(R.drawable.iv_intruduce_context_fence);
			} else {
				popup.setImage(R.drawable.iv_intruduce_context_navigation);
			}
			popup.showAsDropDown(findViewById(R.id.container_rr_title));
			break;
		case R.id.iv_navigation_voice:
			Intent intent = new Intent(this, NavigationVoiceActivity.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.tv_goto_search:
			String search = searchEdit.getText().toString().trim();
			// Input made only of spaces counts as empty, while "a b" passes and is searched as
			// typed.
			if (search.replace(" ", "").length() <= 0) {
				ToastUtil.showLongToastOnUiThread(NavigationActivity.this,
						NavigationActivity.this, "您没有输入文字");
			} else {
				searchDialog.show();
				mapHelper.searchPoi(search);
				// Clearing searchPending lets the results of this search reveal the pager.
				searchPending = false;
			}
			break;

		case R.id.iv_view_pager_lift_arrow:
			// For example, on page 0 the index becomes -1, so a toast is shown instead of moving.
			previousIndex = currentPage;
			previousIndex--;
			if (previousIndex < 0) {
				ToastUtil.showLongToastOnUiThread(NavigationActivity.this,
						NavigationActivity.this, "已经是第一个了！");
			} else {
				addressPager.setCurrentItem(previousIndex);
			}
			break;
		case R.id.iv_view_pager_right_arrow:
			nextIndex = currentPage;
			nextIndex++;
			// For example, with 3 cards and currentPage 2 the index becomes 3, which is not less
			// than 3, so a toast is shown.
			if (nextIndex >= pageViews.size()) {
				ToastUtil.showLongToastOnUiThread(NavigationActivity.this,
						NavigationActivity.this, "已经是最后一个了！");
			} else {
				addressPager.setCurrentItem(nextIndex);
			}
			break;
		case R.id.iv_add_distance:// 圈圈增大
			// Steps: 100 becomes 200, then 200 adds 200 up to 1000; at 1000 only a toast appears
			// and the value stays.
			if (fenceRadius < 200 && fenceRadius >= 100) {
				fenceRadius += 100;
			} else if (fenceRadius >= 200 && fenceRadius < 1000) {
				fenceRadius += 200;
			} else if (fenceRadius >= 1000) {
				ToastUtil.showLongToastOnUiThread(NavigationActivity.this,
						NavigationActivity.this, "已经到了围栏设置的上限值！");
			}
			radiusText.setText(fenceRadius + "\u7c73");
			// The label and circle are refreshed on every press, including at the limit where the
			// radius did not change.
			mapHelper.accuracyCircle = drawFenceCircle(fenceRadius);
			break;
		case R.id.iv_decrease_distance:
			// Steps back: 1000, 800, 600, 400, 200, then 200 becomes 100; at 100 only a toast
			// appears.
			if (fenceRadius <= 200 && fenceRadius > 100) {
				fenceRadius -= 100;
			} else if (fenceRadius >= 300 && fenceRadius <= 1000) {
				fenceRadius -= 200;
			} else if (fenceRadius <= 100) {
				ToastUtil.showLongToastOnUiThread(NavigationActivity.this,
						NavigationActivity.this, "已经到了围栏设置的下限值！");

			}
			radiusText.setText(fenceRadius + "\u7c73");
			mapHelper.accuracyCircle = drawFenceCircle(fenceRadius);
			break;
		case R.id.iv_add_decrease_setting_comfirm:// 确定
			if (null != searchResult) {
				// A located place with an empty name is rejected before any dialog is shown.
				if ("".equals(searchResult.getName())) {
					ToastUtil.showToastOnUiThread(NavigationActivity.this,
							NavigationActivity.this, "未获取到您设置的围栏信息");
					return;
				}
				/* 弹出对话框确定 */
				showFenceConfirm(
						searchResult.getName(),
						fenceRadius + "\u7c73",
						searchResult.getLatitude(),
						searchResult.getLongitude());
			}
			break;
		case R.id.iv_map_marker_person_position:// 个人位置
			// Before the first location fix this is null and the button does nothing.
			Location pt = mapHelper.getMyLocation();
			if (null != pt) {
				LatLng mLatLng = new LatLng(pt.getLatitude(), pt.getLongitude());
				mapHelper.moveCameraTo(mLatLng, 16);
			}
			break;
		case R.id.iv_map_marker_electrical_fence:// 电子围栏 位置

			if (fenceLatLng != null) {
				mapHelper.moveCameraTo(fenceLatLng, 16);
			} else {
				ToastUtil.showToastOnUiThread(NavigationActivity.this,
						NavigationActivity.this, "请先点击地图设置围栏！");
			}
			break;
		case R.id.iv_map_marker_car_position: // 车辆位置

			if (null != carLatLng) {
				mapHelper.moveCameraTo(carLatLng, 16);
			} else {
				ToastUtil.showToastOnUiThread(NavigationActivity.this,
						NavigationActivity.this, "未获取到您的爱车位置！");
			}
			break;
		case R.id.iv_back_arrow_title:// 返回键
			finish();
			break;
		}
	}

	/**
	 * 移除当前的围栏圆圈
	 */
	private void removeFenceCircle() {
		if (mapHelper.accuracyCircle != null) {
			mapHelper.accuracyCircle.remove();
		}

	}

	/**
	 * 按围栏半径重新画圈
	 * 
	 * @param meters
	 * @return
	 */
	private Circle drawFenceCircle(int meters) {
		// Removing first keeps only one fence circle on the map, provided callers store the
		// returned circle in mapHelper.accuracyCircle.
		removeFenceCircle();

		if (null != mapHelper) {
			mapHelper.setCircleRadius(meters, NavigationActivity.this);
		}
		circleOptions.strokeColor(getResources().getColor(
				R.color.text_color_title_blue));
		/* 设置笔宽度 */
		circleOptions.strokeWidth(2);
		/* 设置圆心坐标 */
		circleOptions.center(fenceLatLng);
		circleOptions.radius(meters * 1.0f);
		Circle circle = mapHelper.addCircle(circleOptions);
		// These are set on the added circle, so the final stroke width is 1 rather than the 2
		// given in the options.
		circle.setFillColor(Color.argb(0x64, 0x00, 0x00, 0x64));
		circle.setStrokeWidth(1f);
		return circle;
	}

	/**
	 * 设置电子围栏确认框
	 */
	private void showFenceConfirm(final String name, String distance,
			double latitude, double longitude) {
		AlertDialog fenceConfirm = new AlertDialog.Builder(
				NavigationActivity.this)
				.setIcon(R.drawable.ic_launcher_dialog)
				.setTitle("信息确认")
				.setMessage("电子围栏:" + name + "\n半径:" + distance)
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (fenceObject != null) {
							sendFenceUpdate();// 围栏修改
						} else {
							sendFenceAdd();
						}
					}
				})
				.setPositiveButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						arg0.dismiss();
					}
				}).create();
		fenceConfirm.show();

	}

	/**
	 * 增加电子围栏
	 */
	final void sendFenceAdd() {
		// Relies on searchResult being non-null, which the confirm button checks before this path
		// is reachable.
		fenceLoadingDialog.show(); // 电子围栏对话框 设置电子围栏

		fenceBody = new Body();
		fenceBody.setAction((byte) 0x00);
		fenceBody.setBusinesscode(0x00050004);
		fenceBody.setMsgtype((byte) 0x01);
		JsonObject context = new JsonObject();
		JsonObject fenceObject = new JsonObject();
		// The bean is built with a null id, so the FenceID property comes from that bean and the
		// payload is {"Fence":{FenceID, FenceName, Radius, Lat, Lng}}.
		ElectricalFenceBean fenceInBean = new ElectricalFenceBean(null, fenceRadius,
				searchResult.getName(), searchResult.getLatitude(),
				searchResult.getLongitude());
		fenceObject.addProperty("FenceID", fenceInBean.getFenceID());
		fenceObject.addProperty("FenceName", fenceInBean.getFenceName());
		fenceObject.addProperty("Radius", fenceInBean.getRadius());
		fenceObject.addProperty("Lat", fenceInBean.getLat());
		fenceObject.addProperty("Lng", fenceInBean.getLng());
		context.add("Fence", fenceObject);
		fenceBody.setContext(context);
		// The timer starts before the send so a reply can never arrive ahead of it.
		mapController.startTimer();
		deviceManager.send(fenceBody);
	}

	/**
	 * 围栏修改
	 */
	final void sendFenceUpdate() {
		fenceLoadingDialog.show();
		fenceBody = new Body();
		fenceBody.setAction((byte) 0x00);
		fenceBody.setBusinesscode(0x00050002);// 修改电子围栏指令
		fenceBody.setMsgtype((byte) 0x01);

		JsonObject context = new JsonObject();
		JsonObject fenceObject2 = new JsonObject();

		ElectricalFenceBean fenceInBean = new ElectricalFenceBean(null, fenceRadius,
				searchResult.getName(), searchResult.getLatitude(),
				searchResult.getLongitude());
		// The id comes from the fence being edited, while name, radius and coordinates come from
		// the newly chosen place.
		fenceObject2.addProperty("FenceID", fenceObject.getFenceID());
		fenceObject2.addProperty("FenceName", fenceInBean.getFenceName());
		fenceObject2.addProperty("Radius", fenceInBean.getRadius());
		fenceObject2.addProperty("Lat", fenceInBean.getLat());
		fenceObject2.addProperty("Lng", fenceInBean.getLng());
		context.add("Fence", fenceObject2);
		fenceBody.setContext(context);
		mapController.startTimer();
		deviceManager.send(fenceBody);
	}

	/* 切换地址栏与围栏设置控件 */
	private void setFencePanelVisible(boolean visible) {
		

		// true shows the address search panel and hides the fence controls; false hides the
		// address panel and pager and leaves the fence controls INVISIBLE.
		if (visible) {
			addressPanel.setVisibility(View.VISIBLE);
			fenceView.setVisibility(View.GONE);
		} else {
			addressPanel.setVisibility(View.GONE);
			pagerContainer.setVisibility(View.GONE);
			fenceView.setVisibility(View.INVISIBLE);

		}
		if (voicePanel != null) {
			voicePanel.setExpanded(!visible);
		}
		
	}

	@Override
	public void onBackPressed() {
		// Back first hides the result pager, then collapses the voice panel, and only then stops
		// location updates and leaves.
		if (isVoiceVisible()) {
			searchPending = false;
			setPagerVisible(false);
		} else if (isVoicePanelShown()) {
			voicePanel.setExpanded(false);
		} else {
			mapHelper.stopLocation();
			super.onBackPressed();
		}

	}

	public boolean isVoicePanelShown() {
		return voicePanel != null && voicePanel.isExpanded();
	}

	/**
	 * 位置授权分享功能
	 * 
	 * @param link
	 *            授权分享地址
	 */
	void shareLocation(String link) {
		// A new share menu is built on every call, with the link in its text.
		shareMenu = new OnekeyShare();
		// 关闭sso授权
		shareMenu.disableSSOWhenAuthorize();
		shareMenu.setTitle(getString(R.string.share));
		shareMenu.setText("位置授权:" + link);
		shareMenu.show(NavigationActivity.this);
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
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// Assumes searchPlaces holds this index; onPoiResults sets it before the pages are
		// created.
		currentPage = arg0;
		mapHelper.setMarkerPosition(searchPlaces.get(arg0));
	}

	/**
	 * 确认推送此地址
	 * 
	 * @param address
	 */
	void confirmPushAddress(PlaceInfo address) {
		String mAddresName = address.getName();
		confirmDialog = new AlertDialog.Builder(NavigationActivity.this)
				.setIcon(R.drawable.ic_launcher_dialog).setTitle("地址确认")
				.setMessage("是否推送 " + mAddresName + "?")
				.setNegativeButton("确定", new NavigationOrderConfirmListener(this, mAddresName, address))
				.setPositiveButton("取消", new dialogDismiss()).create();
		// Back can cancel the dialog but a touch outside cannot; confirming hands this activity,
		// the name and the place to NavigationOrderConfirmListener.
		confirmDialog.setCancelable(true);
		confirmDialog.setCanceledOnTouchOutside(false);
		confirmDialog.show();
	}

	/**
	 * 回调取消推送地址
	 */
	class dialogDismiss implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			arg0.dismiss();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 0 matches the voice button's startActivityForResult; the returned text is
		// searched as if typed, but searchPending is not reset here.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			voiceAddress = data.getStringExtra("address_voice");
			searchDialog.show();
			mapHelper.searchPoi(voiceAddress);
			LogUtils.infoWithTag("onActivityResult", voiceAddress);
		}
	}

	/**
	 * 把导航地址发送给车机
	 * 
	 * @param address
	 */
	void sendAddressToDevice(PlaceInfo address) {
		// Sends {"lat","lng"} of the place; the loading dialog stays up until a reply handler or
		// the user dismisses it.
		loadingDialog.show();
		
		addressBody = new Body();
		addressBody.setAction((byte) 0x00);
		addressBody.setBusinesscode(0x00030002);
		addressBody.setMsgtype((byte) 0x01);

		JsonObject context = new JsonObject();
		context.addProperty("lat", address.getLatitude());
		context.addProperty("lng", address.getLongitude());
		addressBody.setContext(context);
		mapController.startTimer();
		deviceManager.send(addressBody);

	}

}
