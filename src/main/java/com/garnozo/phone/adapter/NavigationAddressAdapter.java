/*
 * Shows place search results, one row per place, with the place name on the first line and its
 * province, city and district joined by slashes on the second. The adapter keeps the list passed
 * to the constructor, and setAddresses refills that same list in place.
 */
package com.garnozo.phone.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnozo.phone.R;
import com.garnozo.phone.map.PlaceInfo;

import java.util.List;

public class NavigationAddressAdapter extends BaseAdapter {
	
	private List<PlaceInfo> addresses;
	
	public NavigationAddressAdapter(List<PlaceInfo> addresses){
		this.addresses = addresses;
	}
	
	/***
	 *  设置地址列表
	 * @param addresses 地址列表
	 */
	public void setAddresses(List<PlaceInfo> addresses){
		// Clears the held list and copies the new entries into it; passing the held list itself
		// would empty it before the copy.
		if(this.addresses.size() > 0){
			this.addresses.clear();
		}
		this.addresses.addAll(addresses);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NavigationViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_view_navigation_show, null);
			holder = new NavigationViewHolder();
			holder.addressView =(TextView) convertView.findViewById(R.id.tv_navigation_item_address);
			holder.cityView = (TextView)convertView.findViewById(R.id.tv_navigation_item_address_city);
			convertView.setTag(holder);
		}else{
			holder = (NavigationViewHolder) convertView.getTag();
		}
		// 显示地址名称
		holder.addressView.setText(addresses.get(position).getName());
		// An empty city or district adds no segment: province P, city C and empty district give
		// "P/C", while all three filled give "P/C/D".
		String city = "".equals(addresses.get(position).getCity()) ? "":"/"+addresses.get(position).getCity();
		String district = "".equals(addresses.get(position).getDistrict()) ? "":"/"+addresses.get(position).getDistrict();
		holder.cityView.setText(addresses.get(position).getProvince() + city + district);
		return convertView;
	}
	
	class NavigationViewHolder{
		TextView addressView;
		TextView cityView;
	}
}
