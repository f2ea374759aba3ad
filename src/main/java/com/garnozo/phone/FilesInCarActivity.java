/*
 * Shows the video or picture files of either the connected car device or a phone-local folder, and
 * lets the user multi-select them to delete or queue for download. onCreate reads the
 * "type_file_address" extra, picks the device, shows loadingDialog and asks deviceManager for a
 * file list through fileCallback. The tab buttons repeat that request for kind 2 (videos) or kind
 * 0 (pictures). Results, deletions, timeouts and socket messages arrive through the FilesInCar*
 * helper objects, which are built with this activity so they can reach its package-visible fields.
 * updateBottomBar, selectHandled and exitOnBack together decide whether Back leaves select mode or
 * closes the screen.
 */
package com.garnozo.phone;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.garnozo.bean.DeviceBean;
import com.garnozo.bean.FileBean;
import com.garnozo.bean.LocationDevice;
import com.garnozo.download.task.DownloadItem;
import com.garnozo.phone.adapter.ShowFileAdapter;
import com.garnozo.phone.app.GarnozoApplication;
import com.garnozo.phone.baseactivity.DeviceChangeStatusActivity;
import com.garnozo.phone.popup.PublicHelpPopup;
import com.garnozo.phone.timeout.TimeoutCounter;
import com.garnozo.phone.transfer.listener.FileListListener;
import com.garnozo.phone.transfer.listener.StateListener;
import com.garnozo.phone.util.LogUtils;
import com.garnozo.phone.util.ProgressDialogs;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.socket.callback.StringCallback;
import com.garnozo.util.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 车内中文件控制
 */
public class FilesInCarActivity extends DeviceChangeStatusActivity implements View.OnClickListener {
    protected static final String TAG = "FilesInCarActivity";
    //文件来源类型：2为车机文件，其余为手机本地文件
    int addressType;
    List<FileBean> fileList;
    // 列表
    private ListView fileListView;
    private ImageView introduceIcon;
    // 回退箭头
    private ImageView backArrow;
    // 文件所在设备
    DeviceBean device;
    // 视频与图片标签容器
    private RelativeLayout titleContainer;
    // 视频选择按钮
    private TextView videoSelect;
    // 图片选择按钮
    private TextView imageSelect;
    //删除、下载和分享按钮容器
    private LinearLayout videoPhoneContainer;
    //选择操作容器
    private LinearLayout selectContainer;
    //退出多选模式按钮
    private Button quitSelectButton;
    // 当前显示的列表类型，0为视频列表，1为图片列表
    int currentType = 0;
    TextView selectAllOrNot;
    //返回键是否已退出选择模式的标志
    boolean selectHandled;
    private boolean allSelected;
    TextView noFileTip;
    ProgressDialog loadingDialog;
    /**
     * Receives the result of every startFileList request; one instance serves both tabs.
     */
    private FileListListener fileCallback = new FilesInCarLoadCallback(this);

    StateListener dataCallback = new FilesInCarDeleteCallback(this);
    ProgressDialog deleteProgressDialog;
    TimeoutCounter linkCallback = new FilesInCarTimeoutCallback(this);
    private StringCallback socketCallback = new FilesInCarMessageListener(this);
    ShowFileAdapter fileAdapter;
    private ImageButton downloadButton;
    private ImageButton deleteButton;
    private ImageButton shareButton;
    private LinearLayout containerDelete;
    private LinearLayout containerDownload;
    private LinearLayout containerPhotographShare;
    protected static final int MODE_VIDEO = 3;
    protected static final int MODE_PHOTO = 4;
    /**
     * Cleared whenever updateBottomBar hides the bar.
     */
    boolean inSelectMode;
    /**
     * While false, Back always uses the default behavior; only when true does the first press
     * leave select mode instead of closing.
     */
    boolean exitOnBack;

