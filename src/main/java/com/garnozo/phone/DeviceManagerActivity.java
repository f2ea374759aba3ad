/*
 * Shows the user's bound devices in a swipe list and lets the user scan, bind, activate and unbind
 * devices by sending Body requests over the shared BusManager. onCreate runs setupDialogs before
 * initViews. setupDialogs registers socketListener with the bus, builds four progress dialogs with
 * their own dismiss listeners, and sends the device-list request at once. Each request method
 * builds a new Body with action 0, message type 1 and its own business code, adds a DeviceID
 * context where a device is involved, shows its dialog and starts the one requestTimer that all
 * requests share. Replies come back through socketListener and handler, and onDestroy removes the
 * listener and closes the dialogs.
 */
package com.garnozo.phone;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.baseactivity.DeviceChangeStatusActivity;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.timeout.TimeoutCounter;
import com.garnozo.phone.util.ProgressDialogs;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.socket.bean.BindDeviceInfo;
import com.garnozo.socket.bean.Body;
import com.garnozo.socket.callback.StringCallback;
import com.garnozo.swipemenulistview.SwipeMenuItem;
import com.garnozo.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class DeviceManagerActivity extends DeviceChangeStatusActivity {

	// ============================================================
	// Constants
	// ============================================================

	private static final String TAG = "DeviceManagerActivity";

	/**
	 * Activity request codes. Within this class only REQUEST_SCAN is read, in onActivityResult,
	 * where it is compared with both the request code and the result code.
	 */
	protected static final int REQUEST_SCAN = 1;
	protected static final int REQUEST_BIND = 2;
	protected static final int REQUEST_ACTIVATE = 3;
	protected static final int REQUEST_UNBIND = 4;
	protected static final int REQUEST_LIST = 5;

	// ============================================================
	// Fields
	// ============================================================

	ProgressDialog bindDialog;
	/**
	 * One dialog per request kind, so a reply or timeout can close just the matching one. Each
	 * gets its own dismiss listener in setupDialogs.
	 */
	ProgressDialog activateDialog;
	ProgressDialog unbindDialog;
	ProgressDialog loadDialog;

	private ImageView scanButton;
	/**
	 * Only the active list gets a swipe menu and item listeners; the unbound list just displays
	 * rows.
	 */
	SwipeMenuListView activeListView;
	SwipeMenuListView unboundListView;
	/**
	 * Source list for activeAdapter. The adapter copies it when built, so later edits here do not
	 * reach the screen unless the adapter's own setters are used.
	 */
	List<BindDeviceInfo> activeDevices;
	private List<BindDeviceInfo> unboundDevices;
	BindDeviceAdapter activeAdapter;
	BindDeviceAdapter unboundAdapter;
	/**
	 * Package-private, so listener classes in this package can reach it; the shown code never
	 * assigns it.
	 */
	int selectedPosition;

	LinearLayout containerNoActiveDevice;
	LinearLayout containerNoBindDevice;

	/**
	 * Process-wide bus from BusManager.getInstance; this activity only adds and removes its own
	 * listener on it.
	 */
	private BusManager messageBus;
	/**
	 * Each request method replaces its field with a fresh Body, so each field holds the latest
	 * request of that kind.
	 */
	private Body bindRequest;
	Body activateRequest;
	private Body unbindRequest;
	private Body deviceListRequest;
	/**
	 * The lint suppression is for a Handler subclass kept as an instance field;
	 * DeviceManagerHandler is given this activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new DeviceManagerHandler(this);

	/** 请求监听 **/
	private StringCallback socketListener = new DeviceManagerResponseCallback(this);

	// 请求超时
	TimeoutCounter requestTimer = new DeviceManagerTimeoutListener(this);

	// ============================================================
	// Methods from SuperClass/Interfaces
	// ============================================================

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_manager);

		// 初始化bus对象
		setupDialogs();
		// 初始化页面
		initViews();
	}

	private void initViews() {

		// 初始化扫描按钮
		scanButton = (ImageView) findViewById(R.id.iv_bind_divice_from_code);
		// The scan listener starts the scanner; its result comes back to onActivityResult under
		// REQUEST_SCAN.
		scanButton.setOnClickListener(new DeviceManagerScanClickListener(this));

		// 在线设备列表
		activeDevices = new ArrayList<BindDeviceInfo>();
		activeListView = (SwipeMenuListView) findViewById(R.id.lv_active);
		// The adapter copies activeDevices, which is still empty here.
		activeAdapter = new BindDeviceAdapter(activeDevices);
		// 设置在线设备的列表adapter
		activeListView.setAdapter(activeAdapter);
		// 初始化item菜单
		DeviceSwipeMenuCreator menuCreator = new DeviceSwipeMenuCreator(this);
		// 设置item菜单
		activeListView.setMenuCreator(menuCreator);
		// 设置菜单点击监听
		activeListView.setOnMenuItemClickListener(new DeviceSwipeListener(this));
		// 设置item长按监听
		activeListView.setOnItemLongClickListener(new DeviceUnbindLongClickListener(this));
		// 设置item点击监听
		activeListView.setOnItemClickListener(new SlideHintItemClickListener(this));

		// 未绑定设备列表
		unboundListView = (SwipeMenuListView) findViewById(R.id.lv_unbind);
		// The unbound list is cleared only by unbindDeviceAt; no shown code fills it.
		unboundDevices = new ArrayList<BindDeviceInfo>();

		unboundAdapter = new BindDeviceAdapter(unboundDevices);
		unboundListView.setAdapter(unboundAdapter);

		// Placeholders for the empty states; unbindDeviceAt makes the no-active one visible.
		containerNoActiveDevice = (LinearLayout) findViewById(R.id.container_no_active_device);
		containerNoBindDevice = (LinearLayout) findViewById(R.id.container_no_bind_device);

		// 标题栏关闭按钮（返回按钮）
		ImageView ivTitleClose = (ImageView) findViewById(R.id.iv_back_arrow_title);
		// CloseClickListener handles the title bar's back arrow.
		ivTitleClose.setOnClickListener(new CloseClickListener(this));

	}

	/**
	 * 创建设备解绑的item菜单
	 */
	final SwipeMenuItem createUnbindMenuItem() {
		// 创建一个item菜单
		SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
		// 设置背景颜色
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		// 设置宽度
		deleteItem.setWidth(dpToPx(90));
		// 设置显示的标题
		deleteItem.setTitle("解绑");
		// 设置标题字体大小
		deleteItem.setTitleSize(18);
		// 设置标题字体颜色
		deleteItem.setTitleColor(Color.WHITE);
		// A new item is built on every call, so each row's menu gets its own instance. 90 dp
		// becomes 180 px on a display of density 2.0.
		return deleteItem;
	}

	/**
	 * 创建设备激活的item菜单
	 */
	final SwipeMenuItem createActivateMenuItem() {
		// 创建一个item菜单
		SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
		// 设置背景颜色
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
		// 设置宽度
		deleteItem.setWidth(dpToPx(90));
		// 设置显示的标题
		deleteItem.setTitle("激活");
		// 设置标题字体大小
		deleteItem.setTitleSize(18);
		// 设置标题字体颜色
		deleteItem.setTitleColor(Color.WHITE);
		// Same build as the unbind item apart from the grey background and the title.
		return deleteItem;
	}

	/**
	 * 初始化消息总线和等待框
	 */
	private void setupDialogs() {

		// Called on the class, so the setting applies to Body as a whole rather than to one
		// request.
		Body.setDeviceType(1);
		// 初始化消息总线对象
		messageBus = BusManager.getInstance(this);
		// Must be matched by removeActivityListener in onDestroy, or the bus keeps a reference to
		// this destroyed activity.
		messageBus.addActivityListener(this, socketListener);

		// 初始化进度条等待框
		bindDialog = ProgressDialogs.createMessageDialog(this, "正在绑定设备中……");
		// Each dialog shows the message for one request kind: bind, activate, unbind and list
		// load.
		activateDialog = ProgressDialogs.createMessageDialog(this, "正在激活设备中……");
		unbindDialog = ProgressDialogs.createMessageDialog(this, "正在解除设备绑定中……");
		loadDialog = ProgressDialogs.createMessageDialog(this, "正在获取设备列表中……");

		// 初始化取消请求
		loadDialog.setOnDismissListener(new DeviceManagerLogDismissListener(this));
		bindDialog.setOnDismissListener(new DeviceManagerDismissListener(this));
		activateDialog.setOnDismissListener(new DeviceManagerSecondDismissListener(this));
		// The dialogs and the bus listener are ready before loadDeviceList runs, because that
		// method shows loadDialog and its reply arrives through socketListener.
		unbindDialog.setOnDismissListener(new DeviceManagerThirdDismissListener(this));

		// 初始化设备列表
		loadDeviceList();
	}

	/**
	 * 加载设备列表
	 */
	final void loadDeviceList() {

		// 请求最新的设备列表
		deviceListRequest = new Body();

		// The list request sends no context, only the action, business code 65538 and message type
		// 1.
		deviceListRequest.setAction((byte) 0);

		// 业务代码
		deviceListRequest.setBusinesscode(65538);
		// 设置请求类型
		deviceListRequest.setMsgtype((byte) 1);
		// 等待框
		loadDialog.show();
		// 发送请求到服务器
		messageBus.send(deviceListRequest);
		// Unlike bindDevice, the timer starts here after the send.
		requestTimer.startTimer();
	}

	/**
	 * 绑定设备
	 * 
	 * @param id
	 */
	private void bindDevice(String id) {
		// 把输入的绑定id放到body中
		bindRequest = new Body();
		bindRequest.setAction((byte) 0);
		// 业务代码
		bindRequest.setBusinesscode(65537);
		// Business code 65537 marks a bind request; the scanned device id goes in the DeviceID
		// property of the context.
		bindRequest.setMsgtype((byte) 1);
		// Prints the identifier of the Body just built to standard output.
		System.out.println("DeviceManagerActivity:" + bindRequest.getIndentify());
		JsonObject context = new JsonObject();
		context.addProperty("DeviceID", id);
		bindRequest.setContext(context);
		bindDialog.show();
		requestTimer.startTimer();
		// The dialog and the timer are started before the send, so a reply cannot arrive before
		// they are running.
		messageBus.send(bindRequest);
	}

	/**
	 * 激活设备，供同包的监听类调用
	 */
	static void requestActivate(DeviceManagerActivity activity, String id) {
		// Static and package-private, so other classes in this package can trigger the private
		// activateDevice.
		activity.activateDevice(id);
	}

	/**
	 * 激活设备
	 * 
	 * @param id
	 */
	private void activateDevice(String id) {
		// 把输入的绑定id放到body中
		activateRequest = new Body();
		activateRequest.setAction((byte) 0);
		// 业务代码
		activateRequest.setBusinesscode(65540);
		// Business code 65540 marks an activation request; otherwise it has the same shape as the
		// bind request.
		activateRequest.setMsgtype((byte) 1);

		JsonObject context = new JsonObject();

		context.addProperty("DeviceID", id);
		activateRequest.setContext(context);
		activateDialog.show();
		requestTimer.startTimer();

		messageBus.send(activateRequest);
	}

	/**
	 * 解绑设备，供同包的监听类调用
	 */
	static void requestUnbind(DeviceManagerActivity activity, String id) {
		// Static bridge to the private unbindDevice for classes in this package.
		activity.unbindDevice(id);
	}

	/**
	 * 解绑设备
	 * 
	 * @param id
	 */
	private void unbindDevice(String id) {

		// 把输入的绑定id放到body中
		unbindRequest = new Body();
		unbindRequest.setAction((byte) 0);
		// 业务代码
		unbindRequest.setBusinesscode(65539);
		// Business code 65539 marks an unbind request with the device id in DeviceID.
		unbindRequest.setMsgtype((byte) 1);

		JsonObject contex = new JsonObject();
		contex.addProperty("DeviceID", id);
		unbindRequest.setContext(contex);
		unbindDialog.show();

		requestTimer.startTimer();

		messageBus.send(unbindRequest);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Marks the shared counter as timed out once the activity is no longer visible.
		requestTimer.setTimedOut(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("DeviceManagerActivityonDestroy");
		// This pairs with registerListener in setupDialogs. All four progress dialogs are dismissed here.
		messageBus.removeActivityListener(this, socketListener);
		// The null checks cover a destroy that happens before setupDialogs has created the
		// dialogs.
		if (loadDialog != null) {
			loadDialog.dismiss();
		}
		if (bindDialog != null) {
			bindDialog.dismiss();
		}
		if (activateDialog != null) {
			activateDialog.dismiss();
		}
		if (unbindDialog != null) {
			unbindDialog.dismiss();
		}
	}

	/**
	 * dp转换为px
	 * 
	 * @param dp
	 */
	private int dpToPx(int dp) {
		// applyDimension multiplies dp by the display density, and the cast truncates: 90 dp at
		// density 2.625 gives 236.25, stored as 236.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {

		case REQUEST_SCAN:
			// The scanner must return REQUEST_SCAN as its result code as well; any other result
			// code is ignored.
			if (resultCode == REQUEST_SCAN) {

				// 解析url参数，找到deviceid，并且使用
				Uri scanUri = Uri.parse(data.getStringExtra("scan_result"));
				// The scan text is parsed as a URI and only its deviceid query parameter is used.
				// A text with no deviceid shows the "no result" toast.
				String paramString = scanUri.getQueryParameter("deviceid");
				if (paramString != null) {
					String flagString = scanUri.getQueryParameter("w");
					// A scan with the query deviceid=A1&w=1 only shows the toast; deviceid=A1 with
					// w missing or set to another value calls bindDevice("A1").
					if (flagString != null && "1".equals(flagString)) {
						ToastUtil.showToastOnUiThread(this, this, "您的设备属于WiFi版，无法绑定该设备");
					} else {
						bindDevice(paramString);
					}
					Log.i("msghehe", "scan_result: " + scanUri);
				} else {
					ToastUtil.showToastOnUiThread(this, this, "没有你需要的结果");
				}

			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Adds nothing to the default back handling.
		super.onBackPressed();
	}

	/**
	 * 清空未绑定设备列表，并解绑指定位置的设备
	 * 
	 * @param index
	 */
	private void unbindDeviceAt(int index) {
		// removeAll with the list itself as its argument empties the list.
		unboundDevices.removeAll(unboundDevices);

		unboundAdapter.notifyDataSetChanged();

		unboundListView.setVisibility(View.GONE);
		containerNoActiveDevice.setVisibility(View.VISIBLE);
		// index must be a valid position in activeDevices, or get throws
		// IndexOutOfBoundsException.
		unbindDevice(activeDevices.get(index).getDeviceID());
	}

	/**
	 * This screen ignores the device status callbacks from the base activity.
	 */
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

	/**
	 * Keeps its own ArrayList copy of the devices; the setters replace its contents and call
	 * notifyDataSetChanged so the list redraws.
	 */
	class BindDeviceAdapter extends BaseAdapter {
		private List<BindDeviceInfo> devices;

		public BindDeviceAdapter(List<BindDeviceInfo> devices) {
			this.devices = new ArrayList<BindDeviceInfo>();
			this.devices.removeAll(this.devices);
			// The copy is taken here, so the caller's list and this adapter's list are separate
			// objects from now on.
			this.devices.addAll(devices);
		}

		public void setDevices(List<BindDeviceInfo> devices) {
			// Clears the adapter's list and refills it from the argument, keeping the argument's
			// order.
			this.devices.removeAll(this.devices);
			this.devices.addAll(devices);
			this.notifyDataSetChanged();
		}

		public void setDevice(BindDeviceInfo device) {
			devices.removeAll(devices);
			// After this call the adapter holds exactly one device.
			devices.add(device);
			this.notifyDataSetChanged();
		}

		public void removeDevice(int position) {
			// position must be in range, or ArrayList.remove throws IndexOutOfBoundsException.
			devices.remove(position);
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return devices.size();
		}

		@Override
		public Object getItem(int position) {
			return getDevice(position);
		}

		public BindDeviceInfo getDevice(int position) {
			return devices.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is just the position, so ids change when rows are removed.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// Reuses recycled rows. A new row gets a ViewHolder, and the holder stores itself as
			// the row's tag, which makes the cast in the else branch valid.
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(), R.layout.item_device_manager_list, null);
				holder = new ViewHolder(convertView);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			BindDeviceInfo device = getDevice(position);

			// Every row shows the same icon; only the name changes.
			holder.icon.setImageResource(R.drawable.iv_device_manager);
			holder.nameText.setText(device.getDeviceName());

			return convertView;
		}

		class ViewHolder {

			ImageView icon;
			TextView nameText;

			public ViewHolder(View root) {
				icon = (ImageView) root.findViewById(R.id.iv_icon);
				nameText = (TextView) root.findViewById(R.id.tv_name);
				// Binding the holder to the root view is what lets getView fetch it back with
				// getTag.
				root.setTag(this);
			}
		}
	}
}
