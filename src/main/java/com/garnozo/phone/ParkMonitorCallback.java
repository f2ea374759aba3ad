/*
 * Parses socket messages for the park monitor screen. Each JSON message is read into
 * BusinessResultInfo, and only message type 1 is handled. Action 1 from device type 1 is the query
 * reply, whose abnormal-park list is appended to the monitor's exceptionList. Action 2 from any
 * device type except 3 is a pushed abnormal-park event; it is put at the head of the list and
 * acknowledged back through the socket. Both paths send handler message 0, so ParkMonitorHandler
 * refreshes the adapter and ends the list's load state.
 */
package com.garnozo.phone;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.socket.bean.Body;
import com.garnozo.socket.bean.BusinessResultInfo;
import com.garnozo.socket.bean.ExceptionParkInfo;
import com.garnozo.socket.bean.ExceptionParkRsultInfo;
import com.garnozo.socket.callback.StringCallback;

class ParkMonitorCallback implements StringCallback {

    final ParkMonitor monitor;

    ParkMonitorCallback(ParkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onResult(String message) {
        Gson gson = new Gson();
        // 全部业务码返回消息
        BusinessResultInfo result = gson.fromJson(message, BusinessResultInfo.class);
        // 消息类型
        int msgtype = result.getMsgtype();
        // Type 2 and any type other than 1 lead to no action.
        if (msgtype == 2) {

        } else if (msgtype == 1) {
            if (result.getAction() == 1 && result.getDevicetype() == 1) {
                // Every action 1 reply from device type 1 flags the lifecycle listener with
                // setTimedOut(true) before its business code is checked.
                monitor.lifecycleListener.setTimedOut(true);
                // 停车监测回复
                switch (result.getBusinesscode()) {
                    case 262147:
                        // 异常停车回复
                        ExceptionParkRsultInfo exceptionParkRsultInfo = gson.fromJson(result.getContext(), ExceptionParkRsultInfo.class);
                        // The description is toasted before the status is checked, so it reaches
                        // the user whether or not the status is 0.
                        ToastUtil.showToastOnUiThread(monitor, monitor, exceptionParkRsultInfo.getDescription());
                        monitor.handler.sendEmptyMessage(0);
                        // 对话框
                        monitor.loadingDialog.dismiss();
                        // Only status 0 appends the returned entries, after those already loaded.
                        if (exceptionParkRsultInfo.getStatus() == 0) {
                            // 更新数据
                            monitor.exceptionList.addAll(exceptionParkRsultInfo.getAbnormalList());
                            // 判断监测列表是否有了
                            monitor.selectedIndex = exceptionParkRsultInfo.getAbnormalList().size();
                            Log.e("test", "size:" + monitor.selectedIndex);
                            if (monitor.selectedIndex == 0) {
                                Log.i("msg", "listBackCount:" + monitor.selectedIndex);
                                ToastUtil.showToastOnUiThread(monitor, monitor, "已经没有数据了!");
                                monitor.listView.setHasMore(false);
                            }
                        }
                        break;
                    default:
                        break;
                }
            } else if (result.getAction() == 2 && result.getDevicetype() != 3) {
                switch (result.getBusinesscode()) {
                    case 262146://异常停车推送消息
                        ExceptionParkInfo exceptionParkInfo = gson.fromJson(result.getContext(), ExceptionParkInfo.class);
                        Log.e("ParkMonitor", "exceptionParkResult:" + exceptionParkInfo);
                        // Pushed events are inserted at index 0, so the newest appears first.
                        monitor.exceptionList.add(0, exceptionParkInfo);
                        monitor.handler.sendEmptyMessage(0);
                        // The acknowledgement echoes the push's business code, match ID and
                        // message type with action 3, and its context reports Status 0 and a fixed
                        // description.
                        Body instruction = new Body();
                        instruction.setAction((byte) 3);
                        instruction.setBusinesscode(result.getBusinesscode());
                        instruction.setMatchid(result.getMatchid());
                        // The action and the message type are both stored as bytes in Body.
                        instruction.setMsgtype((byte) result.getMsgtype());
                        JsonObject object = new JsonObject();
                        object.addProperty("Status", 0);
                        object.addProperty("Description", "收到拍照 文件");
                        instruction.setContext(object);
                        monitor.socketConnection.send(instruction);
                        break;

                    default:
                        break;
                }
            }
        }
    }
}