    @SuppressLint("HandlerLeak")
	Handler fileHandler = new FilesInCarHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_show_in_car);
        // loadData must run before initViews: it creates fileList, and initViews hands that list
        // to the adapter.
        loadData();
        initViews();
    }

    private void loadData() {
        fileList = new ArrayList<FileBean>();
        // Both dialogs are built before the first list request, and the loading one is shown at
        // once; switchFileType shows it again for each tab change.
        deleteProgressDialog = ProgressDialogs.createMessageDialog(this, "正在删除！请稍后……");
        loadingDialog = ProgressDialogs.createMessageDialog(this, "正在加载中…");
        loadingDialog.show();
    	addressType = getIntent().getIntExtra("type_file_address",-1);
    	LogUtils.infoWithTag(TAG, "type_file_address:"+addressType);
    	// Value 2 lists the currently connected device. Any other value, including the -1 default
    	// for a missing extra, wraps the app directory in a LocationDevice so the same list
    	// request reads phone-local files.
    	if (addressType == 2) {
    		device = deviceManager.getCurrentDevice();
    	} else {
    		String address = StorageUtil.getAppDirectory();
    		device = new LocationDevice(address);
    	}
        // Kind 2 is the video list, matching currentType's initial 0 and case 0 in switchFileType.
        deviceManager.startFileList(2, device, fileCallback);
        // Registered here and removed again in onDestroy.
        deviceManager.addActivityListener(this, socketCallback);
    }

    /**
     * 初始化Views
     */
    private void initViews() {
    	// 视频与图片选择按钮
    	titleContainer = (RelativeLayout) findViewById(R.id.container_video_photo_title);
        videoSelect = (TextView) findViewById(R.id.tv_file_video_select);
        videoSelect.setOnClickListener(this);
        imageSelect = (TextView) findViewById(R.id.tv_file_image_select);
        imageSelect.setOnClickListener(this);
        // 列表
        fileListView = (ListView) findViewById(R.id.lv_files_show);
        fileAdapter = new FilesInCarSelectionAdapter(this, fileList, this);
        fileListView.setAdapter(fileAdapter);
        fileListView.setOnItemClickListener(new FilesInCarItemClickListener(this));
    	fileListView.setOnItemLongClickListener(new FilesInCarLongClickListener(this));
    	// 文件列表操作容器
    	videoPhoneContainer = (LinearLayout) findViewById(R.id.container_my_video_phone);
    	//操作按钮
        downloadButton = (ImageButton) findViewById(R.id.ib_goto_download);
        deleteButton = (ImageButton) findViewById(R.id.ib_goto_delete);
        shareButton = (ImageButton) findViewById(R.id.ib_goto_photograph_share);
        deleteButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        containerDelete = (LinearLayout) findViewById(R.id.container_goto_delete);
        containerDownload = (LinearLayout) findViewById(R.id.container_goto_download);
        containerPhotographShare = (LinearLayout) findViewById(R.id.container_goto_photograph_share);
        //选择模式按钮
        selectContainer = (LinearLayout) findViewById(R.id.container_btn_select);
        quitSelectButton = (Button) selectContainer.findViewById(R.id.btn_quit_select_mode);
        quitSelectButton.setOnClickListener(this);
        selectAllOrNot = (TextView) selectContainer.findViewById(R.id.btn_select_all_or_not);
        selectAllOrNot.setOnClickListener(this);
        selectAllOrNot.setText("0" + "/" + "10");
        // 如果当前列表没有文件，则显示提示信息
        noFileTip = (TextView) findViewById(R.id.tv_no_file_in_phone);
        // 退出
        backArrow = (ImageView) findViewById(R.id.iv_back_arrow_file_in_car);
        backArrow.setOnClickListener(this);
        //说明按钮
        introduceIcon = (ImageView) findViewById(R.id.iv_title_introduce);
        introduceIcon.setOnClickListener(this);
    }
    
    /**
     * type1 is the address type and type2 the current tab. Showing makes the action bar and the
     * select bar visible. Delete is always shown and share always hidden, and download appears
     * only for car files (type1 == 2). Both inner switches set the same views in every case, so
     * the tab never changes the result. Example: addressType -1 with currentType 1 shows delete
     * only. Hiding both bars also clears inSelectMode.
     */
    final void updateBottomBar(boolean show, int type1, int type2) {
    	if (show) {
    		videoPhoneContainer.setVisibility(View.VISIBLE);
    		selectContainer.setVisibility(View.VISIBLE);
    		LogUtils.infoWithTag(TAG, "type1::"+type1+"type2:"+type2);
    		if (type1 == 2) {
    			switch (type2) {
    			case 0:
    				containerDelete.setVisibility(View.VISIBLE);
    				containerDownload.setVisibility(View.VISIBLE);
    				containerPhotographShare.setVisibility(View.GONE);
    				break;

    			default:
    				containerDelete.setVisibility(View.VISIBLE);
    				containerDownload.setVisibility(View.VISIBLE);
    				containerPhotographShare.setVisibility(View.GONE);
    				break;
    			}
    		} else {
    			switch (type2) {
    			case 0:
    				containerDelete.setVisibility(View.VISIBLE);
    				containerDownload.setVisibility(View.GONE);
    				containerPhotographShare.setVisibility(View.GONE);
    				break;
    			default:
    				containerDelete.setVisibility(View.VISIBLE);
    				containerDownload.setVisibility(View.GONE);
    				containerPhotographShare.setVisibility(View.GONE);
    				break;
    			}
    		}
    	} else {
    		videoPhoneContainer.setVisibility(View.GONE);
    		selectContainer.setVisibility(View.GONE);
    		inSelectMode = false; 
    	}
		
	}

    @Override
    public void onBackPressed() {
    	// With exitOnBack set, presses alternate. The first press hides the bars, ends
    	// multi-select and sets selectHandled. The next press closes the screen and resets the
    	// flag. switchFileType and the download action also set selectHandled, so after them the
    	// next Back closes the screen directly.
    	if (!exitOnBack) {
    		super.onBackPressed();
    		return;
    	}
    	if (!selectHandled) {
    		updateBottomBar(false, addressType, currentType);
    		fileAdapter.setMultiSelect(false);
    		selectHandled = true;
		} else {
			super.onBackPressed();
			selectHandled = false;
		}
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_title_introduce:
        	PublicHelpPopup intruducePopup = new PublicHelpPopup(this);
        	intruducePopup.setImage(R.drawable.iv_intruduce_context_media_car);
        	View anchor = findViewById(R.id.container_file_title_select);
        	intruducePopup.showAsDropDown(anchor);
        	break;
        // 返回
        case R.id.iv_back_arrow_file_in_car:
            this.finish();
            break;
        // 选择视频列表
        case R.id.tv_file_video_select:
            // Each tab switch drops cached images, reloads the list and leaves select mode.
            fileAdapter.clearImageCache();
            currentType = 0;
            switchFileType(currentType);
    		updateBottomBar(false, addressType, currentType);
    		fileAdapter.setMultiSelect(false);
            break;
        case R.id.tv_file_image_select:
            fileAdapter.clearImageCache();
            currentType = 1;
            switchFileType(currentType);
    		updateBottomBar(false, addressType, currentType);
    		fileAdapter.setMultiSelect(false);
            break;
            //退出选择模式
        case R.id.btn_quit_select_mode:
    		updateBottomBar(false, addressType, currentType);
            fileAdapter.setMultiSelect(false);
            break;
            //全选按钮
        case R.id.btn_select_all_or_not:
            // allSelected toggles on each tap, and the label names what the next tap will do.
            if (!allSelected) {
                selectAllOrNot.setText("全不选");
                allSelected = true;
                fileAdapter.selectAll();
                fileAdapter.notifyDataSetChanged();
            } else {
                selectAllOrNot.setText("全选");
                fileAdapter.clearSelections(false);
                fileAdapter.notifyDataSetChanged();
                allSelected = false;
            }
            break;
        // 删除
        case R.id.ib_goto_delete:
        	// An empty selection only shows a toast; otherwise deletion waits for confirmation in
        	// showDeleteDialog.
        	if (fileAdapter.getSelectedFiles().size() == 0) {
                ToastUtil.showLongToastOnUiThread(this, this, "请选中一个再进行操作！");
			} else {
    		showDeleteDialog();
			}
            break;
        // 下载
        case R.id.ib_goto_download:
            if (fileAdapter.getSelectedFiles().size() == 0) {
                ToastUtil.showLongToastOnUiThread(this, this, "请选中一个再进行操作！");
            } else {
            	// count includes only items for which downloadRequestGenerate returned a task.
            	// With a null device nothing is counted, so no toast appears.
            	int count = 0;
    			for (int i = 0; i < fileAdapter.getSelectedFiles().size(); i++) {
    				if(device != null) {
    					FileBean file = fileAdapter.getSelectedFiles().get(i);
    					if (downloadRequestGenerate(file) != null) {
    						count ++;
    					}
    				}
    			}
    			if (count > 0) {
    				ToastUtil.showLongToastOnUiThread(this, this, "文件已添加至下载队列！");
    			}
    			// The selection ends after the download request, whether or not anything was
    			// queued.
    			updateBottomBar(false, addressType, currentType);
    			selectHandled = true;
    			fileAdapter.setMultiSelect(false);
			}
			break;
		default:
			break;
        }
    }
    
    //下载时，生成下载对象
    private DownloadItem downloadRequestGenerate(FileBean file) {
    	// 下载
			String parentPath = StorageUtil.getFolderByType(currentType);
			String filePath = parentPath + File.separator + file.getFileName();
			if (!isInsideDirectory(parentPath, filePath)) {
				LogUtils.infoWithTag(TAG, "invalid file name: " + file.getFileName());
				return null;
			}
			DownloadItem item = deviceManager.createFileTask(file, filePath, device);
			LogUtils.infoWithTag(TAG, filePath);
			return item;
	}

	/**
	 * Canonical paths resolve ".." segments and links before comparing. Adding the separator to
	 * the prefix stops a sibling such as "/a/dir2/f" from passing for base "/a/dir". A target
	 * equal to the base itself, which an empty file name produces, fails because it lacks the
	 * trailing separator. Any IOException during resolution counts as outside.
	 */
	private static boolean isInsideDirectory(String parentPath, String filePath) {
		try {
			String base = new File(parentPath).getCanonicalPath();
			String target = new File(filePath).getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	// 根据文件类型切换列表
    private void switchFileType(int type) {
    	// Callers set currentType before calling, so the bar is hidden with the new tab. Clearing
    	// the adapter first keeps the old tab's files from showing while the new list loads.
    	selectHandled = true;
    	updateBottomBar(false, addressType, currentType);
        loadingDialog.show();
        fileAdapter.clear();
        switch (type) {
        case 0:
            deviceManager.startFileList(2, device, fileCallback);
            updateTabStyle(0);
            break;
        case 1:
            // Kind 0 requests the picture list.
            deviceManager.startFileList(0, device, fileCallback);
            updateTabStyle(1);
            break;
        default:
            break;
        }
    }

    // 更新视频与图片按钮样式
	private void updateTabStyle(int mode) {
        switch (mode) {
        case 0:
            titleContainer.setBackgroundResource(R.drawable.iv_container_bg_video);
            videoSelect.setTextColor(this.getResources().getColor(R.color.text_color_title_blue));
            imageSelect.setTextColor(this.getResources().getColor(R.color.color_bg_white));
            break;

        case 1:
            titleContainer.setBackgroundResource(R.drawable.iv_container_bg_photo);
            videoSelect.setTextColor(this.getResources().getColor(R.color.color_bg_white));
            imageSelect.setTextColor(this.getResources().getColor(R.color.text_color_title_blue));
            break;
        default:
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume the adapter is refilled with the list deviceManager holds at that
        // moment.
        ArrayList<FileBean> scheduleHeartbeat = deviceManager.getFileList();
        fileAdapter.setFiles(scheduleHeartbeat);
        TCAgent.onResume(this);
        TCAgent.onPageStart(this, TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
        TCAgent.onPageEnd(this, TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (deviceManager != null) {
        	deviceManager.clearInstructionListener();
        }
        // Frees the image loader's memory cache when this screen is destroyed.
        GarnozoApplication.getInstance().getImageLoader().clearMemoryCache();
        deviceManager.removeActivityListener(this, socketCallback);
    }

    /**
     * 删除弹出框
     */
    private void showDeleteDialog() {
        // The "确定" (confirm) label sits on the negative button with the delete listener, and "取消"
        // (cancel) sits on the positive button.
        Dialog alertDialog = new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher_dialog).setTitle("删除文件")
                .setMessage("警告：删除之后不可恢复，是否真的删除？").setNegativeButton("确定", new FilesInCarDeleteConfirmListener(this)).setPositiveButton("取消", new FilesInCarDialogCancelListener(this)).create();
        alertDialog.setCancelable(true);
        // The Back key can dismiss the dialog, but a touch outside it cannot.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
    
	@Override
	public void onDeviceStatusChanged(DeviceBean device) {
		
	}

	@Override
	public void onDeviceConnected(DeviceBean device) {
		
	}

	@Override
	public void onDeviceDisconnected(DeviceBean device) {
		// Only a list backed by the car device closes when that device disconnects; a phone-local
		// list stays open.
		if (addressType == 2) {
			finish();
		}
	}

	@Override
	public void onDeviceUpdated(DeviceBean device) {
		
	}
}
