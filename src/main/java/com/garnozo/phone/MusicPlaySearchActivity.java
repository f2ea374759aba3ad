/*
 * Searches online audio by a typed keyword or by voice, and starts loading the result the user
 * picks. For a typed keyword, onClick checks the text and strips its spaces, and searchKeyword
 * shows loadingDialog and runs audioSearcher.search on a new thread. The search callbacks hop back
 * with runOnUiThread to close the dialog and fill the result list or show the no-result text. For
 * voice, the voice icon's touch listener works with speechHelper, and voiceListener drives the
 * wave animation and puts the recognized phrases into resultDialog's list. Picking a result, from
 * an item tap or from onStatus, keeps a MusicBean copy in currentMusic and starts the play-URL
 * fetch on a thread through playAudio. initServices must run before initViews, because initViews
 * reads its views from resultDialog.
 */
package com.garnozo.phone;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.garnozo.audio.bean.HttpAudioBean;
import com.garnozo.audio.bean.MusicBean;
import com.garnozo.audio.http.AudioSearcher;
import com.garnozo.audio.http.PlayUrlFetcher;
import com.garnozo.k.player.PlaylistManager;
import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.adapter.SearchMusicAdapter;
import com.garnozo.phone.adapter.VoiceResultAdapter;
import com.garnozo.phone.baseactivity.DeviceChangeStatusActivity;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.callback.StatusCallback;
import com.garnozo.phone.dialog.VideoDialog;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.phone.view.WaterWaveView;
import com.garnozo.phone.voice.MusicIntentParser;
import com.garnozo.phone.voice.VoiceListener;
import com.garnozo.socket.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MusicPlaySearchActivity
 * @Description: 在线音乐搜索Activity
 */
public class MusicPlaySearchActivity extends DeviceChangeStatusActivity implements OnClickListener, StatusCallback {

    protected static final int SEARCH_NONE = 0;
    /** TAG：logcat中的Tag */
    private static final String TAG = "MusicPlaySearchActivity";
    /**
     * searchEdit：搜索输入框
     */
    private EditText searchEdit;
    /**
     * searchButton：搜索按钮
     */
    private ImageView searchButton;
    /**
     * resultListView:展示搜索结果的ListView
     */
    private ListView resultListView;
    /**
     * searchResults：列表内容
     */
    private List<HttpAudioBean> searchResults;
    /**
     * resultAdapter：搜索音乐适配器
     */
    SearchMusicAdapter resultAdapter;
    /**
     * noResultText：没有搜索结果时显示
     */
    TextView noResultText;
    /**
     *  audioSearcher：网络音乐搜索
     */
    AudioSearcher audioSearcher;
    /**
     * audioList：搜索到的网络音乐列表
     */
    List<HttpAudioBean> audioList;
    /**
     *  mediaServiceManager：注册设备状态回调的管理实例
     */
    private BusManager mediaServiceManager;
    /**
     * playlistManager：管理播放队列
     */
    PlaylistManager playlistManager;
    /**
     * playUrlFetcher：音频播放数据
     */
    PlayUrlFetcher playUrlFetcher;
    /**
     * handler：处理handler事件
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message goes to the default handling; this handler adds no behavior of its
            // own.
            super.handleMessage(msg);
        }
    };

    /**
     * A new MusicPlayUrlCallback is stored in playUrlFetcher on each call, and then
     * MusicHashFetchTask runs for the bean on its own thread, off the UI thread.
     */
    protected void playAudio(final HttpAudioBean audioBean) {
        playUrlFetcher = new MusicPlayUrlCallback(this);
        new Thread(new MusicHashFetchTask(this, audioBean)).start();
    }

    /**
     * loadingDialog：加载歌曲dialog
     */
    VideoDialog loadingDialog;
    /**
     * currentMusic：当前正在播放的音乐
     */
    MusicBean currentMusic;

