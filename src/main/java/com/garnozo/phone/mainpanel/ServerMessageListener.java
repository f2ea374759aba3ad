/*
 * Ties socket replies to the fragment. Action-1 replies from devicetype 1 call setTimedOut(true)
 * on deviceStateListener and end in toasts or handler messages. Action 2 delivers a photograph
 * file that is announced to PhotoHandler and acknowledged back over connectionManager, and action
 * 4 carries a shut-down result forwarded as message 6. msgtype 2, other msgtypes and unknown
 * business codes are dropped.
 */
package com.garnozo.phone.mainpanel;

import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garnozo.phone.bean.PhotographFileBean;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.socket.bean.Body;
import com.garnozo.socket.bean.BusinessContext;
import com.garnozo.socket.bean.BusinessResultInfo;
import com.garnozo.socket.bean.CarStatus;
import com.garnozo.socket.bean.FileInfo;
import com.garnozo.socket.bean.InstructResultInfo;
import com.garnozo.socket.bean.PhotographContent;
import com.garnozo.socket.bean.PhotographFileList;
import com.garnozo.socket.bean.ShutDownCallback;
import com.garnozo.socket.callback.StringCallback;

/**
 * Parses each server string as BusinessResultInfo JSON and routes it by msgtype, action,
 * devicetype and business code. Most results are posted to photoHandler so that UI work runs on its
 * looper.
 */
class ServerMessageListener implements StringCallback {
    final DeviceControlFragment fragment;

    ServerMessageListener(DeviceControlFragment fragmentVar) {
        this.fragment = fragmentVar;
    }

    @Override
    public void onResult(String msg) {
        Log.i("msg", msg + "");

        Gson gson = new Gson();
        // The outer parse supplies the routing fields. Each branch below parses getContext() again
        // into the bean its business code expects.
        BusinessResultInfo businessResultMessage = gson.fromJson(msg, BusinessResultInfo.class);
        final int msgType = businessResultMessage.getMsgtype();
        switch (msgType) {
        case 2:
            break;
        case 1:
            // Only devicetype 1 passes here, while the action 2 and 4 branches accept any
            // devicetype except 3. For example, action 1 from devicetype 2 falls through all three
            // branches and is ignored.
            if (businessResultMessage.getAction() == 1 && businessResultMessage.getDevicetype() == 1) {
                // 复位状态
                fragment.deviceStateListener.setTimedOut(true);
                final int busiesscode = businessResultMessage.getBusinesscode();
                switch (busiesscode) {
                case 524289:
                    // 收到设备状态 点火或者熄火
                    CarStatus status = gson.fromJson(businessResultMessage.getContext(), CarStatus.class);
                    // The device status travels as what 7 so it is handled on the handler's
                    // thread.
                    Message statusMessage = fragment.photoHandler.obtainMessage();
                    statusMessage.what = 7;
                    statusMessage.obj = status.getDeviceStatus();
                    fragment.photoHandler.sendMessage(statusMessage);
                    break;
                case 131073:
                    InstructResultInfo fileResultInfo =
                            gson.fromJson(businessResultMessage.getContext(), InstructResultInfo.class);
                    ToastUtil.showToastOnUiThread(fragment.homeActivity, fragment.homeActivity,
                            fileResultInfo.getDescription());
                    break;
                case 196609:
                    BusinessContext context =
                            gson.fromJson(businessResultMessage.getContext(), BusinessContext.class);
                    int states = context.getStatus();
                    String descrption = context.getDescription();
                    // Status 0 stores the URL in deviceName before message 4 is posted, so
                    // PhotoHandler reads the new value. Any other status posts 5, and both paths
                    // toast the description.
                    if (states == 0) {
                        fragment.deviceName = context.getUrl();
                        fragment.photoHandler.sendEmptyMessage(4);
                    } else {
                        // 失败
                        fragment.photoHandler.sendEmptyMessage(5);
                    }
                    ToastUtil.showToastOnUiThread(fragment.homeActivity, fragment.homeActivity, descrption);
                    break;
                case 393217:
                    PhotographContent content =
                            gson.fromJson(businessResultMessage.getContext(), PhotographContent.class);
                    // This toast passes getActivity() as its second argument, where the other
                    // branches pass homeActivity.
                    ToastUtil.showToastOnUiThread(fragment.homeActivity, fragment.getActivity(),
                            content.getDescription());
                    break;
                default:
                    break;
                }
            } else if (businessResultMessage.getAction() == 2 && businessResultMessage.getDevicetype() != 3) {
                int businessCode = businessResultMessage.getBusinesscode();
                switch (businessCode) {
                case 393218:
                    PhotographFileList files =
                            gson.fromJson(businessResultMessage.getContext(), PhotographFileList.class);
                    // Only the first FileInfo is used. It replaces the static recordFile and sets
                    // photoPending, which ViewImageListener passes on as isNet and then clears.
                    FileInfo fileInfo = files.getFile().get(0);
                    DeviceControlFragment.recordFile = new PhotographFileBean(fileInfo);
                    fragment.photoPending = true;
                    Log.i("msghehe", files.toString());
                    // 收到发送拍照文件，通知图片
                    Message fileMessage = fragment.photoHandler.obtainMessage();
                    fileMessage.what = 1;
                    fileMessage.obj = DeviceControlFragment.recordFile.getPath();
                    fragment.photoHandler.sendMessage(fileMessage);
                    // The acknowledgement uses action 3, echoes businesscode and matchid from the
                    // incoming reply, and carries a context of Status 0 plus a fixed description.
                    // It is sent after the thumbnail message has been queued.
                    Body body = new Body();
                    body.setAction((byte) 3);
                    body.setBusinesscode(businessResultMessage.getBusinesscode());
                    body.setMatchid(businessResultMessage.getMatchid());
                    // getMsgtype() is narrowed to byte; it is 1 here, since only msgtype 1 reaches
                    // this branch.
                    body.setMsgtype((byte) businessResultMessage.getMsgtype());
                    JsonObject jobj = new JsonObject();
                    jobj.addProperty("Status", 0);
                    jobj.addProperty("Description", "收到拍照 文件");
                    body.setContext(jobj);

                    fragment.connectionManager.send(body);

                    break;
                default:
                    break;
                }

            } else if (businessResultMessage.getAction() == 4 && businessResultMessage.getDevicetype() != 3) {
                int businessCode = businessResultMessage.getBusinesscode();
                switch (businessCode) {
                case 131074:
                    // 关机
                    ShutDownCallback callback =
                            gson.fromJson(businessResultMessage.getContext(), ShutDownCallback.class);
                    Message shutDownMessage = fragment.photoHandler.obtainMessage();
                    shutDownMessage.what = 6;
                    // getCloseStatus() becomes obj, and PhotoHandler unboxes it as an Integer for
                    // message 6.
                    shutDownMessage.obj = callback.getCloseStatus();
                    fragment.photoHandler.sendMessage(shutDownMessage);
                    break;
                default:
                    break;
                }

            }
            break;
        default:
            break;
        }
    }
};
