/*
 * Lists fence alerts with the fence name, creation time and a fixed message chosen by status.
 * Status 1 is view type 0 and shows the entered-fence text in the layout's default colors; every
 * other status is type 1, with the left-fence text and name, time and message in red. The add,
 * clear and remove methods change the held list and redraw at once.
 */
package com.garnozo.phone.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnozo.phone.R;
import com.garnozo.socket.bean.ExceptionFenceContent;

import java.util.ArrayList;
import java.util.List;

public class ExceptionFenceAdapter extends BaseAdapter {

	/**
	 * Filled with a copy of the constructor's data; the add methods append to the end.
	 */
	List<ExceptionFenceContent> items=new ArrayList<ExceptionFenceContent>();
	public ExceptionFenceAdapter(List<ExceptionFenceContent> data){
		items.addAll(data);
	}
	public void addItem(ExceptionFenceContent item){
		items.add(item);
		this.notifyDataSetChanged();
	}
	public void addItems(List<ExceptionFenceContent> data){
		items.addAll(data);
		this.notifyDataSetChanged();
	}
	public void clear(){
		items.clear();
		this.notifyDataSetChanged();
	}
	public void removeItem(int position){
		// remove(int) takes an index here, so the position must be in 0 to size-1.
		items.remove(position);
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {    
		// E.g. status 1 gives type 0, while status 0, 2 or any other value gives type 1;
		// getViewTypeCount must stay 2 to cover both.
		return items.get(position).getStatus()==1?0:1;
	}
	@SuppressLint(value={"InflateParams"})
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position)==0) {
			ExceptionFenceViewHolder holder=null;
			if (convertView==null) {
				// Both branches inflate the same layout; the type split keeps red-styled views out
				// of status-1 rows.
				convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exception_fence_message_show, null);
				holder=new ExceptionFenceViewHolder();
				holder.nameView=(TextView)convertView.findViewById(R.id.tv_message_exception_name);
				holder.descriptionView=(TextView)convertView.findViewById(R.id.tv_message_exception_description);
				holder.timeView=(TextView)convertView.findViewById(R.id.tv_message_exception_time);
				convertView.setTag(holder);
			}else {
				holder=(ExceptionFenceViewHolder) convertView.getTag();
			}
			ExceptionFenceContent item=items.get(position);
			holder.nameView.setText(item.getFenceName());
			holder.timeView.setText(item.getCreateDate());
			holder.descriptionView.setText("您的爱车进入围栏！");
		}else {
			ExceptionFenceViewHolder holder=null;
			if (convertView==null) {
				convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exception_fence_message_show, null);
				holder=new ExceptionFenceViewHolder();
				holder.nameView=(TextView)convertView.findViewById(R.id.tv_message_exception_name);
				holder.descriptionView=(TextView)convertView.findViewById(R.id.tv_message_exception_description);
				holder.timeView=(TextView)convertView.findViewById(R.id.tv_message_exception_time);
				convertView.setTag(holder);
			}else {
				holder=(ExceptionFenceViewHolder) convertView.getTag();
			}
			ExceptionFenceContent item=items.get(position);
			holder.nameView.setText(item.getFenceName());
			holder.timeView.setText(item.getCreateDate());
			holder.descriptionView.setText("请注意！您的爱车离开围栏！");
			// Colors are set only in type-1 rows; because views are recycled within their own
			// type, type-0 rows keep the layout's colors.
			holder.nameView.setTextColor(parent.getContext().getResources().getColor(R.color.text_color_red));
			holder.timeView.setTextColor(parent.getContext().getResources().getColor(R.color.text_color_red));
			holder.descriptionView.setTextColor(parent.getContext().getResources().getColor(R.color.text_color_red));
		}

		return convertView;
	}
	class ExceptionFenceViewHolder{
		TextView nameView;
		TextView descriptionView;
		TextView timeView;
	}
}
