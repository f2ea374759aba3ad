/*
 * Shows speech recognition result strings in a list, one string per row. The adapter keeps the
 * list passed in rather than a copy, so setResults replaces it and redraws.
 */
package com.garnozo.phone.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnozo.phone.R;

import java.util.List;

public class VoiceResultAdapter extends BaseAdapter {

	private List<String> voiceResults;

	public VoiceResultAdapter(List<String> voiceResults) {
		this.voiceResults = voiceResults;
	}
	
	public void setResults(List<String> voiceResults){
		this.voiceResults = voiceResults;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return voiceResults.size();
	}

	@Override
	public Object getItem(int position) {
		return voiceResults.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VoiceResultViewHolder holder = null;
		// A new row creates and tags its holder; a recycled row takes the holder from its tag, so
		// only new rows are searched by id.
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navigation_voice_result, null);
			holder = new VoiceResultViewHolder();
			holder.textView = (TextView)convertView.findViewById(R.id.tv_voice_result);
			convertView.setTag(holder);
		}else{
			holder = (VoiceResultViewHolder)convertView.getTag();
		}
		//将语音识别结果显示到list中
		holder.textView.setText(voiceResults.get(position));
		return convertView;
	}
	
	class VoiceResultViewHolder{
		TextView textView;
	}
}
