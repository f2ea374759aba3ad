/*
 * Plays one video from the file list on a SurfaceView using MediaPlayer, with pause, jump, delete
 * and download controls. onCreate reads the intent, builds the replay dialog and requests
 * transient audio focus, and initViews binds the views and picks the device. Playback starts only
 * once the surface exists: startPlayer prepares the player asynchronously, and onPrepared starts
 * it and begins progress updates on progressHandler message 0. The SurfaceView* helper classes
 * receive this activity and work through its package-private fields. Teardown goes through
 * ReleasePlayerRunnable, which detaches the player at construction and releases it on a new
 * thread.
 */
package com.garnozo.phone;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tendcloud.tenddata.TCAgent;
import com.garnozo.bean.DeviceBean;
import com.garnozo.bean.FileBean;
import com.garnozo.bean.LocationDevice;
import com.garnozo.phone.baseactivity.DeviceChangeStatusActivity;
import com.garnozo.phone.dialog.VideoDialog;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.transfer.listener.StateListener;
import com.garnozo.phone.util.FormatUtils;
import com.garnozo.phone.util.LogUtils;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.util.StorageUtil;

import java.util.ArrayList;

public class SurfaceViewActivity extends DeviceChangeStatusActivity implements
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
		View.OnClickListener {
	protected static final String TAG = "SurfaceViewActivity";
	VideoDialog loadingDialog;
	private BusManager deviceCache;
	private AudioManager audioManager;
	private AudioFocusListener audioFocusListener;
	private ImageView lastTenSecondsButton, nextTenSecondsButton;
	/**
	 * True while the control panels are shown; only setControlsVisible writes it, and a tap on the
	 * surface flips it.
	 */
	boolean controlsVisible;
	private RelativeLayout operationContainer;
	private LinearLayout seekBarContainer, titleBackContainer;
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	SeekBar seekBar;
	/**
	 * Null before surfaceCreated and after any release; startPlayer replaces it with a new
	 * instance on each call.
	 */
	MediaPlayer mediaPlayer;
	private TextView timeText;
	private String durationText;
	private long duration;
	private String filePath;
	ImageView playButton;
	private ImageView deleteButton, downloadButton;
	ProgressDialog progressDialog;
	private int filePosition;
	private int fileSource;
	DeviceBean deviceBean;
	private ArrayList<FileBean> fileList;
	FileBean currentFile;
	/**
	 * Set by startPlayback and onResume, and cleared in onPause and by ReleasePlayerRunnable from
	 * its worker thread.
	 */
	boolean playing = false;
	Handler timeHandler = new SurfaceViewPlayStateHandler(this);
	@SuppressLint("HandlerLeak")
	Handler progressHandler = new SurfaceViewProgressHandler(this);
	StateListener downloadListener =new SurfaceViewPlaybackStateListener(this);

	@SuppressLint("HandlerLeak")
	Handler retryHandler = new SurfaceViewDeleteHandler(this);
	
	private Dialog replayDialog = null;
	
	private Runnable refreshRunnable = new SurfaceViewProgressRunnable(this);
	
	/**
	 * Message 0 is posted here with a 300 ms delay by the play button. releasePlayer and
	 * ReleasePlayerRunnable remove it, so no pending message outlives the player.
	 */
	final Handler hideControlsHandler = new SurfaceViewPlayPauseHandler(this);
	
	boolean autoPlay = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_surface_view_play_video);
		// Has to run before initViews, which reads the currentFile set here.
		loadIntentData();
		initViews();
	}

	private void loadIntentData(){
		Intent intent = getIntent();
		// Precondition: the caller passes a position inside the file list; the -1 default is not a
		// valid index.
		filePosition = intent.getIntExtra("filePosition", -1);
		LogUtils.infoWithTag("filePosition", filePosition + "");
		// initViews branches on 1 and 0. The default 2 matches neither, so the device from
		// deviceManager is kept and the download button keeps its layout state.
		fileSource = intent.getIntExtra("file_in_phone", 2);
		deviceCache = BusManager.getInstance(this);
		deviceBean = deviceManager.getCurrentDevice();
		fileList = deviceManager.getFileList();
		// With an empty list currentFile stays null and initViews cannot read its path, so the
		// list must hold at least one file.
		if (fileList.size() > 0 && fileList != null) {
			currentFile = fileList.get(filePosition);
		}

		// Built once with setCancelable(false), so only its two buttons can close it.
		replayDialog = new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher)
				.setTitle("播放完成").setMessage("您是否重播？")
				.setNegativeButton("退出", new SurfaceViewExitClickListener(this))
				.setPositiveButton("重播", new SurfaceViewRetryClickListener(this))
				.setCancelable(false).create();
		// 获取音频管理者
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// new一个音频焦点监听者
		audioFocusListener = new AudioFocusListener();
		// 获取焦点
        audioManager.requestAudioFocus(audioFocusListener,AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
	
	}
	
	public void initViews() {

		filePath = currentFile.getPath();
		loadingDialog = new VideoDialog(SurfaceViewActivity.this);
		// Stays up until onPrepared, onError, a failed start or onDestroy dismisses it.
		loadingDialog.show();

		surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		surfaceView.setZOrderMediaOverlay(false);
		surfaceView.setOnClickListener(this);
		seekBar = (SeekBar) findViewById(R.id.seekbar);
		timeText = (TextView) findViewById(R.id.textView_showTime);

		playButton = (ImageView) findViewById(R.id.iv_video_play_start);
		lastTenSecondsButton = (ImageView) findViewById(R.id.iv_video_play_last_10s);
		nextTenSecondsButton = (ImageView) findViewById(R.id.iv_video_play_next_10s);
		deleteButton = (ImageView) findViewById(R.id.iv_video_play_delete);
		downloadButton = (ImageView) findViewById(R.id.iv_video_play_download);
		
		operationContainer = (RelativeLayout) findViewById(R.id.container_operation);
		seekBarContainer = (LinearLayout) findViewById(R.id.container_seekBar);
		
		playButton.setOnClickListener(this);
		lastTenSecondsButton.setOnClickListener(this);
		nextTenSecondsButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);

		// Source 1 plays from the app directory, so download is hidden and deviceBean becomes a
		// LocationDevice rooted there. Source 0 takes the current device from BusManager and shows
		// download.
		if (fileSource == 1) {
			downloadButton.setVisibility(View.GONE);
			downloadButton.setClickable(false);
			String appDirectory = StorageUtil.getAppDirectory();
			deviceBean = new LocationDevice(appDirectory);
		} else if (fileSource == 0) {
			deviceBean = deviceCache.getCurrentDevice();
			downloadButton.setVisibility(View.VISIBLE);
			downloadButton.setClickable(true);
		}
		surfaceHolder = surfaceView.getHolder();
		/** 设置缓冲模式 */
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// Playback is started from this callback rather than here, because setDisplay needs a
		// surface that already exists.
		surfaceHolder.addCallback(new SurfaceCallback());
		
		titleBackContainer = (LinearLayout) findViewById(R.id.container_title_back_arrow);
		ImageView backArrowImg = (ImageView) findViewById(R.id.iv_back_arrow);
		backArrowImg.setOnClickListener(new SurfaceViewFinishClickListener(this));
	}

	// 播放
	public void startPlayer() {
		// Releasing first means a repeated surfaceCreated replaces the old player instead of
		// leaving it alive.
		releasePlayer();
		mediaPlayer = new MediaPlayer();
		// 初始化播放器
		try {
			mediaPlayer.reset();
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.setOnSeekCompleteListener(new SurfaceViewSeekCompleteListener(this));
			mediaPlayer.setOnInfoListener(new SurfaceViewInfoListener(this));
			mediaPlayer.setOnBufferingUpdateListener(this);
			// 设置视频文件路径
			mediaPlayer.setDataSource(filePath);
			// 设置mediaPlayer绑定的容器为surfaceHolder
			mediaPlayer.setDisplay(surfaceHolder);
			// 异步准备
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			// A failure in any setup call or in setDataSource shows a toast, closes the loading
			// dialog and leaves the screen.
			e.printStackTrace();
			Toast.makeText(this, "加载视频错误！", Toast.LENGTH_LONG).show();
			loadingDialog.dismiss();
			finish();
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Durations are in milliseconds, so a 90,000 ms clip gives a max of 90000 and the thumb
		// maps one-to-one to the playback position.
		seekBar.setMax(mediaPlayer.getDuration());
		duration = mediaPlayer.getDuration();
		durationText = FormatUtils.formatDuration(duration);
		timeText.setText("00:00:00/" + durationText);
		// Installed only now, so a drag before preparation cannot seek an unprepared player.
		seekBar.setOnSeekBarChangeListener(new SeekBarListener());

		startPlayback();
		loadingDialog.dismiss();
		mediaPlayer.setScreenOnWhilePlaying(true);
		surfaceHolder.setKeepScreenOn(true);
		// Removing first keeps a single progress loop even if onPrepared runs again.
		progressHandler.removeMessages(0);
		progressHandler.sendEmptyMessage(0);
	}

	/** 监听拖动 */
	class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
		/**
		 * Gives SurfaceViewSeekThread, which receives this listener, a way to reach the outer
		 * activity.
		 */
		final SurfaceViewActivity activity = SurfaceViewActivity.this;
		private SeekBarListener() {
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Runs for user drags and for programmatic progress changes alike, so the time label
			// follows either.
			timeText.setText(FormatUtils.formatDuration(progress)+"/"+durationText);
		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// Stops the progress loop so it does not move the thumb under the user's finger.
			progressHandler.removeMessages(0);
		}
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			try {
				if (mediaPlayer == null)
					return;
				loadingDialog.show();
				Log.e("jikni", "onStopTrackingTouch");
				// The seek runs on its own thread while the loading dialog covers the wait, and
				// the panels are hidden.
				new SurfaceViewSeekThread(this).start();
				setControlsVisible(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private void startPlayback() {
		// The check avoids calling start on a player that is already running; the flag and the
		// pause icon are set either way.
		if(!mediaPlayer.isPlaying()){
			mediaPlayer.start();
		}
		playing = true;
		playButton.setImageResource(R.drawable.iv_video_play_pause);
	}
	
	/** 播放/暂停,进退,删除,下载,单击屏幕 */
	@Override
	public void onClick(View v) {
		Log.e("jikni", v.getId() + "");
		if (v == playButton) { // 播放/暂停
			if (mediaPlayer != null) {
				if (!mediaPlayer.isPlaying()) {
					playButton.setImageResource(R.drawable.iv_video_play_start);
				} else {
					playButton.setImageResource(R.drawable.iv_video_play_pause);
				}
			}
			// The actual toggle is left to hideControlsHandler after 300 ms; removing the pending
			// message first collapses rapid taps into one.
			hideControlsHandler.removeMessages(0);
			hideControlsHandler.sendEmptyMessageDelayed(0, 300);
		} else if (v == lastTenSecondsButton) { // 后退视频时长的10%
			// Jumps are 10% of the duration: for 120,000 ms at position 5,000 the back jump
			// targets 5,000 - 12,000 = -7,000, and no clamping is done before seekTo.
			int lastTenSecond = (int) (mediaPlayer.getDuration() * 0.10);
			seekTo(mediaPlayer.getCurrentPosition() - lastTenSecond);
		} else if (v == nextTenSecondsButton) { // 前进视频时长的10%
			int nextTenSecond = (int) (mediaPlayer.getDuration() * 0.10);
			seekTo(mediaPlayer.getCurrentPosition() + nextTenSecond);
		} else if (v == deleteButton) { // 删除
			if (mediaPlayer != null) {
				// Playback pauses while the dialog is open; "确定" goes to
				// SurfaceViewDeleteConfirmListener and "取消" to SurfaceViewResumeClickListener.
				mediaPlayer.pause();
			}
			Dialog deleteDialog = new AlertDialog.Builder(SurfaceViewActivity.this).setIcon(R.drawable.ic_launcher_dialog)
					.setTitle("删除视频").setMessage("警告：此删除是不可恢复的，是否真的删除？")
					.setNegativeButton("确定", new SurfaceViewDeleteConfirmListener(this))
					.setPositiveButton("取消", new SurfaceViewResumeClickListener(this)).create();
			deleteDialog.setCancelable(true);
			deleteDialog.setCanceledOnTouchOutside(false);
			deleteDialog.show();
		} else if (v == downloadButton) { // 下载
			String savePath = StorageUtil.getFolderByType(0)
					+ "/" +currentFile.getFileName();
			// The toast appears only when createFileTask returns a task; a null return shows
			// nothing.
			if (deviceManager.createFileTask(currentFile,savePath,deviceBean) != null) {
				ToastUtil.showLongToastOnUiThread(this, this, "文件已添加至下载队列！");
			}
		} else if(v == surfaceView){ //单击surfaceView
			Log.e("jikni", controlsVisible+"");
			if(!controlsVisible){ //如果为false
				setControlsVisible(true);
			}else{
				setControlsVisible(false);
			}
		}
	}

	/** 开启工作线程 */
	private void startWorkerThread() {
		new Thread(new SurfaceViewHideControlRunnable(this)).start();
	}

	/**
	 * 显示或隐藏播放控制面板
	 */
	void setControlsVisible(boolean isVisible) {
		// Shows or hides the operation row, the seek bar and the title bar together, and records
		// the state for the surface tap to read.
		if (isVisible) {
			controlsVisible = true;

			operationContainer.setVisibility(View.VISIBLE);
			seekBarContainer.setVisibility(View.VISIBLE);
			
			titleBackContainer.setVisibility(View.VISIBLE);

		} else {
			controlsVisible = false;
			operationContainer.setVisibility(View.GONE);
			seekBarContainer.setVisibility(View.GONE);
			
			titleBackContainer.setVisibility(View.GONE);
		}
	}

	/** 拖动到某个时间点播放 */
	private void seekTo(int pos) {
		// Sets the label to the requested position at once, rather than waiting for the progress
		// loop.
		mediaPlayer.seekTo(pos);
		timeText.setText(FormatUtils.formatDuration(pos)+"/"+durationText);
	}
	
	// mediaPlayer播放完后触发
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Reaching the end closes the screen; nothing loops or replays from here.
		finish();
		ToastUtil.showLongToastOnUiThread(SurfaceViewActivity.this, SurfaceViewActivity.this,"播放完成！");
	}
	
	
	/**
	 * 通过onBufferingUpdate()方法，可以得到当前的缓冲百分比 percent： 0-100，100表示全部缓存完
	 */
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		Log.e("jikni", "onBufferingUpdate-->"+percent);
	}

	/*
	 * extra 为 -110 (MEDIA_ERROR_TIMED_OUT) 时提示播放失败，其余错误提示无法播放
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.e("jikni", "onError;what = "+what+";extra = "+extra);
		// Progress updates stop, and the player is detached and released on a worker thread before
		// any message is shown.
		progressHandler.removeMessages(0);
		new Thread(new ReleasePlayerRunnable()).start();
		// Both branches dismiss the dialog, toast and finish; only the text differs, with -110
		// getting the failure text and any other extra the cannot-play text.
		switch (extra) {
		case -110:
			loadingDialog.dismiss();
			ToastUtil.showToastOnUiThread(SurfaceViewActivity.this,
					getApplicationContext(), "播放失败！");
			finish();
			break;
		default:
			loadingDialog.dismiss();
			ToastUtil.showToastOnUiThread(SurfaceViewActivity.this,
					getApplicationContext(), "本地播放器无法播放此视频！");
			finish();
			break;
		}
		// Returning true marks the error as handled, so MediaPlayer does not go on to call
		// onCompletion.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts any existing player, whether or not it was paused before the screen left.
		if (mediaPlayer != null) {
			playing = true;
			mediaPlayer.start();
		}
		// Page tracking is paired: onPageStart here and onPageEnd with the same name in onPause.
		TCAgent.onResume(this);
		TCAgent.onPageStart(this, "SurfaceViewActivity"); // 手动统计页面("SurfaceViewActivity"为页面名称)
	};

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		TCAgent.onPageEnd(this, "SurfaceViewActivity");
		Log.e("jikni", "onPause1");
		// Wrapped because MediaPlayer state calls such as isPlaying can throw
		// IllegalStateException in error or released states.
		try {
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					Log.e("jikni", "onPause2");
					mediaPlayer.pause();
					playing = false;
				}
			}
			Log.e("jikni", "onPause3");
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.e("jikni", "onPause4");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		Log.e("jikni", "onDestroy0");
		super.onDestroy();
		Log.e("jikni", "onDestroy1");
		// Detaches the player here and releases it off the main thread; abandoning audio focus
		// matches the request made in loadIntentData.
		new Thread(new ReleasePlayerRunnable()).start();
		Log.e("jikni", "onDestroy2");
		if(audioManager!=null){
			audioManager.abandonAudioFocus(audioFocusListener);
			audioManager = null;
		}
		if(loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/** 释放播放器 */
	public void releasePlayer() {
		// Releases synchronously on the calling thread, unlike ReleasePlayerRunnable; startPlayer
		// uses it before creating a new player.
		Log.e("jikni", "close");
		if (mediaPlayer != null) {
			try {
				mediaPlayer.release();
				Log.e("jikni", "close1");
			} catch (Exception e) {
				e.printStackTrace();
			}
			mediaPlayer = null;
		}
		// Drops any pending play/pause message so none reaches a released player.
		hideControlsHandler.removeMessages(0);
	}
	/**
	 * Takes the reference and clears the field when constructed, so the activity stops using the
	 * player before stop, reset and release run off the main thread.
	 */
	class ReleasePlayerRunnable implements Runnable{
		private final MediaPlayer player;

		ReleasePlayerRunnable() {
			// Should be built on the thread that uses mediaPlayer, because the swap happens here
			// and not in run.
			player = mediaPlayer;
			mediaPlayer = null;
		}

		@Override
		public void run() {
			try {
				if (player != null) {
					Log.e("jikni", "ReleaseRunnable");
					playing = false;
					Log.e("jikni", "ReleaseRunnable1");
					if (player != null) {
						// stop is called only while the player is running; reset and release
						// follow for any non-null player.
						if (player.isPlaying()) {
							Log.e("jikni", "ReleaseRunnable2");
							player.stop();
						}
						Log.e("jikni", "ReleaseRunnable21");
						player.reset();
						Log.e("jikni", "ReleaseRunnable22");
						player.release();
						Log.e("jikni", "ReleaseRunnable23");
					}
					Log.e("jikni", "ReleaseRunnable3");
				}
			} catch (final Exception e) {
				e.printStackTrace();
				Log.e("jikni", "ReleaseRunnable4");
			}
			Log.e("jikni", "ReleaseRunnable5");
			hideControlsHandler.removeMessages(0);
		}
	}

	
	/**
	 * Device events are ignored on this screen.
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
	
	@Override
	public void onBackPressed() {
		// Detaching here means the runnable built again in onDestroy finds mediaPlayer null and
		// only clears hideControlsHandler messages.
		new Thread(new ReleasePlayerRunnable()).start();
		Log.e("jikni", "onBackPressed0");
		finish();
		Log.e("jikni", "onBackPressed1");
		super.onBackPressed();
	}
	
	private class SurfaceCallback implements SurfaceHolder.Callback{
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
		}
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			Log.e("jikni", "surfaceCreated");
			// Each surface creation builds a fresh player bound to the new holder;
			// surfaceDestroyed leaves the player untouched.
			startPlayer();
		}
		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			Log.e("jikni", "surfaceDestroyed");
		}
	}
	
	private class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
		// 当焦点状态改变时回调
		@Override
		public void onAudioFocusChange(int focusChange) {
			// Focus changes are only logged; playback continues on every kind of loss.
			switch (focusChange) {
			// 短暂性失去焦点, 可降低音量
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				Log.i("media", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
				break;
			// 暂时失去焦点
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				Log.i("media", "AUDIOFOCUS_LOSS_TRANSIENT");
				break;
			// 失去焦点
			case AudioManager.AUDIOFOCUS_LOSS:
				Log.i("media", "AUDIOFOCUS_LOSS");
				break;
			default:
				break;
			}
		}
	}
}
