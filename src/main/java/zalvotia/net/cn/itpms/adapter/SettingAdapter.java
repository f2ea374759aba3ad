/*
 * Feeds a ListView with four fixed rows, each pairing an icon drawable with a text string taken
 * from the same index of two parallel arrays. getView inflates a row layout only when no recycled
 * view is passed in, caches the row's ImageView and TextView in a ViewHolder stored as the view's
 * tag, and then setValues binds the pair for the requested position.
 */
package zalvotia.net.cn.itpms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnozo.phone.R;

/**
 * 主页ListView条目适配器。
 *
 */
public class SettingAdapter extends BaseAdapter {
	/**
	 * Parallel to settingInfos: index i of both arrays forms one row, so the two must keep the
	 * same length and order, since getCount reads only this array's length.
	 */
	private int[] settingIcons = { R.drawable.itpms_home_page_default, R.drawable.itpms_iv_device,
			R.drawable.itpms_iv_elitem_edituser_big, R.drawable.itpms_iv_shopping };
	private int[] settingInfos = { R.string.menu_home, R.string.menu_device, R.string.menu_setting,
			R.string.menu_shopping };
	private Context context;

	public SettingAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return this.settingIcons.length;
	}

	@Override
	public Object getItem(int position) {
		// No item object is kept, so callers work from the position alone, which getItemId returns
		// unchanged as the id.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.itpms_setting_list, null, false);
			holder = new ViewHolder();
			holder.iv_setting_icon = (ImageView) convertView.findViewById(R.id.iv_setting_icon);
			holder.tv_setting_info = (TextView) convertView.findViewById(R.id.tv_setting_info);
			// The tag lets a recycled view skip the findViewById lookups on later calls.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		setValues(holder, position);
		return convertView;
	}

	private class ViewHolder {
		private ImageView iv_setting_icon;
		private TextView tv_setting_info;
	}

	private void setValues(ViewHolder holder, int position) {
		holder.iv_setting_icon.setImageResource(settingIcons[position]);
		holder.tv_setting_info.setText(settingInfos[position]);
	};
}
