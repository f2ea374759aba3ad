/*
 * Receives place-search results for the navigation screen and routes them one of two ways. When
 * isClickBean is set, which onLocated does, each result becomes a pager page showing its name and
 * city/district, and the pager is reset to page 0. Otherwise the results go to the address
 * dialog's adapter and the dialog opens. onLocated either fills in the fence address and its
 * LatLng when fenceName is set, or shows the pager and searches by the located place's name.
 * Errors are ignored, and a selected place only shows a toast.
 */
package com.garnozo.phone;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.garnozo.phone.map.PlaceInfo;
import com.garnozo.phone.map.PlaceListener;
import com.garnozo.phone.util.LogUtils;
import com.garnozo.phone.util.ToastUtil;

import java.util.ArrayList;

class NavigationAddressCallback implements PlaceListener {
    final NavigationActivity activity;

    NavigationAddressCallback(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"InflateParams"})
    public void onPoiResults(ArrayList<PlaceInfo> resultList) {
        // The loading dialog is closed first, on both the empty and the non-empty path.
        if (activity.searchLoadingDialog.isShowing()) {
            activity.searchLoadingDialog.dismiss();
        }
        // An empty list only shows a toast. A non-empty list is used only while addressDialog is
        // not null.
        if (resultList.size() == 0) {
            ToastUtil.showLongToastOnUiThread(activity, activity, "您搜索的地址不存在！请重新输入！");
        } else if (activity.addressDialog != null) {
            LogUtils.errorWithTag("findAddress :", "list" + resultList.size());
            if (activity.isClickBean) {
                // addressList holds the results that the pager pages are built from.
                activity.addressList = resultList;
                if (activity.pageViews.size() > 0) {
                    // Old pages are cleared so the new results replace the old ones instead of
                    // adding to them.
                    activity.pageViews.clear();
                }
                for (int i = 0; i < resultList.size(); i++) {
                    PlaceInfo placeInfo = resultList.get(i);
                    // The layout is inflated with a null parent, which the lint suppression on
                    // this method covers.
                    View addressLayout = LayoutInflater.from(activity).inflate(
                            R.layout.item_anvigation_view_pager, null);
                    TextView addressName = (TextView) addressLayout
                            .findViewById(R.id.tv_click_address_name);
                    TextView addressCity = (TextView) addressLayout
                            .findViewById(R.id.tv_click_address_city);
                    addressLayout.setClickable(true);
                    // Every page shares the activity's titleClickListener.
                    addressLayout.setOnClickListener(activity.titleClickListener);
                    String result;
                    // The city alone is shown when the district is empty, otherwise city/district;
                    // for example, city "A" with district "B" gives "A/B".
                    if (placeInfo.getDistrict().equals("")) {
                        result = placeInfo.getCity();
                    } else {
                        result = placeInfo.getCity() + "/" + placeInfo.getDistrict();
                    }
                    addressCity.setText(result);
                    addressName.setText(placeInfo.getName());
                    // A page is dropped only when both the name and the city text are empty; one
                    // non-empty field keeps it.
                    if (!("".equals(placeInfo.getName())) || !("".equals(result))) {
                        activity.pageViews.add(addressLayout);
                    }
                }
                // Both scroll offsets go back to 0 for the new set of pages.
                activity.scrollY = 0;
                activity.scrollX = 0;
                activity.pagerAdapter.setViews(activity.pageViews);
                activity.addressPager.setCurrentItem(0);
                // Returning here skips the dialog path below.
                return;
            }
            activity.addressAdapter.setData(resultList);
            activity.addressDialog.show();
        }
    }

    @Override
    public void onPlaceSelected(PlaceInfo place) {
        ToastUtil.showLongToastOnUiThread(activity, activity.getApplicationContext(), "车的位置为：" + place.getName());
    }

    @Override
    public void onError(int errorCode) {
    }

    @Override
    public void onLocated(PlaceInfo place) {
        // Setting isClickBean makes the next onPoiResults build pager pages, and it stops the
        // repeating what-5 toast in NavigationTimeoutHandler.
        activity.isClickBean = true;
        LatLng fenceLatLng;
        // With fenceName set, the place is taken as the fence centre: its name, the fence view,
        // searchResult and fenceLatLng are updated. A null place changes nothing.
        if (activity.fenceName != null) {
            if (place != null) {
                activity.addressText.setText(place.getName());
                activity.fenceView.setVisibility(View.VISIBLE);
                activity.searchResult = place;
                fenceLatLng = new LatLng(activity.searchResult.getLatitude(), activity.searchResult.getLongitude());
                activity.fenceLatLng = fenceLatLng;
            }
        } else if (place != null) {
            activity.setPagerVisible(true);
            activity.navigationHelper.searchAddress(place.getName());
        }
    }
}
