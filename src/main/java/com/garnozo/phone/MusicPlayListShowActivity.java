/*
 * Shows two music lists with a small now-playing bar under them. List type 4 is the inherited
 * player's queue, and type 5 is the local music scanned at creation. onResume always loads type 4
 * and refreshes the bar, and the title tabs switch between the two lists through loadListByType. A
 * tap on a row goes to playItem, which records the song in the database and preferences, starts it
 * if needed and opens MusicItemPlayActivity. A long press opens a dialog to play the song, remove
 * it from the queue or add it to the queue. Player callbacks keep isPlaying and the play/pause
 * icon in step, and onFileChanged reaches refreshPlayUi through uiHandler; the database opened in
 * initData stays open until onDestroy.
 */
package com.garnozo.phone;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnozo.audio.bean.MusicBean;
import com.garnozo.bean.DeviceBean;
import com.garnozo.bean.FileBean;
import com.garnozo.phone.adapter.MusicListAdapter;
import com.garnozo.phone.baseactivity.MediaPlayerBaseActivity;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.db.MusicPushDbHelper;
import com.garnozo.phone.popup.PublicHelpPopup;
import com.garnozo.phone.util.MusicLoader;
import com.garnozo.phone.util.PrefsStore;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.socket.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

/*******************************************************************************
 * Package: com.garnozo.phone																	
 * FileName: MusicPlayListShowActivity.java												
 ******************************************************************************/
public class MusicPlayListShowActivity extends MediaPlayerBaseActivity implements OnClickListener {

