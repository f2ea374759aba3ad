/*
 * Lists music files with a checkbox on each row and tracks which rows are checked. The selection
 * is kept as a map of row positions, which getView reads to set each checkbox, toggleSelection,
 * the checkbox listener and selectAll write, and getSelectedFiles turns back into files. Because
 * positions are only meaningful for the current list, setFiles and clear reset the selection.
 */
package com.garnozo.phone.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garnozo.audio.bean.MusicBean;
import com.garnozo.bean.FileBean;
import com.garnozo.phone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiSelectMusicAdapter extends BaseAdapter {
	private List<FileBean> files;
	/**
	 * Keys are row positions; the value 1 only marks presence, and containsKey is the test.
	 */
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, Integer> checkedPositions = new HashMap<Integer, Integer>();
	
	public MultiSelectMusicAdapter(List<FileBean> files){
		this.files = files;
		clearSelection();
	}
	
	private void clearSelection(){
		checkedPositions.clear();
	}
	
	public void setFiles(List<FileBean> files){
		this.files = files;
		clearSelection();
		notifyDataSetChanged();
	}
	
	public void clear(){
		// Clears the caller's list too, since the adapter holds that list and not a copy.
		files.clear();
		clearSelection();
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return files.size();
	}

	@Override
	public Object getItem(int position) {
		return files.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("InflateParams") 
	public View getView(int position, View convertView, ViewGroup parent) {
		MultiSelectViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_play_list_mult_operation, null);
			holder = new MultiSelectViewHolder();
			holder.nameView = (TextView)convertView.findViewById(R.id.tv_item_music_play_name_mult);
			holder.artistView = (TextView)convertView.findViewById(R.id.tv_item_music_play_artist_mult);
			holder.checkBox = (CheckBox)convertView.findViewById(R.id.item_music_play_cb_select_mult);
			holder.clickListener = new CheckBoxClickListener();
			convertView.setTag(holder);
		}else{
			holder = (MultiSelectViewHolder) convertView.getTag();
		}
		// Entries are cast to MusicBean, so every element of the list must be one.
		MusicBean bean = (MusicBean)files.get(position);
		holder.nameView.setText(bean.getFileName());
		holder.artistView.setText(bean.getAudioArtist());
		// Recycled rows keep the previous row's checkbox state, so each bind sets it from the map.
		if(checkedPositions.containsKey(position)){
			holder.checkBox.setChecked(true);
		}else{
			holder.checkBox.setChecked(false);
		}
		// A focusable checkbox inside a row would stop the ListView from receiving item clicks on
		// that row.
		holder.checkBox.setFocusable(false);
		holder.checkBox.setVisibility(View.VISIBLE);
		// The row's single listener is pointed at the position now bound, so a click always
		// updates the entry for the row the user sees.
		holder.clickListener.setPosition(position);
		holder.checkBox.setOnClickListener(holder.clickListener);
		return convertView;
	}
	
	/**
	 * The view must be a row built by getView, because its tag is cast to MultiSelectViewHolder;
	 * this updates the checkbox directly and skips notifyDataSetChanged.
	 */
	public void toggleSelection(int position, View view){
		MultiSelectViewHolder holder = (MultiSelectViewHolder)view.getTag();
		if(!checkedPositions.containsKey(position)){
			checkedPositions.put(position, 1);
			holder.checkBox.setChecked(true);
		}else{
			checkedPositions.remove(position);
			holder.checkBox.setChecked(false);
		}
	}
	
	/**
	 * With three files, selecting all stores keys 0, 1 and 2; deselecting empties the map.
	 */
	public void selectAll(boolean select){
		if(select){
			for(int i = 0;i < files.size(); i ++){
				checkedPositions.put(i, 1);
			}
		}else{
			checkedPositions.clear();
		}
		notifyDataSetChanged();
	}
	
	/**
	 * HashMap iteration order is unspecified, so the result need not follow list order.
	 */
	public ArrayList<FileBean> getSelectedFiles(){
		ArrayList<FileBean> selectedFiles = new ArrayList<FileBean>();
		for(Map.Entry<Integer, Integer> entry : checkedPositions.entrySet()){
			selectedFiles.add(files.get(entry.getKey()));
		}
		return selectedFiles;
	}
	class CheckBoxClickListener implements View.OnClickListener{
		private int position;
		public void setPosition(int position) {
		  this.position = position;
		}
		@Override
		public void onClick(View v) {
			if(checkedPositions.containsKey(position)){
				checkedPositions.remove(position);
			}else{
				checkedPositions.put(position, 1);
			}
		}
	}
	class MultiSelectViewHolder{
		TextView nameView;
		TextView artistView;
		CheckBox checkBox;
		CheckBoxClickListener clickListener;
	}
}
