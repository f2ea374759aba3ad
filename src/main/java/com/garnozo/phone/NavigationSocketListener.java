/*
 * Parses socket replies for the navigation screen and turns them into handler messages and toasts.
 * The network-error text is only printed. Any other reply is read with Gson as BusinessResultInfo,
 * and only replies with msgtype 1, action 1 and devicetype 1 go further. Their context string is
 * parsed again as BusinessContext, the map controller is marked timed out, and the business code
 * picks the outcome: fenceHandler gets what 2, 3 or 4, or a car position goes to uiHandler as what
 * 6.
 */
package com.garnozo.phone;

import android.os.Message;
import android.util.Log;

import com.amap.api.maps2d.model.LatLng;
import com.google.gson.Gson;
import com.garnozo.log.Logger;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.socket.bean.BusinessContext;
import com.garnozo.socket.bean.BusinessResultInfo;
import com.garnozo.socket.callback.StringCallback;

class NavigationSocketListener implements StringCallback {
    final NavigationActivity activity;

    NavigationSocketListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String info) {
        Logger.log("NavigationActivity", "info:" + info);
        // This text is compared against the whole reply, so it is handled before any JSON parsing.
        if ("网络异常，请检查网络！".equals(info)) {
            System.out.println("NavigationActivity:" + info);
        } else {
            BusinessResultInfo resultInfo = new Gson()
                    .fromJson(info, BusinessResultInfo.class);
            int msgType = resultInfo.getMsgtype();
            // A reply that does not match all of these is parsed but otherwise has no effect.
            if (msgType != 2
                    && msgType == 1
                    && resultInfo.getAction() == 1
                    && resultInfo.getDevicetype() == 1) {
                BusinessContext businessContext = new Gson().fromJson(
                        resultInfo.getContext(), BusinessContext.class);
                int status = businessContext.getStatus();
                String description = businessContext.getDescription();
                // setTimedOut(true) runs for every matched reply before the code switch, unknown
                // codes included.
                activity.mapController.setTimedOut(true);
                switch (resultInfo.getBusinesscode()) {
                    // Status 0 stores the share URL before sending what 2, so the handler's
                    // shareLocation call finds it set. The description toast is shown for any
                    // status.
                    case 196609:
                        if (status == 0) {
                            activity.shareUrl = businessContext.getUrl();
                            activity.fenceHandler.sendEmptyMessage(2);
                        }
                        ToastUtil.showToastOnUiThread(activity, activity, description);
                        return;
                    case 196610:
                        activity.fenceHandler.sendEmptyMessage(3);
                        ToastUtil.showToastOnUiThread(activity, activity, description);
                        return;
                    // Codes 327682 and 327684 both send what 4, which closes the fence loading
                    // dialog and finishes the screen.
                    case 327682:
                        activity.fenceHandler.sendEmptyMessage(4);
                        ToastUtil.showToastOnUiThread(activity, activity, description);
                        return;
                    case 327684:
                        activity.fenceHandler.sendEmptyMessage(4);
                        ToastUtil.showToastOnUiThread(activity, activity, description);
                        return;
                    // Only status 0 yields a position: the lat/lng pair is wrapped in a LatLng and
                    // posted to uiHandler with what 6. No toast is shown for this code.
                    case 458753:
                        if (status == 0) {
                            LatLng carPostion = new LatLng(businessContext.getLat(),
                                    businessContext.getLng());
                            Message message = Message.obtain();
                            message.obj = carPostion;
                            message.what = 6;
                            activity.uiHandler.sendMessage(message);
                            Log.i("1", "carPostion" + carPostion.latitude + "  :" + description);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
