/*
 * Fills a grid with images, one cell per file entry, loading each entry's URL through the
 * application's shared Universal Image Loader instance. The list starts empty, so the grid shows
 * nothing until setFileInfos supplies entries.
 */
package com.garnozo.phone.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garnozo.phone.R;
import com.garnozo.phone.app.GarnozoApplication;
import com.garnozo.socket.bean.FileInfo;

import java.util.ArrayList;
import java.util.List;

public class FileImageAdapter extends BaseAdapter {

	private List<FileInfo> fileInfos = new ArrayList<FileInfo>();
	/**
	 * Read once, when the adapter is built, from the application singleton.
	 */
	private ImageLoader imageLoader = GarnozoApplication.getInstance().getImageLoader();
	private DisplayImageOptions displayOptions;
	
	/***
	 * 设置文件列表
	 * @param fileInfos 文件列表
	 */
	public void setFileInfos(List<FileInfo> fileInfos){
		// Keeps the caller's list rather than a copy, so the caller should not change it without
		// calling this again.
		this.fileInfos = fileInfos;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return fileInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return fileInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FileImageViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_file_info_show, null);
			holder = new FileImageViewHolder();
			holder.imageView = (ImageView)convertView.findViewById(R.id.iv_monitor_park_file_show);
			convertView.setTag(holder);
		}else{
			holder = (FileImageViewHolder)convertView.getTag();
		}
		
		/***
		 * 显示图片
		 */
		String url = fileInfos.get(position).getUrl();
		// The loader fetches the image asynchronously and ties the request to this ImageView, so
		// when a recycled cell is bound to a new position it shows that position's image.
		imageLoader.displayImage(url, holder.imageView, displayOptions);
		return convertView;
	}
	
	class FileImageViewHolder{
		private ImageView imageView;
	}
}