    // 语音搜索歌曲相关
    /**
     * voiceIcon：语音按钮
     */
    private ImageView voiceIcon;
    /**
     * hintText：语音输入提示
     */
    TextView hintText;
    /**
     * waveView ：音量波纹
     */
    WaterWaveView waveView;
    /**
     * speechHelper:识别用户语音源
     */
    MusicIntentParser speechHelper;
    /**
     * isRecording:是否正在录音
     */
    private boolean isRecording;
    /**
     * resultDialog：语音搜索结果确认对话框
     */
    Dialog resultDialog;
    /**
     * dialogListView：语音搜索结果列表
     */
    private ListView dialogListView;
    /**
     * dialogItems：语音搜索结果内容
     */
    ArrayList<String> dialogItems;
    /**
     * dialogAdapter：语音搜索结果适配器
     */
    VoiceResultAdapter dialogAdapter;
    /**
     * 语音识别回调监听器
     */
    private VoiceListener voiceListener = new VoiceListener() {

        @Override
        public void onStart() {
            // The prompt text is hidden while recording and shown again by stopVoiceInput;
            // waveView is null-checked before each use.
            isRecording = true;
            hintText.setVisibility(View.GONE);
            if (waveView != null) {
                waveView.startWave();
            }
        }

        @Override
        public void onVolumeChanged(long voiceVolume) {
            if (waveView != null) {
                // The volume is narrowed from long to int for the wave view.
                waveView.setVoiceValue((int) voiceVolume);
            }
        }

        @Override
        public void onFinish() {
            // The end of recording goes through the same reset as a failed start and an error.
            isRecording = false;
            stopVoiceInput();
        }

        @Override
        public void onResult(ArrayList<String> names) {
            // 语音识别结果填入确认对话框，由用户选择要搜索的词语
            dialogItems.clear();
            dialogItems.addAll(names);
            // An empty recognition result becomes a single message row, so the dialog never opens
            // with an empty list.
            if (dialogItems.size() == 0) {
                dialogItems.add("\u6ca1\u6709\u641c\u7d22\u7ed3\u679c\uff0c\u8bf7\u91cd\u8bd5\uff01");
            }
            // dialogItems is the list dialogAdapter was built on, so refilling it in place and
            // then notifying is what shows the new phrases.
            dialogAdapter.notifyDataSetChanged();
            resultDialog.show();
        }

        @Override
        public void onStartFailed() {
            stopVoiceInput();
        }

        @Override
        public void onError() {
            stopVoiceInput();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_play_search);
        // initServices creates resultDialog, loadingDialog and audioSearcher, which initViews and
        // its listeners use, so the two calls must stay in this order.
        initServices();
        initViews();
    }

    /** (非 Javadoc)
     * <p>Title: onResume</p>
     * <p>Description: 页面显示</p>
     * @see com.garnozo.phone.baseactivity.DeviceChangeStatusActivity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The analytics page start here pairs with the page end in onPause under the same TAG.
        TCAgent.onResume(this);
        TCAgent.onPageStart(this, TAG);
    }

    /**
     * (非 Javadoc)
     * <p>Title: onPause</p>
     * <p>Description: 页面暂停</p>
     * @see com.garnozo.phone.baseactivity.DeviceChangeStatusActivity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
        TCAgent.onPageEnd(this, TAG);
    }

    /**
     * 
    
     * @Title: initViews
    
     * @Description: 初始化控件视图
    
     * @return void    返回类型
     */
    private void initViews() {
        searchEdit = (EditText) findViewById(R.id.edt_music_play_search);
        // All three watcher methods are empty; typing alone never starts a search, only the search
        // button does.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchButton = (ImageView) findViewById(R.id.iv_music_play_search_goto);
        searchButton.setOnClickListener(this);

        resultListView = (ListView) findViewById(R.id.lv_music_play_search);
        searchResults = new ArrayList<HttpAudioBean>();
        resultAdapter = new SearchMusicAdapter(searchResults, MusicPlaySearchActivity.this);
        resultListView.setAdapter(resultAdapter);
        // Item taps and onStatus take the same path: keep a MusicBean copy, then fetch the play
        // URL.
        resultListView.setOnItemClickListener(new MusicSearchItemClickListener(this));

        // 语音搜索图标
        voiceIcon = (ImageView) findViewById(R.id.iv_goto_say);
        // 按住说话，抬起时停止录音
        voiceIcon.setOnTouchListener(new MusicPlayTouchListener(this));
        voiceIcon.setOnClickListener(this);

        hintText = (TextView) findViewById(R.id.tv_please_say_something);
        waveView = (WaterWaveView) findViewById(R.id.waterview);
        waveView.setDefaultRadius(1.2F);

        // 语音搜索结果Dialog
        dialogListView = (ListView) resultDialog.findViewById(R.id.lv_navigation_show);
        dialogItems = new ArrayList<String>();
        dialogAdapter = new VoiceResultAdapter(dialogItems);
        dialogListView.setAdapter(dialogAdapter);
        dialogListView.setOnItemClickListener(new MusicSearchResultClickListener(this));

        noResultText = (TextView) findViewById(R.id.tv_music_play_search_no_result);
        ImageView backArrow = (ImageView) findViewById(R.id.iv_back_arrow_search);
        backArrow.setOnClickListener(this);
    }

