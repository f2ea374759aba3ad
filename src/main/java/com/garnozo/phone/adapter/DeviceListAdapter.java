/*
 * Shows devices in a ListView, using one row layout for devices whose link status is 0 and a
 * second layout for all others. The adapter works on the list passed to the constructor, not a
 * copy, so its add, remove and clear methods also change the caller's list, and each then calls
 * notifyDataSetChanged so the view rereads the count and rows.
 */
package com.garnozo.phone.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.R;
import com.garnozo.phone.util.LogUtils;

import java.util.List;

/**
 * Adapter for found devices. Call it on the UI thread: each list change redraws at once, so the
 * list view never lays out a count it was not told of.
 */
public class DeviceListAdapter extends BaseAdapter {
	
	/**
	 * Public and shared with the caller; changing it directly skips the redraw that the adapter
	 * methods trigger.
	 */
	public List<DeviceBean> devices;
	
	public DeviceListAdapter(List<DeviceBean> devices){
		this.devices = devices;
	}
	
	public void addDevice(DeviceBean device){
		devices.add(device);
		notifyDataSetChanged();
	}
	
	
	public void addDevices(List<DeviceBean> devices){
		this.devices.addAll(devices);
		notifyDataSetChanged();
	}
	
	
	/**
	 * Looks up the item at the index and removes it by equality, so if two devices are equal the
	 * first one in the list is removed; an index out of range throws before anything is removed.
	 */
	public void removeDeviceAt(int position){
		removeDevice(devices.get(position));
	}

	
	public void removeDevice(DeviceBean device){
		devices.remove(device);
		notifyDataSetChanged();
	}

	
	public void clear(){
		devices.clear();
		notifyDataSetChanged();
	}
	
	
	@Override
	public int getCount() {
		return devices.size();
	}

	@Override
	public Object getItem(int position) {
		return devices.get(position);
	}

	/**
	 * The id is the index, so it shifts when an earlier row is removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	/**
	 * Must agree with getViewTypeCount: the list only recycles a row into a row of the same type,
	 * so the DeviceViewHolder cast below only sees views from the type-0 layout.
	 */
	@Override
	public int getItemViewType(int position) {
		return devices.get(position).getLinkStatus() == 0?0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeviceViewHolder holder = null;
		int status = devices.get(position).getLinkStatus();
		LogUtils.infoWithTag("ListViewFindDeviceAdapter", status + "");
		if(getItemViewType(position) == 0){
			if(convertView == null){
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_find_device, null);
				holder = new DeviceViewHolder();
				holder.nameView = (TextView)convertView.findViewById(R.id.tv_item_name_device);
				holder.stateView = (TextView)convertView.findViewById(R.id.tv_item_state_device);
				convertView.setTag(holder);
			}else{
				holder = (DeviceViewHolder)convertView.getTag();
			}
			holder.nameView.setText(devices.get(position).getDriverName());
			if(status == 0){
				holder.stateView.setText("连接设备");
			}else if(status == 1){
				holder.stateView.setText("连接过");
			}
		}else{// other link states use a second layout without bound data
			if(convertView == null){
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_find_device_2rd, null);
			}
		}
		return convertView;
	}
	
	class DeviceViewHolder{
		TextView nameView;
		TextView stateView;
	}
}
