/*
 * Lists exception records, showing each record's device name and creation time in a ListView row.
 * The adapter keeps its own list, filled by copying from the constructor and setter arguments, so
 * later changes to the caller's list do not show until setInfos or setInfo is called again. Each
 * mutating method ends with notifyDataSetChanged so the list redraws.
 */
package com.garnozo.phone.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnozo.phone.R;
import com.garnozo.socket.bean.ExceptionParkInfo;

import java.util.ArrayList;
import java.util.List;

public class ExceptionFileAdapter extends BaseAdapter {

	private List<ExceptionParkInfo> exceptionInfos = new ArrayList<ExceptionParkInfo>();
	
	/**
	 * Copies the entries, so the caller keeps ownership of its list.
	 */
	public ExceptionFileAdapter(List<ExceptionParkInfo> infos){
		exceptionInfos.addAll(infos);
	}
	
	public void setInfos(List<ExceptionParkInfo> infos){
		exceptionInfos.clear();
		exceptionInfos.addAll(infos);
		notifyDataSetChanged();
	}
	
	/**
	 * Replaces the whole content with this single record instead of appending it.
	 */
	public void setInfo(ExceptionParkInfo info){
		exceptionInfos.clear();
		exceptionInfos.add(info);
		notifyDataSetChanged();
	}
	
	
	/**
	 * Removes by index, shifting later rows up by one; an index outside 0 to size-1 throws
	 * IndexOutOfBoundsException.
	 */
	public void removeInfo(int position){
		exceptionInfos.remove(position);
		notifyDataSetChanged();
	}
	
	public void clear(){
		exceptionInfos.clear();
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return exceptionInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return exceptionInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflating with a null root drops the layout parameters declared on the item's root view,
	 * which the lint suppression acknowledges.
	 */
	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExceptionFileViewHolder holder = null;
		// A new row builds its holder once; a recycled row reuses the holder stored in its tag, so
		// findViewById runs only for new rows.
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exception_file_show, null);
			holder = new ExceptionFileViewHolder();
			holder.thumbView = (ImageView)convertView.findViewById(R.id.iv_file_thumble);
			holder.nameView = (TextView)convertView.findViewById(R.id.tv_file_name);
			holder.timeView = (TextView)convertView.findViewById(R.id.tv_file_update_time);
			convertView.setTag(holder);
		}else{
			holder = (ExceptionFileViewHolder)convertView.getTag();
		}
		ExceptionParkInfo info = exceptionInfos.get(position);
		holder.nameView.setText(info.getDeviceName());
		holder.timeView.setText(info.getCreateDate());
		return convertView;
	}
	
	class ExceptionFileViewHolder{
		 public ImageView thumbView;
		 public TextView nameView;
		 public TextView timeView;
	}
}
