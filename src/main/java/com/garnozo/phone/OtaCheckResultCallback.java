/*
 * Parses socket replies for the OTA screen. Each JSON message is read into BusinessResultInfo,
 * routed by message type, action, device type and business code, and its context string is parsed
 * again into a bean for that code. Action 1 replies carry a description that is toasted. Action 4
 * with code 589826 carries an OTA status that becomes either a toast or an OtaUpdateResponse. Both
 * paths send message 0 to the activity's handler, which closes the progress dialog. The update
 * response is handed on through OtaUpdateRunnable on the UI thread.
 */
package com.garnozo.phone;

import com.google.gson.Gson;
import com.garnozo.bussiness.bean.OtaUpdateResponse;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.socket.bean.BusinessResultInfo;
import com.garnozo.socket.bean.OtaUpdateCheckBack;
import com.garnozo.socket.bean.OtaUpdateCheckComfirmContent;
import com.garnozo.socket.bean.OtaUpdateCheckContent;
import com.garnozo.socket.callback.StringCallback;

class OtaCheckResultCallback implements StringCallback {

    final OtaIntroduceActivity activity;

    OtaCheckResultCallback(OtaIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String message) {
        // One Gson instance serves both the outer parse and the nested parse of the context field.
        Gson gson = new Gson();
        // 全部业务码返回消息
        BusinessResultInfo result = gson.fromJson(message, BusinessResultInfo.class);
        // 消息类型
        int msgtype = result.getMsgtype();
        // Only message type 1 leads to any action; type 2 and all other values return without
        // effect.
        if (msgtype == 2) {
        } else if (msgtype == 1) {
            // Action 1 replies from device type 1. Message 0 is sent before the business code is
            // examined, so the progress dialog closes even for codes this switch does not list.
            if (result.getAction() == 1 && result.getDevicetype() == 1) {
                activity.handler.sendEmptyMessage(0);
                switch (result.getBusinesscode()) {
                    case 589827:
                        // OTA升级确认
                        OtaUpdateCheckComfirmContent otaUpdateCheckComfirmContent = gson.fromJson(
                                result.getContext(), OtaUpdateCheckComfirmContent.class);
                        // Concatenating with an empty string turns a null description into the
                        // text "null" rather than passing null to the toast.
                        ToastUtil.showToastOnUiThread(activity, activity, ""
                                + otaUpdateCheckComfirmContent.getDescription());
                        break;
                    case 589825:
                        OtaUpdateCheckContent otaUpdateCheckContent = gson.fromJson(
                                result.getContext(), OtaUpdateCheckContent.class);
                        ToastUtil.showToastOnUiThread(activity, activity, ""
                                + otaUpdateCheckContent.getDescription());
                        break;
                    default:
                        break;
                }
            } else if (result.getAction() == 4 && result.getDevicetype() == 1) {
                // For action 4 from device type 1, only code 589826 is handled; its context holds
                // the device's OTA status.
                switch (result.getBusinesscode()) {
                    case 589826:
                        // 版本更新
                        OtaUpdateCheckBack otaUpdateCheckBack = gson.fromJson(
                                result.getContext(), OtaUpdateCheckBack.class);
                        int state = otaUpdateCheckBack.getOTAStatus();
                        activity.handler.sendEmptyMessage(0);
                        // Statuses 0, 1, 2 and 4 each map to a fixed toast. Status 3 is the only
                        // one that carries download data. Values outside 0 to 4 do nothing beyond
                        // closing the dialog.
                        switch (state) {
                            case 0:
                                ToastUtil
                                        .showToastOnUiThread(activity, activity, "您的设备不支持此功能");
                                break;
                            case 1:
                                ToastUtil.showToastOnUiThread(activity, activity, "您的设备没有网络");
                                break;
                            case 2:
                                ToastUtil.showToastOnUiThread(activity, activity, "您的设备已经是最新版本,无须更新！");
                                break;
                            case 3:
                                // Only URL, file name and device ID are copied from the status
                                // bean; no other field of the new response is set.
                                OtaUpdateResponse response = new OtaUpdateResponse();
                                response.setURL(otaUpdateCheckBack.getURL());
                                response.setFileName(otaUpdateCheckBack.getFileName());
                                response.setDeviceID(otaUpdateCheckBack.getDeviceID());
                                // onDataReceived is posted with runOnUiThread instead of being
                                // called directly here. It gets mode 1, whereas OtaStatusCallback
                                // passes 0 for the same status.
                                activity.runOnUiThread(new OtaUpdateRunnable(this, response));
                                break;
                            case 4:
                                ToastUtil.showToastOnUiThread(activity, activity, "您的设备正在升级中……");
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
