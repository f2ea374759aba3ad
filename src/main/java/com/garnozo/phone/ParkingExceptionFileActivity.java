/*
 * Shows the picture files of one abnormal parking record in a swipe pager, with previous and next
 * arrows, a page counter, and the record's time and address. The record id comes from the
 * AbnormalID intent extra. initData first looks for a stored JSON list of local paths. If that
 * does not parse to a bean, it falls back to the record's remote file list, creates a save
 * directory and starts downloading the first remote file. currentIndex is shared by the arrow
 * buttons and the pager callbacks, which keep it and the counter in step.
 */
package com.garnozo.phone;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.network.download.HttpDownloader;
import com.garnozo.bean.DeviceBean;
import com.garnozo.common.IdGenerator;
import com.garnozo.phone.adapter.FileViewPagerAdapter;
import com.garnozo.phone.baseactivity.DeviceChangeStatusActivity;
import com.garnozo.phone.bean.ExceptionLocalFileListBean;
import com.garnozo.phone.db.ParkExceptionDbHelper;
import com.garnozo.phone.task.ExceptionFileLoader;
import com.garnozo.phone.util.DialogUtil;
import com.garnozo.phone.util.MessageUtil;
import com.garnozo.socket.bean.ExceptionParkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ParkingExceptionFileActivity extends DeviceChangeStatusActivity implements ViewPager.OnPageChangeListener,View.OnClickListener {

	 private TextView pageCounterView;
	 private ImageView lastButton;
	 private ImageView nextButton;
	
	private ViewPager pager;
	private TextView timeView;
	private TextView addressView;
	 
	
	 TextView addressDetailView;
   
    FileViewPagerAdapter pagerAdapter;
    
    ParkExceptionDbHelper dbHelper;
    SQLiteDatabase database;
    
    ExceptionParkInfo parkInfo;
    
    ProgressDialog loadingDialog;
    
    private HttpDownloader downloader;
    
    /**
     * Paths shown by the pager; filled in initData before initViews builds the adapter from this
     * list.
     */
    List<String> localFiles = new ArrayList<String>();
    
    ExceptionFileLoader fileLoader = new FileLoadListener(this);
    
    
    /**
     * Zero-based pager position, changed by the arrow buttons and by onPageSelected.
     */
    private int  currentIndex;
    
    @SuppressLint("HandlerLeak") 
	 Handler handler = new FileHandler(ParkingExceptionFileActivity.this);
     
    List<String> fileList = new ArrayList<String>();
    
    List<String> savedFiles = new ArrayList<String>();
	
	/**
	 * Empty until a remote download is prepared; after that it holds the path of the directory
	 * created for this record.
	 */
	private String savePath = "";
    
    
    private final int MODE_LOCAL = 0;
    
    private final int MODE_REMOTE = 1;
    
    /**
     * Total count of remote files for the record, set just before the first download starts.
     */
    int fileCount = 0;
    
	
	@Override
    protected void onCreate( Bundle savedInstanceState) {
  	   super.onCreate(savedInstanceState);
  	   setContentView(R.layout.activity_park_exception_file);
  	   
  	   initData();
  	   
  	   initViews();
    }

	private void initData() {
		
		dbHelper = new ParkExceptionDbHelper(this);
		database = dbHelper.getWritableDatabase();
		
		downloader = new HttpDownloader();
		
		loadingDialog = DialogUtil.createProgressDialog(this, "正在加载数据中...");
		loadingDialog.setOnDismissListener(new LoadingDismissListener(this));
		
	    loadingDialog.setOnDismissListener(new LoadingCancelListener(this));
		

	    // The loader and dialog start only while the activity is not finishing; the dialog is
	    // dismissed below when local files are found.
	    if (!ParkingExceptionFileActivity.this.isFinishing()) {
			fileLoader.load();
			loadingDialog.show();
		}
	    
	    String abnormalId = getIntent().getStringExtra("AbnormalID");
        String json = dbHelper.queryLocalFilesJson(database, abnormalId);
        
        parkInfo = dbHelper.queryParkInfo(database, abnormalId);
      
          Gson gson = new Gson();
          // Gson returns null for a null or empty JSON string, which sends control to the
          // remote-file branch.
          ExceptionLocalFileListBean localFilesBean = gson.fromJson(json, ExceptionLocalFileListBean.class); 
          if(localFilesBean != null){
        	  List<String> files = localFilesBean.getLocalFIleList();
        	  // Adds into the existing list instead of replacing the field, so localFiles stays
        	  // the same object.
        	  for(int i = 0; i < files.size(); i++){
        		  localFiles.add(files.get(i)); 
        	  }
        	  loadingDialog.dismiss();
          }else{
                  if(parkInfo != null){
                	   Log.i("aa", " aa :" + parkInfo.getFileList());
                	   
                       if(parkInfo.getFileList() != null){
                    	   List<String> files = parkInfo.getFileList();
                    	   fileList.clear();
                    	   
                    	   // The directory is IdGenerator.generate(11) followed by the abnormal
                    	   // id; mkdirs also creates any missing parent directories.
                    	   savePath = IdGenerator.generate(11) + File.separator + parkInfo.getAbnormalID();
                         File newFile = new File(savePath);
 						  if(!newFile.exists()){
 							  newFile.mkdirs();
 						  }
 						  savePath = newFile.getPath();
 						  
                    	   
                    	   if(files != null){
                    		   // fileCount keeps the full remote count, while only the first entry
                    		   // is requested here.
                    		   fileCount = files.size();
                    	       for(int i = 0; i < files.size(); i++){
                    		       fileList.add(files.get(i));
                    	       }
                    	       if(fileList.size() > 0){
                    		        downloadFile(fileList.get(0)); 
                    	       }
                    	   
                    	   }
                       }
                       
                  }
           }
          
          Log.i("aa", "" + localFiles.toString());
          
        
	}
	
	
	/**
	 * Reads parkInfo and localFiles, so it must run after initData; the time and address fall back
	 * to empty text when no record was found.
	 */
	private void initViews() {
		pager = (ViewPager) findViewById(R.id.vp_park_exception_file);
		
		
		
		pagerAdapter = new FileViewPagerAdapter(localFiles);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
		pagerAdapter.setPageListener(new PageAdapterListener(this));
		
		timeView = (TextView) findViewById(R.id.tv_park_exception_file_time);
		timeView.setText("" + (parkInfo != null ? parkInfo.getCreateDate() : ""));
		
		addressView = (TextView) findViewById(R.id.tv_park_exception_file_address);
		addressView.setText("" + (parkInfo != null ? parkInfo.getAddr() : ""));
		
		
		lastButton = (ImageView) findViewById(R.id.iv_goto_last_one);
	    lastButton.setOnClickListener(this);
	    nextButton = (ImageView) findViewById(R.id.iv_goto_next_one);
	    nextButton.setOnClickListener(this);
	    
	    pageCounterView = (TextView) findViewById(R.id.tv_park_exception_file_show_more);
	    
	    // Called once here so the counter and arrows match the initial list before any page is
	    // selected.
	    updatePageIndicator();
	    
	    addressDetailView = (TextView) findViewById(R.id.tv_park_exception_file_address_detail);
	    addressDetailView.setOnClickListener(this);
	    
		ImageView backView = (ImageView) findViewById(R.id.iv_back_arrow_title);
		backView.setOnClickListener(new BackClickListener(ParkingExceptionFileActivity.this));
	}
	
	
	
	@Override
    public void onClick(View v) {
    	switch (v.getId()) {
    	
    	
    	case R.id.iv_goto_last_one:
    		
    		// At the first page the index is clamped to 0 and a message is shown; the pager is
    		// still set to the clamped index.
    		if(currentIndex <= 0){
    			currentIndex = 0;
    			MessageUtil.showMessage(ParkingExceptionFileActivity.this, this, getResources().getString(R.string.is_the_first_file));
    		}else{
    			currentIndex--;
    		}
    		
    		pager.setCurrentItem(currentIndex);
    		break;
    	case R.id.iv_goto_next_one:
    		
    		
    		// With 3 files and currentIndex 2, 3 >= 3, so the index stays at 2 and the last-file
    		// message shows; otherwise the index advances by one.
    		if((currentIndex + 1) >= localFiles.size() ){
    			currentIndex = localFiles.size() - 1;
    			MessageUtil.showMessage(ParkingExceptionFileActivity.this, this, getResources().getString(R.string.is_the_last_file));
    		}else{
    			currentIndex++;
    		}
    		
    		pager.setCurrentItem(currentIndex);
    		break;
    	
    	case R.id.tv_park_exception_file_address_detail:
    		
    		// The map screen opens only when a record was loaded; its coordinates go under the Lat
    		// and Lng keys that PositionShowMapActivity reads.
    		Intent intent = new Intent(ParkingExceptionFileActivity.this,PositionShowMapActivity.class);
    		Bundle bundle = new Bundle();
    		double lat = 0;
    		double lng = 0;
    		if(parkInfo != null){
    			lat = parkInfo.getLat();
        		lng = parkInfo.getLng();
    			bundle.putDouble("Lat", lat);
                bundle.putDouble("Lng", lng);
                intent.putExtras(bundle);
    		
    			startActivity(intent);
    		}
    		break;	
    	
    	default:
    		break;
    	}
    }
	
	
	// Downloads one file into the save directory, named by how many files are already saved.
	private void downloadFile(String host){
		// For example, with two files already saved the target is savePath/2.jpg; the same path is
		// also handed to the callback.
		String savedFile = savePath + File.separator + savedFiles.size() +".jpg";
		
		downloader.download(host, savedFile, new DownloadCallback(this, savedFile));
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
		// Closes the database handle before its helper; each is null-checked independently.
		if(database != null){
			database.close();
		}
		if(dbHelper != null){
			dbHelper.close();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Cancels the loader every time the activity stops, not only when it is destroyed.
		fileLoader.cancel(true);
	}
	
	


	@Override
    public void onDeviceStatusChanged(DeviceBean device) {
    	
    }

	@Override
    public void onDeviceAlarm(DeviceBean device) {
    	
    }

	@Override
    public void onDeviceOnline(DeviceBean device) {
    	
    }

	@Override
    public void onDeviceOffline(DeviceBean device) {
    	
    }

	
	
	
	@Override
	/*当页面状态改变时触发*/
	public void onPageScrollStateChanged(int state) {
		
	}
	
	
	
	@Override
	/*当页面滑动时触发*/
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	
	
	
	@Override
	/*当页面被选中时触发*/
	public void onPageSelected(int position) {
		// Keeps currentIndex in step with swipes, so the arrow buttons continue from the page that
		// is visible.
		currentIndex = position;
		updatePageIndicator();
	}
	
	final void updatePageIndicator() {
        // The counter is one-based: index 0 of 4 files shows 1/4. With no files the text is left
        // unchanged.
        if (localFiles.size() > 0) {
        	pageCounterView.setText(String.valueOf(currentIndex + 1)+"/"+localFiles.size());
        	
        }
       
        updateArrowVisibility();
    }

    private void updateArrowVisibility() {
        // The arrows appear only when there is more than one file to move between.
        if (localFiles.size() > 1) {
        	lastButton.setVisibility(View.VISIBLE);
        	nextButton.setVisibility(View.VISIBLE);
        } else {
        	lastButton.setVisibility(View.INVISIBLE);
        	nextButton.setVisibility(View.INVISIBLE);
        }
    }


}
