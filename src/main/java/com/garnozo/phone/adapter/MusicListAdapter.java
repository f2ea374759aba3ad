/*
 * Lists music files and marks the one whose audio id matches the selected id with a playing icon.
 * The adapter holds the caller's list by reference, so removeFile and clear change that list too.
 * setSelectedMusic stores only the id and redraws, and getView compares each row's id with it.
 */
package com.garnozo.phone.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnozo.audio.bean.MusicBean;
import com.garnozo.bean.FileBean;
import com.garnozo.phone.R;

import java.util.List;

public class MusicListAdapter extends BaseAdapter {

	private List<FileBean> files;
	/**
	 * Starts as null, so no row matches until a track is selected.
	 */
	private String selectedAudioId;
	
	public MusicListAdapter(List<FileBean> files){
		this.files = files;
	}
	
	public void setFiles(List<FileBean> files){
		this.files = files;
		notifyDataSetChanged();
	}
	
	/**
	 * Removes by index from the shared list; later rows move up one and keep nothing tied to their
	 * old position.
	 */
	public void removeFile(int position){
		this.files.remove(position);
		notifyDataSetChanged();
	}
	
	public void clear(){
		files.clear();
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

	@SuppressLint("InflateParams") 
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MusicViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_play_list, null);
			holder = new MusicViewHolder();
			holder.nameView = (TextView)convertView.findViewById(R.id.tv_item_music_play_name);
			holder.artistView = (TextView)convertView.findViewById(R.id.tv_item_music_play_artist);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_music_play_isplaying);
			convertView.setTag(holder);
		}else{
			holder = (MusicViewHolder) convertView.getTag();
		}
		// Every element must be a MusicBean for this cast to succeed.
		MusicBean bean = (MusicBean)files.get(position);
		holder.nameView.setText(bean.getFileName());
		holder.artistView.setText(bean.getAudioArtist());
		// Calling equals on the row's id handles a null selected id: nothing matches and no icon
		// is shown.
		if(bean.getAudioID().equals(selectedAudioId)){
			holder.iconView.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE keeps the icon's space, so rows line up whether or not they are marked.
			holder.iconView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	
	public void setSelectedMusic(MusicBean bean){
		// A null bean clears the marker by storing an empty id, which a real track id is not
		// expected to equal.
		if(bean == null){
			this.selectedAudioId = "";
			notifyDataSetChanged();
			return;
		}
		this.selectedAudioId = bean.getAudioID();
		notifyDataSetChanged();
	}
	class MusicViewHolder{
		TextView nameView;
		TextView artistView;
		ImageView iconView;
	}
}
