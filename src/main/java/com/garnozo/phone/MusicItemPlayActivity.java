/*
 * Full-screen player screen driven by the player inherited from MediaPlayerBaseActivity. onCreate
 * binds the views. refreshPlayUi redraws the title, artist, play button and phone/car label from
 * the player's state, and it runs on resume, on file change and on play. Player callbacks such as
 * onProgress and onComplete keep the bar and the button in step, while button clicks forward
 * commands to the player. isPlaying only mirrors the button image, and isTracking keeps progress
 * callbacks from moving the bar under the user's finger.
 */
package com.garnozo.phone;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.garnozo.audio.bean.MusicBean;
import com.garnozo.bean.DeviceBean;
import com.garnozo.bean.FileBean;
import com.garnozo.phone.baseactivity.MediaPlayerBaseActivity;
import com.garnozo.phone.util.FormatUtils;

/**
 * @ClassName: MusicItemPlayActivity
 * @Description: 全屏播放界面：显示当前歌曲和进度，播放/暂停、上一首、下一首、拖动进度，
 * 以及在手机和车机之间切换播放。不带任何 extra。
 */
public class MusicItemPlayActivity extends MediaPlayerBaseActivity implements OnClickListener, OnSeekBarChangeListener {

    /** titleText：歌曲名称 */
    private TextView titleText;
    /** artistText：歌手 */
    private TextView artistText;
    /** currentTimeText：当前播放时间 */
    private TextView currentTimeText;
    /** totalTimeText：歌曲总时长 */
    private TextView totalTimeText;
    /** progressBar：播放进度 */
    private SeekBar progressBar;
    /** playPauseView：播放/暂停按钮 */
    private ImageView playPauseView;
    /** playOnCarText：在车机或手机播放的切换按钮 */
    private TextView playOnCarText;
    /** isPlaying：是否正在播放 */
    private boolean isPlaying;
    /** isTracking：用户正在拖动进度条时不刷新进度 */
    private boolean isTracking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_item_play);
        titleText = (TextView) findViewById(R.id.tv_music_item_play_title);
        artistText = (TextView) findViewById(R.id.tv_music_item_play_artist);
        currentTimeText = (TextView) findViewById(R.id.tv_music_item_play_current_time);
        totalTimeText = (TextView) findViewById(R.id.tv_music_item_play_total_time);
        progressBar = (SeekBar) findViewById(R.id.sb_music_item_play_progress);
        progressBar.setOnSeekBarChangeListener(this);
        playPauseView = (ImageView) findViewById(R.id.iv_music_item_play_pause);
        playPauseView.setOnClickListener(this);
        findViewById(R.id.iv_music_item_play_previous).setOnClickListener(this);
        findViewById(R.id.iv_music_item_play_next).setOnClickListener(this);
        findViewById(R.id.iv_back_arrow_item_play).setOnClickListener(this);
        playOnCarText = (TextView) findViewById(R.id.tv_music_item_play_on_car);
        playOnCarText.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshPlayUi();
    }

    /**
     * @Title: refreshPlayUi
     * @Description: 按播放器当前状态刷新歌曲、播放按钮和播放位置
     */
    final void refreshPlayUi() {
        // With no current file the title shows a placeholder and the artist is cleared; otherwise
        // the file must be a MusicBean, or the cast throws.
        FileBean currentFile = player.getCurrentFile();
        if (currentFile != null) {
            titleText.setText(((MusicBean) currentFile).getAudioTitle());
            artistText.setText(((MusicBean) currentFile).getAudioArtist());
        } else {
            titleText.setText("\u8bf7\u9009\u62e9\u64ad\u653e");
            artistText.setText("");
        }
        // isRemote() tells whether the current player is playing, isRunning() whether it is the car.
        setPlayingUi(player.isRemote());
        // Picks one of two labels from isRunning, the same flag that the car toggle inverts.
        playOnCarText.setText(player.isRunning() ? "\u5728\u624b\u673a\u64ad\u653e" : "\u5728\u8f66\u673a\u64ad\u653e");
    }

    /**
     * Keeps isPlaying and the button image together; every change to the button's state goes
     * through here.
     */
    private void setPlayingUi(boolean playing) {
        isPlaying = playing;
        playPauseView.setImageResource(playing ? R.drawable.iv_music_play_pause_little : R.drawable.iv_music_play_little);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_arrow_item_play:
                finish();
                break;
            case R.id.iv_music_item_play_pause:
                // Without a current file the button does nothing. Otherwise the icon flips first
                // and the player command follows, so the icon shows the request rather than a
                // confirmed state until a callback such as onPlayerPause or onPrepared resets it.
                if (player.getCurrentFile() != null) {
                    if (isPlaying) {
                        setPlayingUi(false);
                        player.onStopped();
                    } else {
                        setPlayingUi(true);
                        player.onStarted();
                    }
                }
                break;
            // 上一首
            case R.id.iv_music_item_play_previous:
                player.onPausedState();
                break;
            // 下一首
            case R.id.iv_music_item_play_next:
                player.onPrepared();
                break;
            // 在车机与手机之间切换
            case R.id.tv_music_item_play_on_car:
                // Inverts isRunning through resetPlayer, then redraws at once so the label and the
                // button match the new player.
                player.resetPlayer(!player.isRunning());
                refreshPlayUi();
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While this is true, onProgress stops moving the bar but still updates the time texts.
        isTracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isTracking = false;
        // onProgress set the bar's max to the duration, so its progress is a position in the same
        // units; for example, with duration 240000, a drag to the middle seeks to 120000.
        player.seekTo(seekBar.getProgress());
    }

    @Override
    public void onPrepared() {
        setPlayingUi(true);
    }

    @Override
    public void onSeek(int pos) {
    }

    @Override
    public void onProgress(int position, int duration) {
        if (!isTracking) {
            // setMax comes before setProgress so that a position beyond the old max is not
            // clamped.
            progressBar.setMax(duration);
            progressBar.setProgress(position);
        }
        // The time labels update even during a drag, so they keep showing the playback time, not
        // the dragged position.
        currentTimeText.setText(FormatUtils.formatDuration(position));
        totalTimeText.setText(FormatUtils.formatDuration(duration));
    }

    @Override
    public void onFileChanged(FileBean bean) {
        // Zeroes the bar before redrawing so the old song's position is not shown until the next
        // onProgress.
        progressBar.setProgress(0);
        refreshPlayUi();
    }

    @Override
    public void onPlay() {
        refreshPlayUi();
    }

    /**
     * Pause, stop and completion all return the button to its not-playing image.
     */
    @Override
    public void onPlayerPause() {
        setPlayingUi(false);
    }

    @Override
    public void onPlayerStop() {
        setPlayingUi(false);
    }

    @Override
    public void onComplete() {
        setPlayingUi(false);
    }

    /**
     * Errors and device events change nothing on this screen.
     */
    @Override
    public void onError() {
    }

    @Override
    public void onDeviceUpdated(DeviceBean deviceBean) {
    }

    @Override
    public void onDeviceStatusChanged(DeviceBean deviceBean) {
    }

    @Override
    public void onDeviceConnected(DeviceBean deviceBean) {
    }

    @Override
    public void onDeviceDisconnected(DeviceBean deviceBean) {
    }
}