    /**
     * 
    
     * @Title: initServices
    
     * @Description: 初始化后台
    
     * @return void    返回类型
     */
    private void initServices() {
        audioSearcher = new AudioSearcher() {

            @Override
            protected void onSearchResult(final ArrayList<HttpAudioBean> sourceAudios) {
                // The search runs on a worker thread; the views are changed on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This callback always hides the loading dialog shown by searchKeyword.
                        // audioList keeps the latest results for onStatus.
                        loadingDialog.dismiss();
                        audioList = sourceAudios;
                        // An empty result still replaces the old results, so the list clears and
                        // the no-result text appears.
                        resultAdapter.setAudios(sourceAudios);
                        resultAdapter.notifyDataSetChanged();
                        // 没有搜索结果时的界面显示
                        if (sourceAudios.size() == 0) {
                            noResultText.setVisibility(View.VISIBLE);
                        } else {
                            noResultText.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            protected void onSearchFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the adapter and audioList keep the earlier results, and only
                        // the loading dialog and the no-result text change.
                        loadingDialog.dismiss();
                        noResultText.setVisibility(View.VISIBLE);
                    }
                });
            }
        };

        mediaServiceManager = BusManager.getInstance(MusicPlaySearchActivity.this);
        // playlistManager holds what getConnectionState returns from the instance made with the
        // activity context.
        playlistManager = mediaServiceManager.getConnectionState();
        // loadingDialog must exist before any search, because searchKeyword shows it and both
        // search callbacks dismiss it.
        loadingDialog = new VideoDialog(MusicPlaySearchActivity.this);

        speechHelper = new MusicIntentParser(this);
        speechHelper.setListener(voiceListener);

        // 语音搜索确认dialog悬框
        resultDialog = new Dialog(MusicPlaySearchActivity.this);
        resultDialog.setContentView(R.layout.layout_listview_navigation_show);
        resultDialog.setTitle("\u786e\u8ba4\u97f3\u4e50\u641c\u7d22\u7ed3\u679c\uff1a");
        resultDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        // mediaServiceManager is fetched again with the application context. This is the instance
        // that registers deviceListener and that onDestroy unregisters.
        mediaServiceManager = BusManager.getInstance(getApplicationContext());
        mediaServiceManager.addActivityListener(MusicPlaySearchActivity.this, deviceListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_music_play_search_goto:
                // 获取要搜索的关键词
                if (searchEdit.getText().length() == 0) {
                    ToastUtil.showLongToastOnUiThread(MusicPlaySearchActivity.this, MusicPlaySearchActivity.this, "\u60a8\u6ca1\u6709\u8f93\u5165\u6587\u5b57\uff01");
                    return;
                }
                String keyword = searchEdit.getText().toString().trim();
                if (keyword.replace(" ", "").length() <= 0) {
                    ToastUtil.showLongToastOnUiThread(MusicPlaySearchActivity.this, MusicPlaySearchActivity.this, "\u60a8\u6ca1\u6709\u8f93\u5165\u6587\u5b57\uff01");
                    return;
                }
                // Runs of spaces inside the text are removed too, so "a  b c" is searched as
                // "abc".
                searchKeyword(keyword.replaceAll(" +", ""));
                // 点击按钮后，自动隐藏软键盘
                hideKeyboard();
                break;
            // 返回按钮
            case R.id.iv_back_arrow_search:
                finish();
                break;
            default:
                break;
        }
    }

    // 搜索关键词对应的歌曲
    /**
     * @Title: searchKeyword
     * @Description:搜索关键词对应得歌曲
     * @param keyword 要搜索的关键词
     * void    返回类型
     */
    void searchKeyword(final String keyword) {
        // The dialog is shown on the UI thread before the worker starts, and the callbacks dismiss
        // it only through runOnUiThread.
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each search starts a new thread and earlier searches are not cancelled;
                // whichever result is posted last fills the list.
                audioSearcher.search(keyword);
            }
        }).start();
    }

    /**
     * @Title: stopVoiceInput
     * @Description: 取消动画
     * void    返回类型
     */
    final void stopVoiceInput() {
        // Clears the flag, shows the prompt and sets the wave to 0 before stopping it; onFinish,
        // onStartFailed and onError all end here.
        isRecording = false;
        hintText.setVisibility(View.VISIBLE);
        if (waveView != null) {
            waveView.setVoiceValue(0);
            waveView.stopWave();
        }
    }

    // 隐藏软件盘
    /**
     * @Title: hideKeyboard
     * @Description: 隐藏软键盘
     * void    返回类型
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the window token of the focused view, and only when the
        // input method reports that it is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * (非 Javadoc)
     * <p>Title: onDestroy</p>
     * <p>Description: 销毁页面，断开连接</p>
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The result dialog is dismissed and the field cleared while the activity is destroyed.
        if (resultDialog != null) {
            resultDialog.dismiss();
            resultDialog = null;
        }
        // Removes the listener from the instance made with the application context, which is the
        // one that registered it in initServices.
        if (mediaServiceManager != null) {
            mediaServiceManager.removeActivityListener(MusicPlaySearchActivity.this, deviceListener);
        }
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

    /**
     * @Title: onStatus
     * @Description: 选中搜索结果中的一项并加载其播放地址
     * @param position 选中项的位置
     */
    @Override
    public void onStatus(int position) {
        // Only an empty list is guarded against; the position indexes audioList, the latest result
        // list set in onSearchResult.
        if (audioList.size() > 0) {
            HttpAudioBean bean = audioList.get(position);
            // currentMusic is set from the search result before the fetch thread starts.
            currentMusic = new MusicBean(bean);
            playAudio(bean);
        }
    }

    /**
     * @Fields deviceListener：设备状态回调
     */
    private StringCallback deviceListener = new StringCallback() {

        // Server messages carry nothing for this screen; the player opens from the play-URL
        // callback.
        @Override
        public void onResult(String str) {
        }
    };
}
