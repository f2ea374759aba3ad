/*
 * Lists two kinds of fence in one swipe list, type 8 and type 9, by swapping the adapter's
 * contents between m_list and m_areaList. Every onResume shows the load dialog and sends the
 * fence-list request on the shared bus. Replies come through FenceMessageCallback and
 * FenceHandler, which are given this activity and can reach the package-private lists. The delete
 * methods send the FenceID of the row at m_inWhich, taken from the list of the matching type, and
 * the tab buttons call showFenceType. The add buttons open a new screen only while the matching
 * list holds fewer than 5 fences.
 */
package com.garnozo.phone;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.adapter.ElectricalFenceAdapter;
import com.garnozo.phone.baseactivity.DeviceChangeStatusActivity;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.popup.PublicHelpPopup;
import com.garnozo.phone.timeout.TimeoutCounter;
import com.garnozo.phone.util.ProgressDialogs;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.phone.webview.activity.FenceWebViewActivity;
import com.garnozo.socket.bean.Body;
import com.garnozo.socket.bean.ElectricalFenceBean;
import com.garnozo.socket.callback.StringCallback;
import com.garnozo.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class ElecticalFenceActivity extends DeviceChangeStatusActivity implements View.OnClickListener {

	// ============================================================
	// Constants
	// ============================================================

	private static final String TAG = "ElecticalFenceActivity";

	// ============================================================
	// Fields
	// ============================================================

	private SwipeMenuListView m_elecFenceList;
	private BusManager mDBus;
	/**
	 * Row index used by the delete methods. It must be a valid position in m_list for
	 * deleteAccurateFence and in m_areaList for deleteAreaFence.
	 */
	int m_inWhich;
	/**
	 * One adapter serves both fence types; showFenceType swaps its data with replaceFences.
	 */
	ElectricalFenceAdapter m_adapter;
	/**
	 * Replaced by a new Body on every list request.
	 */
	private Body m_request;
	private TextView m_hintWhenNothing;
	/**
	 * Only one of the two add buttons is visible at a time; updateTabStyle switches them.
	 */
	private LinearLayout m_accurateAdd,m_areaAdd;
	private RelativeLayout m_rrOuterContainer;
	private TextView m_tvAccurate,m_tvArea;

	/** 等待读取框 **/
	ProgressDialog m_deleteDialog, m_loadDialog;

	/**
	 * Shared by both delete methods, so it holds whichever delete was sent last.
	 */
	private Body m_deleteRequest;

	/** 状态 **/
	private static final int STATE_IDLE = 0;
	private static final int STATE_BUSY = 1;

	/**
	 * The package-private lists let the same-package callback classes fill them.
	 */
	List<ElectricalFenceBean> m_list = new ArrayList<ElectricalFenceBean>();
	List<ElectricalFenceBean> m_areaList = new ArrayList<ElectricalFenceBean>();

	/** 请求监听 **/
	private StringCallback mListener = new FenceMessageCallback(this);

	/**
	 * The lint suppression is for a Handler subclass kept as an instance field; FenceHandler is
	 * given this activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new FenceHandler(this);

	private int m_resource = 0;

	// 当前显示的围栏类型：8为精确围栏，9为区域围栏
	int m_showType = 8;

	// ============================================================
	// Methods from SuperClass/Interfaces
	// ============================================================

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_electical_fence_all);

		// 初始化消息总线
		initBus();

		// initBus runs first because it creates the dialogs that requestFenceList shows from
		// onResume.
		initViews();
	}

	/**
	 * 初始化消息总线
	 */
	private void initBus() {

		// 初始化消息总线对象
		mDBus = BusManager.getInstance(this);
		// 监听请求
		mDBus.addActivityListener(this, mListener);
		// Called on the class, so the setting applies to Body as a whole.
		Body.setDeviceType(1);

		m_deleteDialog = ProgressDialogs.createMessageDialog(this, "正在删除此围栏中……");
		m_loadDialog = ProgressDialogs.createMessageDialog(this, "正在获取围栏中……");
		// 初始化取消请求
		m_deleteDialog.setOnDismissListener(new FenceProgressDismissListener(this));
		// Each dialog has its own dismiss listener, so closing one can cancel just its own
		// request.
		m_loadDialog.setOnDismissListener(new FenceRequestDismissListener(this));

	}

	private void initViews() {

			
		// 添加电子围栏按钮
		m_accurateAdd = (LinearLayout) findViewById(R.id.container_electical_fence_add_accurate);
		m_accurateAdd.setOnClickListener(this);
		m_areaAdd =(LinearLayout)findViewById(R.id.container_electical_fence_area_add);
		// The area add button appears only on the type 9 tab.
		m_areaAdd.setOnClickListener(this);

		// 电子围栏列表
		m_elecFenceList = (SwipeMenuListView) findViewById(R.id.lv_electrical_fence);
		// The list starts on type 8 data, which matches m_showType's initial value of 8.
		m_adapter = new ElectricalFenceAdapter(m_list);
		m_elecFenceList.setAdapter(m_adapter);
		FenceSwipeMenuCreator creator = new FenceSwipeMenuCreator(this);
		// 设置creator
		m_elecFenceList.setMenuCreator(creator);

		
		m_elecFenceList.setOnMenuItemClickListener(new FenceSwipeListener(this));
		m_elecFenceList.setOnItemClickListener(new FenceHintItemClickListener(this));

		// 当没有添加围栏的时候显示的内容
		m_hintWhenNothing = (TextView) findViewById(R.id.tv_electrical_no_one);
		// The hint shows until a reply fills a list and showFenceType hides it.
		m_hintWhenNothing.setVisibility(View.VISIBLE);

		// 关闭按钮
		ImageView ivTitleClose = (ImageView) findViewById(R.id.iv_back_arrow_list_show);
		// The title back arrow is handled by FenceBackClickListener, not by onClick.
		ivTitleClose.setOnClickListener(new FenceBackClickListener(this));

		((ImageView) findViewById(R.id.iv_title_introduce)).setOnClickListener(this);
		m_rrOuterContainer = (RelativeLayout)findViewById(R.id.container_electrical_fence_list_title);
		m_tvAccurate = (TextView) findViewById(R.id.tv_electrical_fence_accurate);
		m_tvArea = (TextView) findViewById(R.id.tv_electrical_fence_area);
		m_tvAccurate.setOnClickListener(this);
		// Both tab labels go to onClick, which switches to type 8 or 9.
		m_tvArea.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including a return from the add screens, so the list is fetched
		// again each time.
		requestFenceList();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 请求围栏列表
	 */
	private void requestFenceList() {

		// 等待框
		m_loadDialog.show();
		// 请求围栏列表
		m_request = new Body();
		m_request.setAction((byte) 0);
		// Business code 327681 requests the fence list; no context is sent.
		m_request.setBusinesscode(327681);
		m_request.setMsgtype((byte) 1);
		// m_timeout is a field initializer declared further down, but it runs when the object is
		// built, before any lifecycle method, so it is set here.
		m_timeout.startTimer();
		mDBus.send(m_request);

	}

	/**
	 * 删除精确围栏
	 */
	final void deleteAccurateFence() {
		m_deleteDialog.show();
		m_deleteRequest = new Body();
		m_deleteRequest.setAction((byte) 0);
		m_deleteRequest.setBusinesscode(327683);
		m_deleteRequest.setMsgtype((byte) 1);
		JsonObject jobjContext = new JsonObject();
		// Throws IndexOutOfBoundsException if m_inWhich is not a valid position in m_list.
		jobjContext.addProperty("FenceID", m_list.get(m_inWhich).getFenceID());
		m_deleteRequest.setContext(jobjContext);
		m_timeout.startTimer();
		mDBus.send(m_deleteRequest);
	}

	/**
	 * 删除区域围栏
	 */
	final void deleteAreaFence() {
		m_deleteDialog.show();
		m_deleteRequest = new Body();
		m_deleteRequest.setAction((byte) 0);
		// Business code 327686 deletes an area fence, where 327683 deletes an accurate one; both
		// send FenceID.
		m_deleteRequest.setBusinesscode(327686);
		m_deleteRequest.setMsgtype((byte) 1);
		JsonObject jobjContext = new JsonObject();
		jobjContext.addProperty("FenceID", m_areaList.get(m_inWhich).getFenceID());
		m_deleteRequest.setContext(jobjContext);
		m_timeout.startTimer();
		mDBus.send(m_deleteRequest);
	}

	// 请求超时
	TimeoutCounter m_timeout = new FenceTimeoutCallback(this);

	/**
	 * dp转换为px，供同包的监听类调用
	 */
	static int convertDpToPx(ElecticalFenceActivity activity, int dp) {
		// Static bridge so classes in this package can use the private conversion.
		return activity.dpToPx(dp);
	}

	private int dpToPx(int dp) {
		// Multiplies by the display density and truncates: 70 dp at density 1.5 gives 105 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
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
	protected void onStop() {
		super.onStop();
		// Marks the shared counter as timed out when the activity stops.
		m_timeout.setTimedOut(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 移除消息总线回调对象
		mDBus.removeActivityListener(this, mListener);
		// 摧毁两个等待框
		if(m_deleteDialog != null){
			m_deleteDialog.dismiss();
		}
		if(m_loadDialog != null){
			m_loadDialog.dismiss();
		}

	}



	/**
	 * 切换标题栏和添加按钮的样式
	 */
	private void updateTabStyle(int type){
		// Type 8 gives the accurate tab blue text and shows only the accurate add button; type 9
		// does the reverse. Any other value changes nothing.
		switch (type) {
			case 8:
				m_rrOuterContainer.setBackgroundResource(R.drawable.iv_container_bg_video);
				m_tvAccurate.setTextColor(getResources().getColor(R.color.text_color_title_blue));
				m_tvArea.setTextColor(getResources().getColor(R.color.color_bg_white));
				m_accurateAdd.setVisibility(View.VISIBLE);
				m_areaAdd.setVisibility(View.GONE);
				break;
			case 9:
				m_rrOuterContainer.setBackgroundResource(R.drawable.iv_container_bg_photo);
				m_tvAccurate.setTextColor(getResources().getColor(R.color.color_bg_white));
				m_tvArea.setTextColor(getResources().getColor(R.color.text_color_title_blue));
				m_accurateAdd.setVisibility(View.GONE);
				m_areaAdd.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

	/**
	 * 切换显示的围栏类型，供同包的监听类调用
	 */
	static void selectFenceType(ElecticalFenceActivity activity, int type) {
		activity.showFenceType(type);
	}

	/**
	 * 显示精确围栏(8)或区域围栏(9)的列表
	 */
	private void showFenceType(int type){
		// The type is stored even when it is neither 8 nor 9, but in that case the list and hint
		// stay as they were.
		m_showType = type;
		switch (type) {
			case 8:
				updateTabStyle(m_showType);
				// The adapter is given the list itself, and the hint is shown when that list is
				// empty.
				m_adapter.replaceFences(m_list);
				if (m_list.size() == 0)
				{
					m_hintWhenNothing.setVisibility(View.VISIBLE);
				}else {
					m_hintWhenNothing.setVisibility(View.GONE);
				}
				break;
			case 9:
				updateTabStyle(m_showType);
				m_adapter.replaceFences(m_areaList);
				if (m_areaList.size() == 0)
				{
					m_hintWhenNothing.setVisibility(View.VISIBLE);
				}else {
					m_hintWhenNothing.setVisibility(View.GONE);
				}
				break;
			default:
				break;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_title_introduce:
				// 点击帮助界面
				PublicHelpPopup window = new PublicHelpPopup(this);
				// 拿到图片展示给用户
				window.setImage(R.drawable.iv_intruduce_context_fence);
				// 显示popupWindow
				window.showAsDropDown(findViewById(R.id.container_rr_title));
				break;

			case R.id.container_electical_fence_area_add:
				// 最多5个围栏
				if (m_areaList.size()< 5){
					startActivity(new Intent(this,FenceWebViewActivity.class));
				}else {
					ToastUtil.showToastOnUiThread(this,this,"已经到达设定上限了！");
				}
				break;

			case R.id.iv_back_arrow:
				finish();
				break;
			case R.id.tv_electrical_fence_accurate:
				showFenceType(8);
				break;
			case R.id.tv_electrical_fence_area:
				showFenceType(9);		break;
			case R.id.container_electical_fence_add_accurate:{
				System.out.println("size:   "+m_list.size());
				// 最多5个围栏
				if (m_list.size() < 5) {
					Intent oi = new Intent(this, NavigationActivity.class);
					oi.putExtra("fence", "fence");
					startActivity(oi);
				} else {
					ToastUtil.showToastOnUiThread(this, this, "已经到达设定上限了！");
				}
				break;}

			default:
				break;
		}
	}




}
