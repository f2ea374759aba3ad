/*
 * Supplies ViewPager pages that each show one file's image, loaded from its URL by the global
 * Universal Image Loader instance. Each page is a new ImageView created in instantiateItem and
 * also used as the page key, so isViewFromObject compares by identity and destroyItem removes that
 * same view.
 */
package com.garnozo.phone.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garnozo.socket.bean.FileInfo;

import java.util.ArrayList;
import java.util.List;

public class FileImagePagerAdapter extends PagerAdapter {
	private List<FileInfo> fileInfos = new ArrayList<FileInfo>();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;
	
	public FileImagePagerAdapter(List<FileInfo> fileInfos){
		this.fileInfos.addAll(fileInfos);
	}
	
	/**
	 * Copies the entries into the adapter's own list, so the caller's list can change afterwards
	 * without affecting the pager.
	 */
	public void setFileInfos(List<FileInfo> fileInfos){
		this.fileInfos.clear();
		this.fileInfos.addAll(fileInfos);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return fileInfos.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A new view per page: no view is reused between positions.
		ImageView imageView = new ImageView(container.getContext());
		imageLoader.displayImage(fileInfos.get(position).getUrl(), imageView, displayOptions);
		container.addView(imageView);
		return imageView;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position,
			Object object) {
		container.removeView((View) object);
	}
}
