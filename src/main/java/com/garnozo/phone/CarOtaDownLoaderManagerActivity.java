/*
 * Shows OTA update packages tracked in a local database: one running download with a progress bar
 * and a pause/resume button, and a swipe-menu list of finished packages. initData loads the task
 * rows, registers a progress receiver and picks up the download handle that OtaIntroduceActivity
 * keeps in a static field. initViews then wires the views and fills the list. Each progress
 * broadcast re-reads the database and reruns refreshViews, which splits the rows into downloading
 * and finished lists, then hands the finished list to the adapter. startDownload records a row and
 * starts an HttpUtils download; onDestroy releases the receiver and the bus listener.
 */
package com.garnozo.phone;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.baseactivity.DeviceChangeStatusActivity;
import com.garnozo.phone.bean.OtaDownFromPhoneBean;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.database.OtaUpdateDatabaseHelper;
import com.garnozo.phone.notification.DownloadNotification;
import com.garnozo.phone.util.DisplayUtils;
import com.garnozo.socket.callback.StringCallback;
import com.garnozo.swipemenulistview.SwipeMenuListView;
import com.garnozo.swipemenulistview.SwipeMenuItem;
import com.garnozo.util.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CarOtaDownLoaderManagerActivity extends DeviceChangeStatusActivity implements View.OnClickListener
{

	private static final int MENU_ID_PUSH = 1;

	private static final int MENU_ID_DELETE = 2;

	private static final int MENU_ID_EXTRA = 3;

	private ImageView controlButton;

	SwipeMenuListView finishedListView;

	TextView noFinishFileText;

	BusManager sessionManager;

	OtaUpdateDatabaseHelper dbHelper;

	SQLiteDatabase database;

	/**
	 * Every task row from the last database read; the progress receiver replaces this list on each
	 * broadcast.
	 */
	List<OtaDownFromPhoneBean> otaBeans;

	List<OtaDownFromPhoneBean> finishedBeans;

	private List<OtaDownFromPhoneBean> downloadingBeans;

	DownloadListAdapter adapter;

	private int progress;

	private DownloadProgressReceiver downloadReceiver;

	private RelativeLayout downloadContainer;

	private ProgressBar progressBar;

	private TextView progressText;

	private LinearLayout noFileContainer;

	private RelativeLayout progressContainer;

	/**
	 * Last status-0 task whose file exists on disk, set by refreshViews; a later pass that finds
	 * no such task leaves the old value in place.
	 */
	OtaDownFromPhoneBean currentBean;

	DownloadNotification stateManager;

	private HttpUtils downloader;

	private TextView titleText;

	/**
	 * Handle the pause button cancels; it starts as the static handle from OtaIntroduceActivity
	 * and startDownload replaces it.
	 */
	private HttpHandler<File> downloadTask;

	/**
	 * Drives the pause/play icon; onClick sets it when resuming, and every progress broadcast
	 * other than -1 sets it as well.
	 */
	boolean downloading;

	private StringCallback responseListener = new CarOtaEmptyCallback(this);

	@SuppressLint("HandlerLeak")
	Handler downloadHandler = new OtaDownloadHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_ota_update_download_manager);
		// initData must run first, because initViews calls refreshViews, which reads otaBeans and
		// both bean lists created there.
		initData();
		initViews();
	}

	/**
	 * 初始化数据
	 */
	private void initData()
	{
		sessionManager = BusManager.getInstance(this);
		sessionManager.addActivityListener(this, responseListener);
		dbHelper = new OtaUpdateDatabaseHelper(this);
		database = dbHelper.getWritableDatabase();
		otaBeans = dbHelper.queryTasks(database);
		finishedBeans = new ArrayList<OtaDownFromPhoneBean>();
		downloadingBeans = new ArrayList<OtaDownFromPhoneBean>();
		IntentFilter filter = new IntentFilter("action.intent.broadcast.ota.download");
		downloadReceiver = new DownloadProgressReceiver();
		// RECEIVER_NOT_EXPORTED limits delivery of this action to broadcasts sent from within this
		// app.
		registerReceiver(downloadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		stateManager = DownloadNotification.getInstance(this);
		downloader = new HttpUtils();
		// Sharing the handle lets a download started on the introduce screen be paused from here.
		downloadTask = OtaIntroduceActivity.downloadTask;
	}

	/**
	 * 初始化视图
	 */
	private void initViews()
	{
		finishedListView = (SwipeMenuListView) findViewById(R.id.lv_ota_down_load_finish);
		noFinishFileText = (TextView) findViewById(R.id.tv_ota_down_no_finish_file);
		progressContainer = (RelativeLayout) findViewById(R.id.container_ota_progress);
		noFileContainer = (LinearLayout) findViewById(R.id.container_ota_down_loading_no_file);
		controlButton = (ImageView) findViewById(R.id.iv_progress_down_control);
		controlButton.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.pb_progress_bar);
		progressText = (TextView) findViewById(R.id.tv_progress_current);
		titleText = (TextView) findViewById(R.id.tv_progress_title);
		ImageView backView = (ImageView) findViewById(R.id.iv_back_arrow_title);
		backView.setOnClickListener(this);
		downloadContainer = (RelativeLayout) findViewById(R.id.container_ota_down_loading);
		downloadContainer.setOnLongClickListener(new ItemLongClickListener(this));
		// This must come before the adapter is built, because the adapter copies finishedBeans
		// when it is constructed.
		refreshViews(finishedListView, noFinishFileText);
		adapter = new DownloadListAdapter(finishedBeans);
		finishedListView.setAdapter(adapter);
		MenuCreatorListener menuCreator = new MenuCreatorListener(this);
		finishedListView.setMenuCreator(menuCreator);
		finishedListView.setOnMenuItemClickListener(new MenuItemClickListener(this));
		finishedListView.setOnItemClickListener(new LeftSlideHintListener(this));
	}

	/**
	 * 刷新视图
	 */
	final void refreshViews(SwipeMenuListView finishedListView, TextView noFinishFileText)
	{
		// Both lists are rebuilt from scratch on each call, so a repeated refresh never duplicates
		// entries.
		downloadingBeans.clear();
		finishedBeans.clear();
		if (otaBeans.size() == 0)
		{
			// 显示无文件
			toggleEmptyView(true);
		}
		else
		{
			// 筛选出数据并显示
			boolean hasActive = false;
			for (int i = 0; i < otaBeans.size(); i++)
			{
				final OtaDownFromPhoneBean bean = otaBeans.get(i);
				// Status 0 sends a row to the downloading branch and status 1 to the finished
				// list; any other status is skipped.
				boolean downDown = bean.getFile_down_status() == 0;
				if (downDown)
				{
					downloadingBeans.add(bean);
					String name = bean.getFileName();
					// The path is built the same way as the download target in startDownload, so
					// this existence check finds the file that download writes.
					String filePath = StorageUtil.getFolderByType(10) + File.separator + name;
					File otaFile = new File(filePath);
					boolean exist = otaFile.exists();
					// If several status-0 rows have files, the last one wins the progress panel.
					// Example: rows A(0, file present) and B(0, file missing) show A's progress,
					// delete B's row, and keep the panel visible because hasActive is already
					// true.
					if (exist)
					{
						toggleEmptyView(false);
						titleText.setText(bean.getFileName() + "数据下载中");
						progressBar.setProgress(bean.getFile_down_progress());
						progressText.setText(bean.getFile_down_progress() + "/100");
						currentBean = bean;
						hasActive = true;
					}
					else
					{
						// hasActive only covers earlier rows, so a missing-file row met first
						// shows the empty panel until a later row with a file switches it back.
						// The deleted row stays in otaBeans until the next query.
						toggleEmptyView(!hasActive);
						if (database != null)
						{
							dbHelper.deleteTask(database, bean);
						}
					}
				}else if (bean.getFile_down_status() == 1)
				{
					toggleEmptyView(!hasActive);
					finishedBeans.add(bean);
				}
			}
		}
		// The finished list and its "no file" text are toggled separately from the progress panel
		// above.
		if (finishedBeans.size() > 0)
		{
			noFinishFileText.setVisibility(View.GONE);
			finishedListView.setVisibility(View.VISIBLE);
		}
		else
		{
			noFinishFileText.setVisibility(View.VISIBLE);
			finishedListView.setVisibility(View.GONE);
		}

	}

	/**
	 * 创建推送按钮
	 */
	@SuppressLint("NewApi")
	final SwipeMenuItem createPushMenuItem()
	{
		SwipeMenuItem pushItem = new SwipeMenuItem(getApplicationContext());
		pushItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
		// Converting 90 dp to pixels keeps the button the same physical width at any screen
		// density.
		pushItem.setWidth(DisplayUtils.dpToPx(this, 90));
		pushItem.setTitle("推送");
		pushItem.setTitleSize(18);
		pushItem.setTitleColor(Color.WHITE);
		return pushItem;
	}

	/**
	 * 创建删除按钮
	 */
	@SuppressLint("NewApi")
	final SwipeMenuItem createDeleteMenuItem()
	{

		SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		deleteItem.setWidth(DisplayUtils.dpToPx(this, 90));
		deleteItem.setTitle("删除");
		deleteItem.setTitleSize(18);
		deleteItem.setTitleColor(Color.WHITE);
		return deleteItem;
	}

	/**
	 * Holds its own copy of the rows, so later changes to finishedBeans reach the screen only
	 * through replaceItems.
	 */
	class DownloadListAdapter extends BaseAdapter
	{
		private List<OtaDownFromPhoneBean> items = new ArrayList<OtaDownFromPhoneBean>();

		@Override
		public Object getItem(int position)
		{
			return getBean(position);
		}

		public DownloadListAdapter(List<OtaDownFromPhoneBean> items)
		{
			this.items.removeAll(this.items);
			this.items.addAll(items);
		}

		public void replaceItems(List<OtaDownFromPhoneBean> items)
		{
			this.items.removeAll(this.items);
			this.items.addAll(items);
			notifyDataSetChanged();
		}

		public void replaceWithItem(OtaDownFromPhoneBean item)
		{
			this.items.removeAll(this.items);
			this.items.add(item);
			notifyDataSetChanged();
		}

		/**
		 * position indexes the adapter's copy, not finishedBeans; an out-of-range value throws.
		 */
		public void removeItem(int position)
		{
			this.items.remove(position);
			notifyDataSetChanged();
		}

		@Override
		public int getCount()
		{
			return this.items.size();
		}

		public OtaDownFromPhoneBean getBean(int position)
		{
			return this.items.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// The row position is used as the id, so ids shift after removeItem.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{

			// The ItemViewHolder constructor stores itself as the view's tag, so the getTag below
			// returns a holder for both newly inflated and recycled rows.
			ItemViewHolder holder = null;
			if (convertView == null)
			{
				convertView = View.inflate(getApplicationContext(),
						R.layout.item_device_manager_list, null);
				holder = new ItemViewHolder(convertView);
			}
			holder = (ItemViewHolder) convertView.getTag();
			OtaDownFromPhoneBean bean = this.getBean(position);
			holder.nameText.setText(bean.getFileName());
			return convertView;
		}

		class ItemViewHolder
		{
			ImageView icon;

			TextView nameText;

			public ItemViewHolder(View view)
			{
				this.icon = (ImageView) view.findViewById(R.id.iv_icon);
				this.nameText = (TextView) view.findViewById(R.id.tv_name);
				view.setTag(this);
			}

		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (downloadReceiver != null)
		{
			unregisterReceiver(downloadReceiver);
		}
		 // Pairs with addActivityListener in initData so the bus stops calling back into a
		 // destroyed activity.
		 sessionManager.removeActivityListener(this, responseListener);
	}

	/**
	 * 弹出推送对话框
	 */
	void showPushDialog(int position)
	{
		new ConfirmSendDialog(this, this, "推送", "是否推送数据包给您的爱车?", position).show();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.iv_progress_down_control:
				// Pausing cancels only a handle that exists and is not already cancelled; with no
				// handle the flag stays true and the icon does not change.
				if (downloading)
				{
					if (downloadTask != null)
					{
						if (!downloadTask.isCancelled())
						{
							downloadTask.cancel();
							downloading = false;
						}
					}
				}
				else
				{
					// Resuming is handed to a DownloadStateListener built with this activity, and
					// the flag is set right away, before any progress arrives.
					new DownloadStateListener(this, this);
					downloading = true;
				}

				updatePauseButton(downloading);
				//控制频率
				SystemClock.sleep(300);
				break;

			case R.id.iv_back_arrow_title:
				finish();
				break;

			default:
				break;
		}
	}

	/**
	 * 更新按钮状态
	 */
	void updatePauseButton(boolean downloadStatus)
	{
		if (downloadStatus)
		{
			controlButton.setImageResource(R.drawable.iv_down_load_pause);
		}
		else
		{
			controlButton.setImageResource(R.drawable.iv_down_load_play);
		}
	}

	class DownloadProgressReceiver extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			if ("action.intent.broadcast.ota.download".equals(action))
			{
				// -1 only resets the button and skips the refresh. 100 also clears the static
				// handle so the introduce screen drops the finished task. Example: 42 sets
				// downloading, re-queries and refreshes; the bar then shows the progress stored in
				// the database row, not the broadcast value.
				progress = intent.getIntExtra("progress", 0);
				Log.i("harlen", "otaDownLoadProgress:" + progress);
				downloading = true;
				if (progress == -1)
				{
					downloading = false;
					updatePauseButton(false);
				}
				else
				{
					if (progress == 100)
					{
						OtaIntroduceActivity.downloadTask = null;
					}
					otaBeans = dbHelper.queryTasks(database);
					refreshViews(finishedListView, noFinishFileText);
					adapter.replaceItems(finishedBeans);
				}
			}
		}

	}

	/**
	 * true shows the "no file" container and hides the progress panel; false does the reverse.
	 */
	public void toggleEmptyView(boolean flag)
	{
		if (flag)
		{
			progressContainer.setVisibility(View.GONE);
			noFileContainer.setVisibility(View.VISIBLE);
		}
		else
		{
			progressContainer.setVisibility(View.VISIBLE);
			noFileContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * 记录下载任务并开始下载
	 */
	void startDownload(OtaDownFromPhoneBean bean)
	{
		// The notification appears and the row is inserted before the request starts, so the first
		// progress refresh can find the task in the database.
		stateManager.show();
		if (database != null)
		{
			dbHelper.insertTask(database, bean);
		}
		// The true argument asks xUtils to resume from a partially written file at the target path
		// instead of starting over.
		downloadTask = downloader.download(bean.getURL(),
				StorageUtil.getFolderByType(10) + File.separator + bean.getFileName(),
				true, new DownloadCallback(this, bean));
	}

	/**
	 * Device events do not change anything on this screen.
	 */
	@Override
	public void onDeviceUpdated(DeviceBean device)
	{

	}

	@Override
	public void onDeviceStatusChanged(DeviceBean content)
	{

	}

	@Override
	public void onDeviceConnected(DeviceBean device)
	{

	}

	@Override
	public void onDeviceDisconnected(DeviceBean device)
	{

	}

	/**
	 * 显示流量提示
	 */
	final void showWifiWarning()
	{
		// What happens on confirm or cancel is handled by CarOtaDownLoaderConfirmDialog.
		new CarOtaDownLoaderConfirmDialog(this, this, "温馨提示",
				"将使用您的数据流量，建议在WiFi下进行下载", "确认", "取消").show();
	}

}
