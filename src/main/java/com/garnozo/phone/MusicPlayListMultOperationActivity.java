/*
 * Multi-select screen over either the shared playlist or all local music, chosen by listType. The
 * operation button applies the selection to both the playlist manager and the pushed-music
 * database, then closes the screen. The database connection opened in onCreate is closed in
 * onDestroy.
 */
package com.garnozo.phone;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.garnozo.audio.bean.MusicBean;
import com.garnozo.bean.DeviceBean;
import com.garnozo.bean.FileBean;
import com.garnozo.db.MusicPushDbHelper;
import com.garnozo.k.player.PlaylistManager;
import com.garnozo.phone.adapter.MultiSelectMusicAdapter;
import com.garnozo.phone.baseactivity.DeviceChangeStatusActivity;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.util.MusicLoader;
import com.garnozo.phone.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MusicPlayListMultOperationActivity
 * @Description: 音乐多选界面。extra list_type：4 已推送列表（批量移除），5 全部本地音乐（批量添加至播放列表）。
 */
public class MusicPlayListMultOperationActivity extends DeviceChangeStatusActivity implements OnClickListener {

    /** listType：列表类型（4 已推送列表，5 所有音乐列表） */
    int listType;
    /** player：播放列表管理 */
    PlaylistManager player;
    /** files：显示的音乐列表 */
    List<FileBean> files;
    /** adapter：多选适配器 */
    MultiSelectMusicAdapter adapter;
    /** dbHelper：已推送列表数据库 */
    MusicPushDbHelper dbHelper;
    SQLiteDatabase database;
    /** allSelected：是否已全选 */
    private boolean allSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_play_list_mult_operation);
        // A missing extra defaults to 4, and any value other than 5 takes the removal path.
        listType = getIntent().getIntExtra("list_type", 4);
        // player is fetched even for list type 5, because adding also goes through it.
        player = BusManager.getInstance(this).getConnectionState();
        dbHelper = new MusicPushDbHelper(this);
        // One writable handle is kept for the whole screen and passed to every insert and delete;
        // onDestroy closes it.
        database = dbHelper.getWritableDatabase();
        if (listType == 5) {
            // Type 5 lists all local music from MusicLoader; other types show the playlist's own
            // file list.
            files = MusicLoader.loadLocalMusic(this);
        } else {
            files = player.getFiles();
        }
        adapter = new MultiSelectMusicAdapter(files);
        ListView listView = (ListView) findViewById(R.id.lv_music_play_list_mult);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the row's selection in the adapter, which also receives the row view.
                adapter.toggleSelection(position, view);
            }
        });
        TextView operationText = (TextView) findViewById(R.id.tv_music_mult_operation);
        operationText.setText(listType == 5 ? "\u6dfb\u52a0" : "\u79fb\u9664");
        operationText.setOnClickListener(this);
        findViewById(R.id.tv_music_mult_select_all).setOnClickListener(this);
        findViewById(R.id.iv_back_arrow_mult).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_arrow_mult:
                finish();
                break;
            case R.id.tv_music_mult_select_all:
                // allSelected flips only on this button, so the first press selects every row and
                // the next clears them, whatever rows were toggled one by one in between.
                allSelected = !allSelected;
                adapter.selectAll(allSelected);
                break;
            case R.id.tv_music_mult_operation:
                ArrayList<FileBean> selected = adapter.getSelectedFiles();
                // An empty selection only shows a toast and returns, leaving the screen open.
                if (selected.size() == 0) {
                    ToastUtil.showLongToastOnUiThread(this, this, "\u8bf7\u9009\u62e9\u97f3\u4e50\uff01");
                    return;
                }
                if (listType == 5) {
                    // 添加至播放列表并保存，已在列表中的歌曲由 addFile 跳过
                    for (FileBean bean : selected) {
                        player.addFile(bean);
                        // Each added song is also written to the pushed-music table, and the cast
                        // requires every entry to be a MusicBean.
                        dbHelper.insertMusic(database, (MusicBean) bean);
                    }
                    ToastUtil.showLongToastOnUiThread(this, this, Constant.SORRY_ADD_SUCCESS);
                } else {
                    // 从播放列表和数据库中移除
                    player.removeFiles(selected);
                    // The playlist removes the whole selection in one call, then the rows are
                    // deleted from the database one at a time.
                    for (FileBean bean : selected) {
                        dbHelper.deleteMusic(database, (MusicBean) bean);
                    }
                    ToastUtil.showLongToastOnUiThread(this, this, Constant.SORRY_DIALOG_REMOVE_SUCCESS);
                }
                // Both branches finish the screen after their toast.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Device events do not affect this screen.
     */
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

    @Override
    protected void onDestroy() {
        // The database handle is closed before its helper, and the null checks cover an onCreate
        // that failed before either was assigned.
        if (database != null) {
            database.close();
        }
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }
}
