/*
 * Lists online audio search results with name, singer and an add button per row. The button gets a
 * listener bound to the row's current position, which forwards the position to the StatusCallback
 * given at construction. setAudios keeps the caller's list, and clear empties it.
 */
package com.garnozo.phone.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnozo.audio.bean.HttpAudioBean;
import com.garnozo.phone.R;
import com.garnozo.phone.callback.StatusCallback;

import java.util.List;

public class SearchMusicAdapter extends BaseAdapter {

	private List<HttpAudioBean> audios;
	/**
	 * Package-private so SearchAddClickListener can call it.
	 */
	StatusCallback listener;
	
	public SearchMusicAdapter(List<HttpAudioBean> audios,StatusCallback listener){
		this.audios = audios;
		this.listener = listener;
	}
	public void setAudios(List<HttpAudioBean> audios){
		this.audios = audios;
		notifyDataSetChanged();
	}
	
	public void clear(){
		// Empties the list the adapter shares with its caller.
		audios.clear();
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return audios.size();
	}

	@Override
	public Object getItem(int position) {
		return audios.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		  SearchViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_play_list_search, null);
			holder = new SearchViewHolder();
			holder.nameView = (TextView)convertView.findViewById(R.id.tv_item_music_play_name_search);
			holder.artistView = (TextView)convertView.findViewById(R.id.tv_item_music_play_artist_search);
			holder.addView = (ImageView)convertView.findViewById(R.id.iv_item_music_search_add_play_list);
			convertView.setTag(holder);
		}else{
			holder = (SearchViewHolder) convertView.getTag();
		}
		HttpAudioBean bean = audios.get(position);
		holder.nameView.setText(bean.getFilename());
		holder.artistView.setText(bean.getSingername());
		// A fresh listener on every bind replaces the one set for the position this row showed
		// before, so a recycled row reports its new position.
		holder.addView.setOnClickListener(new SearchAddClickListener(this, position));
		return convertView;
	}
	
	class SearchViewHolder{
		TextView nameView;
		TextView artistView;
		public ImageView addView;
	}
	
}
