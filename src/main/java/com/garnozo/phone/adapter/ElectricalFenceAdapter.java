/*
 * Lists electrical fences, showing each fence's name and, for fences with a nonzero radius, the
 * radius in metres. Rows are split into two view types by radius so each kind is recycled only
 * into its own layout state; the replace, clear and remove methods change the held list and redraw
 * at once.
 */
package com.garnozo.phone.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnozo.phone.R;
import com.garnozo.socket.bean.ElectricalFenceBean;

import java.util.ArrayList;
import java.util.List;

public class ElectricalFenceAdapter extends BaseAdapter {

	/**
	 * A separate list from the one passed in, so caller changes do not show until replaceFences is
	 * called.
	 */
	private List<ElectricalFenceBean> fences = new ArrayList<ElectricalFenceBean>();

	public ElectricalFenceAdapter(List<ElectricalFenceBean> datas) {
		fences.addAll(datas);
	}

	public void replaceFences(List<ElectricalFenceBean> datas) {
		// Calling removeAll with the list itself empties it, the same as clear().
		fences.removeAll(fences);
		fences.addAll(datas);
		notifyDataSetChanged();
	}

	public void clearFences(List<ElectricalFenceBean> datas) {
		fences.removeAll(fences);
		notifyDataSetChanged();
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside 0 to size-1.
	 */
	public void removeFence(int fencePosition) {
		fences.remove(fencePosition);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return fences.size();
	}

	@Override
	public Object getItem(int position) {
		return fences.get(position);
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
		// Radius 0 maps to type 0 and any other radius to type 1; e.g. a radius of 500 shows
		// "500米".
		return fences.get(position).getRadius() == 0 ? 0 : 1;
	}

	@SuppressLint(value = { "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == 1) {
			ElectricalFenceViewHolder holder = null;
			if (convertView == null) {
				holder = new ElectricalFenceViewHolder();
				convertView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.item_electrical_fence, null);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_fence_bean_name);
				holder.distanceView = (TextView) convertView
						.findViewById(R.id.tv_fence_bean_distanse);
				convertView.setTag(holder);
			} else {
				holder = (ElectricalFenceViewHolder) convertView.getTag();
			}
			ElectricalFenceBean fence = fences.get(position);
			holder.nameView.setText(fence.getFenceName());
			holder.distanceView.setText(String.valueOf(fence.getRadius()) + "米");
		} else {
			ElectricalFenceViewHolder holder = null;
			if (convertView == null) {
				holder = new ElectricalFenceViewHolder();
				convertView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.item_electrical_fence, null);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_fence_bean_name);
				holder.distanceView = (TextView) convertView
						.findViewById(R.id.tv_fence_bean_distanse);
				convertView.setTag(holder);
			} else {
				holder = (ElectricalFenceViewHolder) convertView.getTag();
			}
			ElectricalFenceBean fence = fences.get(position);
			holder.nameView.setText(fence.getFenceName());
			// Hidden only in type-0 rows; since the list recycles views by type, a type-1 row
			// never receives a view with the distance hidden.
			holder.distanceView.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	class ElectricalFenceViewHolder {
		private TextView nameView;
		private TextView distanceView;
	}

}