    /** Fields TAG：TAG. */
    protected static final String TAG = "MusicPlayListShowActivity";
    /** Fields STATE_IDLE：空闲. */
    protected static final int STATE_IDLE = 0;
    /** Fields STATE_LOADING：加载状态. */
    protected static final int STATE_LOADING = 1;
    /** Fields STATE_PLAYING：播放状态. */
    protected static final int STATE_PLAYING = 2;
    /** Fields STATE_PAUSED：暂停状态. */
    protected static final int STATE_PAUSED = 3;
    /**
    * displayedFiles：显示当前要显示的文件列表
    */
    List<FileBean> displayedFiles;
    /**
    * currentFile：当前文件
    */
    FileBean currentFile;
    /**
    * adapter：媒体文件列表适配器
    */
    MusicListAdapter adapter;
    /**
    * emptyView：列表为空时显示的文本视图
    */
    private TextView emptyView;
    /**
    * musicListView：显示音乐列表
    */
    private ListView musicListView;
    /**
    * mediaServiceManager：注册设备状态回调的管理实例
    */
    private BusManager mediaServiceManager;
    /**
    * scannedFiles：本地所有音乐文件
    */
    private List<FileBean> scannedFiles;
    /**
    * isPlaying：是否正在播放
    */
    private boolean isPlaying;
    /**
    * playModeText：播放模式文本
    */
    private TextView playModeText;
    /**
    * playModeIcon：播放模式图标
    */
    private ImageView playModeIcon;
    /**
    * playModeContainer：播放模式切换按钮
    */
    private RelativeLayout playModeContainer;
    /**
    * playModeIndex：播放模式表示
    */
    private int playModeIndex;
    /**
     * playingNameView：正在被播放音乐名称
     */
    TextView playingNameView;
    /**
    * playPauseView：正在播放或暂停图片视图
    */
    private ImageView playPauseView;
    /**
    * littlePlayContainer：最下方正在播放歌曲容器
    */
    private RelativeLayout littlePlayContainer;
    /**
    * searchContainer：搜索音乐按钮
    */
    private LinearLayout searchContainer;
    /**
    * listSelectContainer：多选对话框按钮
    */
    private LinearLayout listSelectContainer;
    /**
    * listTitleContainer：全部，已推送列表切换容器
    */
    private RelativeLayout listTitleContainer;
    /**
    * allTitleText：全部标题显示
    */
    private TextView allTitleText;
    /**
    * pushTitleText：已推送标题显示
    */
    private TextView pushTitleText;
    /**
    * listType：列表类型（已推送列表，所有音乐列表）
    */
    int listType;
    /**
    * dbHelper：数据库辅助类
    */
    MusicPushDbHelper dbHelper;
    /**
    * database：操作的底层数据库
    */
    SQLiteDatabase database;
    /**
     * uiHandler：处理handler事件
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {

        /** (非 Javadoc)
         * <p>Title: handleMessage</p>
         * <p>Description: 处理播放文件变化信息</p>
         * @param msg
         * @see android.os.Handler#handleMessage(android.os.Message)
         */
        @Override
        public void handleMessage(Message msg) {
            // Only what 2, which onFileChanged sends, triggers a refresh; msg.obj is not read, so
            // refreshPlayUi asks the player for the current file again.
            switch (msg.what) {
                case 2:
                    refreshPlayUi();
                    break;
                default:
                    break;
            }
        }
    };
    /**
    * playQueue：播放列表
    */
    private List<FileBean> playQueue = new ArrayList<FileBean>();
    /**
     * deviceListener：音频播放管理设备的状态回调
     */
    private StringCallback deviceListener = new StringCallback() {
        // Server messages carry nothing for this screen; the player state comes through the
        // player callbacks.
        @Override
        public void onResult(String str) {
        }
    };

    /** (非 Javadoc)
     * <p>Title: onProgressChanged</p>
     * <p>Description: 播放进度变化</p>
     * @param currentPosition 当前播放的时间
     * @param duration 总长度
     * @see com.garnozo.phone.baseactivity.MediaPlayerBaseActivity#onProgress(int, int)
     */
    @Override

    public void onProgress(int currentPosition, int duration) {
        // The message carries only the position, in arg1, under what 3; handleMessage sends that
        // code to its default branch, and the duration is not forwarded.
        Message msg = new Message();
        msg.what = 3;
        msg.arg1 = currentPosition;
        uiHandler.sendMessage(msg);
    }

    /**
     * (非 Javadoc)
     * <p>Title: onPlayerStop</p>
     * <p>Description: 停止播放，将播放按钮置为未播放状态</p>
     * @see com.garnozo.phone.baseactivity.MediaPlayerBaseActivity#onPlayerStop()
     */
    @Override
    public void onPlayerStop() {
        // Goes through setPlayingUi so the isPlaying flag and the icon change together.
        setPlayingUi(false);
    }

    /**
     * (非 Javadoc)
     * <p>Title: onPrepared</p>
     * <p>Description: 播放完缓冲</p>
     * @see com.garnozo.phone.baseactivity.MediaPlayerBaseActivity#onPrepared()
     */
    @Override
    public void onPrepared() {

    }

    /**
     * (非 Javadoc)
     * <p>Title: onPlayerPause</p>
     * <p>Description: 将播放按钮置为未播放状态</p>
     * @see com.garnozo.phone.baseactivity.MediaPlayerBaseActivity#onPlayerPause()
     */
    @Override
    public void onPlayerPause() {
        // Sets the flag and the icon directly, leaving the same state that setPlayingUi(false)
        // would leave.
        isPlaying = false;
        playPauseView.setImageResource(R.drawable.iv_music_play_little);
    }

    /**
     * (非 Javadoc)
     * <p>Title: onPlay</p>
     * <p>Description: 显示当前歌曲并将播放按钮置为播放状态</p>
     * @see com.garnozo.phone.baseactivity.MediaPlayerBaseActivity#onPlay()
     */
    @Override
    public void onPlay() {
        // The cast assumes the player's current file is a MusicBean; a null file leaves the song
        // name, the flag and the icon unchanged.
        MusicBean playingBean = (MusicBean) player.getCurrentFile();
        if (playingBean != null) {
            showCurrentSong(playingBean);
            isPlaying = true;
            playPauseView.setImageResource(R.drawable.iv_music_play_pause_little);
        }
    }

    /**
     * (非 Javadoc)
     * <p>Title: onFileChanged</p>
     * <p>Description: 正在播放的文件改变</p>
     * @param fileBean 改变之后的文件
     * @see com.garnozo.phone.baseactivity.MediaPlayerBaseActivity#onFileChanged(com.garnozo.bean.FileBean)
     */
    @Override
    public void onFileChanged(FileBean fileBean) {
        // Posting through uiHandler runs refreshPlayUi on the thread that built the handler. That
        // is the main thread, because the handler is created during activity construction.
        Message msg = new Message();
        msg.what = 2;
        msg.obj = fileBean;
        uiHandler.sendMessage(msg);
    }

    /**
     * (非 Javadoc)
     * <p>Title: onError</p>
     * <p>Description: 播放错误</p>
     * @see com.garnozo.phone.baseactivity.MediaPlayerBaseActivity#onError()
     */
    @Override
    public void onError() {
    }

    /**
     * (非 Javadoc)
     * <p>Title: onSeek</p>
     * <p>Description: 时长改变</p>
     * @param dura 新的时长
     * @see com.garnozo.phone.baseactivity.MediaPlayerBaseActivity#onSeek(int)
     */
    @Override

    public void onSeek(int dura) {
    }

    /** (非 Javadoc)
     * <p>Title: onCreate</p>
     * <p>Description: 界面初始化</p>
     * @param savedInstanceState 保存参数
     * @see com.garnozo.phone.baseactivity.MediaPlayerBaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before onResume, which fills the list through the adapter. initData
        // only loads data and registers deviceListener, which onDestroy unregisters.
        super.onCreate(savedInstanceState);
        // The layout must be in place before initViews looks up its views by id.
        setContentView(R.layout.activity_music_play_list_show);
        initViews();
        initData();
    }

    /**
     * @Title: initViews
     * @Description: 初始化显示视图
     * @return void    返回类型
     */
    private void initViews() {
        playPauseView = (ImageView) this.findViewById(R.id.iv_music_play_pause_little);
        playPauseView.setOnClickListener(this);
        emptyView = (TextView) findViewById(R.id.tv_music_not_in_list);
        playingNameView = (TextView) findViewById(R.id.tv_music_play_little_name);
        musicListView = (ListView) findViewById(R.id.lv_music_play_list_show);
        // The adapter is built on this empty list; later loads replace the field and hand the new
        // list to the adapter through setFiles.
        displayedFiles = new ArrayList<FileBean>();
        adapter = new MusicListAdapter(displayedFiles);
        musicListView.setAdapter(adapter);
        musicListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, final long id) {
                // The position indexes displayedFiles, which lines up with the rows because
                // loadListByType gives the adapter that same list.
                playItem(position);
            }
        });
        musicListView.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long resid) {
                // The current listType picks the dialog variant: 4 is the pushed list and 5 is all
                // local music. Returning true reports the long press as consumed.
                showOperationDialog(listType, position);
                return true;
            }
        });
        // The mode container, the mini player bar, both title tabs, the multi-select and search
        // containers, the back arrow and the help icon all send their clicks to onClick.
        playModeContainer = (RelativeLayout) findViewById(R.id.container_music_play_mode_operation);
        playModeContainer.setOnClickListener(this);
        playModeText = (TextView) findViewById(R.id.tv_music_play_mode);
        playModeIcon = (ImageView) findViewById(R.id.iv_music_play_order_mode);
        littlePlayContainer = (RelativeLayout) findViewById(R.id.container_music_play_little);
        littlePlayContainer.setOnClickListener(this);
        listTitleContainer = (RelativeLayout) findViewById(R.id.container_music_play_list_title);
        allTitleText = (TextView) findViewById(R.id.tv_music_play_all_list_title_select);
        pushTitleText = (TextView) findViewById(R.id.tv_music_play_push_list_title_select);
        allTitleText.setOnClickListener(this);
        pushTitleText.setOnClickListener(this);
        listSelectContainer = (LinearLayout) findViewById(R.id.contaienr_music_play_list_select);
        listSelectContainer.setOnClickListener(this);
        searchContainer = (LinearLayout) findViewById(R.id.contaienr_music_play_search_goto);
        searchContainer.setOnClickListener(this);
        ImageView backArrow = (ImageView) findViewById(R.id.iv_back_arrow_list_show);
        backArrow.setOnClickListener(this);
        ImageView helpIcon = (ImageView) findViewById(R.id.iv_title_introduce);
        helpIcon.setOnClickListener(this);
    }

    /**
     * @Title: initData
     * @Description: 初始化数据
     * @return void    返回类型
     */
    private void initData() {
        // The database handle is kept in a field for the inserts in playItem and is closed in
        // onDestroy.
        dbHelper = new MusicPushDbHelper(this);
        database = dbHelper.getWritableDatabase();
        // Local music is read only once, so the type 5 list shows what was found at creation until
        // the activity is created again.
        scannedFiles = MusicLoader.loadLocalMusic(this);
        // onResume calls loadListByType(4), which replaces this value with the player's queue
        // before the list is first shown.
        displayedFiles = dbHelper.queryAllMusic(database);
        mediaServiceManager = BusManager.getInstance(this);
        // The registration pairs this activity with deviceListener; onDestroy removes the same
        // pair.
        mediaServiceManager.addActivityListener(MusicPlayListShowActivity.this, deviceListener);
    }

    /**
     * @Title: loadListByType
     * @Description: 根据列表类型加载不同的列表内容
     * @param listType void    返回类型
     */
    private void loadListByType(int listType) {
        // listType is stored first, so the long-press dialog and the multi-select intent see the
        // list now on screen.
        this.listType = listType;
        currentFile = player.getCurrentFile();
        // The adapter highlights the player's current file before the list is swapped; a null
        // current file is passed on as null.
        adapter.setSelectedMusic((MusicBean) currentFile);
        switch (listType) {
        // 列表为已推送列表
            case 4:
                updateListTitleStyle(this.listType);
                // displayedFiles becomes the playQueue list object itself, which loadPlayQueue
                // clears and refills on each call.
                displayedFiles = loadPlayQueue();
                break;
            // 列表为所有列表
            case 5:
                updateListTitleStyle(this.listType);
                // This makes displayedFiles the scannedFiles list itself, so a row position also
                // indexes scannedFiles, which the add branch of showOperationDialog uses.
                displayedFiles = scannedFiles;
                break;
            // Any other type keeps the old displayedFiles, but listType is still recorded and the
            // empty check still runs.
            default:
                break;
        }

        // 列表为空时，显示提示信息，否则更新列表
        if (displayedFiles.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            musicListView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            musicListView.setVisibility(View.VISIBLE);
            adapter.setFiles(displayedFiles);
        }
    }

    /**
     * @Title: showOperationDialog
     * @Description: 显示对话框，用于列表中音乐文件项的操作
     * @param listType 列表类型
     * @param position 文件在列表中的位置
     * void    返回类型
     */
    final void showOperationDialog(int listType, final int position) {
        // Type 4 offers play or remove, type 5 offers play or add, and any other type opens no
        // dialog.
        if (listType == 4) {
            new NormalDialog(MusicPlayListShowActivity.this, MusicPlayListShowActivity.this, "\u79fb\u9664\u97f3\u4e50\u64ad\u653e\u5217\u8868\u64cd\u4f5c", "\u8bf7\u9009\u62e9\u4e00\u9879\u64cd\u4f5c",
                         "\u64ad\u653e", "\u79fb\u9664", position) {
                @Override
                public void onSpeechableClick(View v) {
                    // Either button closes the dialog first and then runs its action.
                    this.dismiss();
                    switch (v.getId()) {
                        case R.id.tv_normal_dialog_confirm:
                            // 播放列表中的音乐
                            playItem(position);
                            break;
                        case R.id.tv_normal_dialog_cancel:
                            // 移除列表中的音乐
                            FileBean deleteBean = player.getFileById(displayedFiles.get(position).getFileID());
                            if (deleteBean != null) {
                                // Both branches remove the same file and differ only in the toast.
                                // The first is chosen when the removed file is the one the remote
                                // player is on now.
                                if (player.getCurrentFile() != null
                                        && player.getCurrentFile().getFileID().equals(deleteBean.getFileID()) && player.isRemote()) {
                                    player.removeFile(deleteBean);
                                    ToastUtil.showLongToastOnUiThread(MusicPlayListShowActivity.this, MusicPlayListShowActivity.this, Constant.SORRY_DIALOG_PLAY_STOP_NEXT_PLAY);
                                } else {
                                    player.removeFile(deleteBean);
                                    ToastUtil.showLongToastOnUiThread(MusicPlayListShowActivity.this, MusicPlayListShowActivity.this, Constant.SORRY_DIALOG_REMOVE_SUCCESS);
                                }
                                // Reloading the queue drops the removed row, and the empty view
                                // appears if it was the last one.
                                loadListByType(4);
                            } else {
                                ToastUtil.showLongToastOnUiThread(MusicPlayListShowActivity.this, MusicPlayListShowActivity.this, Constant.SORRY_REMOVE_FAILED);
                            }
                            break;

                        default:
                            break;
                    }
                }
            }.show();
        } else if (listType == 5) {
            new NormalDialog(MusicPlayListShowActivity.this, MusicPlayListShowActivity.this, "\u6dfb\u52a0\u97f3\u4e50\u81f3\u64ad\u653e\u5217\u8868\u64cd\u4f5c", "\u8bf7\u9009\u62e9\u4e00\u9879\u64cd\u4f5c",
                         "\u64ad\u653e", "\u6dfb\u52a0", position) {
                @Override
                public void onSpeechableClick(View v) {
                    this.dismiss();
                    switch (v.getId()) {
                        case R.id.tv_normal_dialog_confirm:
                            playItem(position);
                            break;
                        case R.id.tv_normal_dialog_cancel:
                            // 判断选中的音乐项是否已经添加至列表
                            boolean isExited = false;
                            // Indexes scannedFiles directly, which matches the tapped row because
                            // the type 5 list is scannedFiles itself.
                            FileBean addBean = scannedFiles.get(position);
                            // Files are matched by name, not by id, so a local file is reported as
                            // already added when any queued file has the same name.
                            for (int i = 0; i < player.getFiles().size(); i++) {
                                if (addBean.getFileName().equals(player.getFiles().get(i).getFileName())) {
                                    ToastUtil.showLongToastOnUiThread(MusicPlayListShowActivity.this, MusicPlayListShowActivity.this, Constant.SORRY_ALREADY_ADD_TO_PUSH_LIST);
                                    isExited = true;
                                }
                            }

                            // 不存在该音乐，则将其添加至播放列表
                            if (!isExited) {
                                // The list is not reloaded after an add, because the queue is not
                                // the list on screen while type 5 is active.
                                player.addFile(addBean);
                                ToastUtil.showLongToastOnUiThread(MusicPlayListShowActivity.this, MusicPlayListShowActivity.this, Constant.SORRY_ADD_SUCCESS);
                            }
                            break;

                        default:
                            break;
                    }

                }
            }.show();
        }
    }

    /**
     * @Title: loadPlayQueue
     * @Description: 获取当前播放列表
     * @return List<FileBean>    返回类型
     */
    private List<FileBean> loadPlayQueue() {
        // Each id returned by stopPlayback2 is resolved through getFileById and added in the same
        // order, so ids [a, b] give [bean of a, bean of b].
        ArrayList<String> playList = player.stopPlayback2();
        // Clearing reuses the one list object, so any earlier reference to it, such as
        // displayedFiles or the adapter's list, sees the new contents too.
        playQueue.clear();
        for (int i = 0; i < playList.size(); i++) {
            FileBean bean = player.getFileById(playList.get(i));
            playQueue.add(bean);
        }
        return playQueue;
    }

    /** (非 Javadoc)
     * <p>Title: onClick</p>
     * <p>Description: 控件单机事件</p>
     * @param v 视图View
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 操作栏帮助按钮，显示帮助文档
            case R.id.iv_title_introduce:
                // The help popup is anchored below the title container, not below the help icon
                // that was tapped.
                PublicHelpPopup popup = new PublicHelpPopup(this);
                popup.setImage(R.drawable.iv_intruduce_context_music);
                popup.showAsDropDown(findViewById(R.id.container_music_title_select));
                break;
            // 返回按钮
            case R.id.iv_back_arrow_list_show:
                finish();
                break;
            // “已推送列表”按钮
            case R.id.tv_music_play_push_list_title_select:
                loadListByType(4);
                break;
            // “全部”列表按钮
            case R.id.tv_music_play_all_list_title_select:
                loadListByType(5);
                break;
            // 小播放按钮
            case R.id.container_music_play_little:
                // The full player screen opens only when the player has a current file; otherwise
                // the tap does nothing.
                currentFile = player.getCurrentFile();
                if (currentFile != null) {
                    startActivity(new Intent(MusicPlayListShowActivity.this, MusicItemPlayActivity.class));
                }
                break;
            // 暂停按钮
            case R.id.iv_music_play_pause_little:
                currentFile = player.getCurrentFile();
                if (currentFile != null) {
                    // isPlaying true means the tap pauses and false means it resumes; a null
                    // current file ignores the tap.
                    if (isPlaying) {
                        togglePlay(true);
                    } else {
                        togglePlay(false);
                    }
                }
                break;
            // “播放模式按钮”
            case R.id.container_music_play_mode_operation:
                // Modes cycle 1, 2, 3, 4, 1, starting from the mode the player is in.
                playModeIndex = player.getPlayMode();
                // Worked values: mode 4 gives 4 % 4 + 1 = 1, and mode 2 gives 3. A value outside 1
                // to 4 still lands in that range, for example 0 gives 1.
                setPlayMode((playModeIndex % 4) + 1);
                break;
            // “多选框”按钮
            case R.id.contaienr_music_play_list_select:
                // An empty list blocks the multi-select screen with a toast; otherwise listType
                // tells that screen which list it works on.
                if (displayedFiles.size() == 0) {
                    ToastUtil.showToastOnUiThread(MusicPlayListShowActivity.this, MusicPlayListShowActivity.this, "\u6ca1\u6709\u97f3\u4e50\uff0c\u65e0\u6cd5\u6279\u91cf\u9009\u62e9\uff01");
                } else {
                    // 启动一个新的界面，作为多选界面
                    Intent selectIntent = new Intent(MusicPlayListShowActivity.this, MusicPlayListMultOperationActivity.class);
                    selectIntent.putExtra("list_type", listType);
                    startActivity(selectIntent);
                }
                break;

            // “搜索”按钮
            case R.id.contaienr_music_play_search_goto:
                // 权限检测，通过后进入搜索界面
                if (new AbstractPermissionChecker(this, this) {

                    @Override
                    public void onAllowed(View v) {
                    }

                    @Override
                    public void onRefused(View v) {

                    }
                }.check()) {
                    // The search screen opens only when check() returns true; the onAllowed and
                    // onRefused overrides here do nothing.
                    startActivity(new Intent(MusicPlayListShowActivity.this, MusicPlaySearchActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * @Title: togglePlay
     * @Description: 切换播放/暂停
     * @param playing void    返回类型
     */
    private void togglePlay(boolean playing) {
        // true stops playback through onStopped and shows the play icon; false starts it through
        // onStarted and shows the pause icon. The icon changes before the player call, and the
        // player callbacks may set it again later.
        if (playing) {
            setPlayingUi(false);
            player.onStopped();
        } else {
            setPlayingUi(true);
            player.onStarted();
        }
    }

    /**
     * @Title: setPlayMode
     * @Description: 设置播放模式
     * @param mode:
     * 1：顺序播放
     * 2：随机循环播放
     * 3：列表循环播放
     * 4：单曲循环播放
     * void    返回类型
     */
    private void setPlayMode(int mode) {
        // Each case sets the icon and the label, then passes the same number on to the player; a
        // value outside 1 to 4 changes nothing. showCurrentSong also calls this with the player's
        // own mode, which redraws the mode controls.
        switch (mode) {
        // 顺序播放
            case 1:
                playModeIcon.setImageResource(R.drawable.iv_music_play_mode_order);
                playModeText.setText("\u987a\u5e8f\u64ad\u653e\u5168\u90e8");
                player.setPlayMode(1);
                break;
            // 随机循环播放
            case 2:
                playModeIcon.setImageResource(R.drawable.iv_music_play_mode_radom);
                playModeText.setText("\u968f\u673a\u64ad\u653e\u5168\u90e8");
                player.setPlayMode(2);
                break;
            // 列表循环放
            case 3:
                playModeIcon.setImageResource(R.drawable.iv_music_play_mode_all);
                playModeText.setText("\u5faa\u73af\u64ad\u653e\u5168\u90e8");
                player.setPlayMode(3);
                break;
            // 单曲循环播放
            case 4:
                playModeIcon.setImageResource(R.drawable.iv_music_play_mode_single);
                playModeText.setText("\u5355\u66f2\u5faa\u73af\u64ad\u653e");
                player.setPlayMode(4);
                break;

            default:
                break;
        }
    }

    /** (非 Javadoc)
     * <p>Title: onResume</p>
     * <p>Description: 更新界面显示</p>
     * @see com.garnozo.phone.baseactivity.MediaPlayerBaseActivity#onResume()
     */
    @Override
    protected void onResume() {
        // The queue list is shown on every resume, even if the all-music tab was active before the
        // activity left the screen.
        super.onResume();
        // 默认加载已推送列表
        loadListByType(4);
        refreshPlayUi();
    }

    /**
     * @Title: refreshPlayUi
     * @Description: 正在播放的界面更新。
     * @return void    返回类型
     */
    final void refreshPlayUi() {
        // A null current file shows the prompt text but keeps the earlier mode icon and adapter
        // highlight.
        currentFile = player.getCurrentFile();
        if (currentFile != null) {
            showCurrentSong((MusicBean) currentFile);
        } else {
            playingNameView.setText("\u8bf7\u9009\u62e9\u64ad\u653e");
        }
        Log.i("1", "setCurrentPlayShowUI");

        // The play/pause icon follows player.isRemote(), so the pause icon shows whenever that
        // returns true.
        if (player.isRemote()) {
            setPlayingUi(true);
        } else {
            setPlayingUi(false);
        }
    }

    /**
     * @Title: setPlayingUi
     * @Description: 播放控件状态变化
     * @param playing 播放状态标志位
     * void    返回类型
     */
    private void setPlayingUi(boolean playing) {
        // isPlaying and the icon are always set together; onClick reads isPlaying to choose
        // between pause and resume.
        if (playing) {
            isPlaying = true;
            playPauseView.setImageResource(R.drawable.iv_music_play_pause_little);
        } else {
            isPlaying = false;
            playPauseView.setImageResource(R.drawable.iv_music_play_little);
        }
    }

    // 列表标题风格发生变化时，调整样式
    /**
     * @Title: updateListTitleStyle
     * @Description: 更新标题显示
     * @param type void    返回类型
     */
    private void updateListTitleStyle(int type) {
        // Type 4 shows the pushed-list title in the blue colour on the queue background; type 5
        // swaps the two colours and the background; other types leave the titles unchanged.
        switch (type) {
        // 已推送标题样式
            case 4:
                listTitleContainer.setBackgroundResource(R.drawable.iv_container_bg_video);
                pushTitleText.setTextColor(getResources().getColor(R.color.text_color_title_blue));
                allTitleText.setTextColor(getResources().getColor(R.color.color_bg_white));
                break;
            // 所有标题样式
            case 5:
                listTitleContainer.setBackgroundResource(R.drawable.iv_container_bg_photo);
                pushTitleText.setTextColor(getResources().getColor(R.color.color_bg_white));
                allTitleText.setTextColor(getResources().getColor(R.color.text_color_title_blue));
                break;
            default:
                break;
        }
    }

    /**
     * @Title: showCurrentSong
     * @Description: 显示当前正在播放的歌曲名称及播放模式
     * @param currentMusic void    返回类型
     */
    private void showCurrentSong(MusicBean currentMusic) {
        // Shows the file name, redraws the player's current mode and highlights the song in the
        // adapter.
        playingNameView.setText(currentMusic.getFileName());
        setPlayMode(player.getPlayMode());
        adapter.setSelectedMusic(currentMusic);
    }

    /**
     * @Title: playItem
     * @Description: 播放文件
     * @param position 列表中文件的位置标志
     * void    返回类型
     */
    final void playItem(int position) {
        // The cast requires both lists to hold MusicBean items.
        MusicBean selectedMusic = (MusicBean) displayedFiles.get(position);
        showCurrentSong(selectedMusic);

        // 将选中的歌曲保存到数据库
        dbHelper.insertMusic(database, selectedMusic);

        // 保存歌曲ID，用于加载上次播放歌曲
        PrefsStore.saveLastPlayedMusic(selectedMusic.getAudioID(), MusicPlayListShowActivity.this);
        // 更改播放/暂停按钮状态
        setPlayingUi(true);
        // If the remote player is already on this song, compared by audio id against the current
        // file id, playback is left as it is. Otherwise the song is added to the player and
        // played. In both cases the full player screen opens.
        if (player.getCurrentFile() != null && player.isRemote()
                             && selectedMusic.getAudioID().equals(player.getCurrentFile().getFileID())) {
        } else {
            player.addFile(selectedMusic);
            player.playFile(selectedMusic);
        }
        startActivity(new Intent(getApplicationContext(), MusicItemPlayActivity.class));
    }

    /**
     * (非 Javadoc)
     * <p>Title: onComplete</p>
     * <p>Description: 将播放按钮置为未播放状态</p>
     * @see com.garnozo.phone.baseactivity.MediaPlayerBaseActivity#onComplete()
     */
    @Override
    public void onComplete() {
        // When playback completes, the bar shows the play icon and isPlaying is cleared.
        setPlayingUi(false);
    }

    /**
     * (非 Javadoc)
     * <p>Title: onDeviceUpdated</p>
     * <p>Description:  </p>
     * @param deviceBean
     * @see com.garnozo.phone.baseactivity.MediaPlayerBaseActivity#onDeviceUpdated(com.garnozo.bean.DeviceBean)
     */
    @Override
    public void onDeviceUpdated(DeviceBean deviceBean) {
    }

    /**
     * (非 Javadoc)
     * <p>Title: onDeviceStatusChanged</p>
     * <p>Description:  </p>
     * @param deviceBean
     * @see com.garnozo.phone.baseactivity.MediaPlayerBaseActivity#onDeviceStatusChanged(com.garnozo.bean.DeviceBean)
     */
    @Override
    public void onDeviceStatusChanged(DeviceBean deviceBean) {
    }

    /**
     * (非 Javadoc)
     * <p>Title: onDeviceConnected</p>
     * <p>Description:  </p>
     * @param deviceBean
     * @see com.garnozo.phone.baseactivity.MediaPlayerBaseActivity#onDeviceConnected(com.garnozo.bean.DeviceBean)
     */
    @Override
    public void onDeviceConnected(DeviceBean deviceBean) {

    }

    /**
     * (非 Javadoc)
     * <p>Title: onDeviceDisconnected</p>
     * <p>Description:  </p>
     * @param deviceBean
     * @see com.garnozo.phone.baseactivity.MediaPlayerBaseActivity#onDeviceDisconnected(com.garnozo.bean.DeviceBean)
     */
    @Override
    public void onDeviceDisconnected(DeviceBean deviceBean) {
    }

    /** (非 Javadoc)
     * <p>Title: onDestroy</p>
     * <p>Description: 销毁页面</p>
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        // Removes the listener and closes the database opened in initData; both fields are
        // null-checked because initData may not have run.
        super.onDestroy();
        if (mediaServiceManager != null) {
            mediaServiceManager.removeActivityListener(MusicPlayListShowActivity.this, deviceListener);
        }
        if (database != null) {
            database.close();
        }
    }
}
