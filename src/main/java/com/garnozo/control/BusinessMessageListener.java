/*
 * Parses each string from the server socket into a BusinessResultInfo and routes it by msgtype,
 * action and business code. A literal network-error text is only logged, and every other string is
 * treated as JSON. A successful login reply (msgtype 0, status 0) sets AppController.busy, stores
 * the identify from the reply in Body and DeveloperOptionsBean, starts heartbeats, and starts
 * position reporting through cmdListener. Server commands (msgtype 1, action 2 or 4) go to
 * cmdListener or eventListener by business code, and replies (action 1) confirm fence uploads and
 * status changes. A business code that no case handles under these actions gets a failure reply
 * sent through the SocketManager singleton.
 */
package com.garnozo.control;

import android.util.Log;

import com.google.gson.Gson;
import com.garnozo.bussiness.bean.PositionReportTime;
import com.garnozo.socket.SocketManager;
import com.garnozo.socket.bean.Body;
import com.garnozo.socket.bean.BusinessContext;
import com.garnozo.socket.bean.BusinessResultInfo;
import com.garnozo.socket.bean.DeveloperOptionsBean;
import com.garnozo.socket.bean.FenceContentIdBean;
import com.garnozo.socket.bean.GarnoZoLocationResultBean;
import com.garnozo.socket.callback.StringCallback;
import com.garnozo.log.Logger;

/**
 * 处理服务器下发的指令
 */
class BusinessMessageListener implements StringCallback {
    /**
     * Controller whose listeners, socket client, settings and busy flag this callback reads and
     * updates.
     */
    final AppController manager;

    BusinessMessageListener(AppController appController) {
	manager = appController;
    }

    @Override
    public void onResult(String info) {
	System.out.println("asd info:" + info);

	// The network-error text arrives in place of JSON, so it is matched before any parsing is
	// tried.
	if ("网络异常，请检查网络！".equals(info)) {
	    System.out.println("initCar:" + info);
	    Logger.log(2, "网络异常，请检查网络！" + info);

	} else {
	    Gson gson = new Gson();

	    BusinessResultInfo localBusinessResultInfo = (BusinessResultInfo) gson.fromJson(info, BusinessResultInfo.class);

	    // 心跳回复不记录日志
	    if (localBusinessResultInfo.getBusinesscode() != 65537)
		Logger.log(2, "接收服务器的指令信息：" + info);

	    // Commands (action 2 or 4) whose identify differs from Body.Identify, the value stored by
	    // the login branch below, are dropped before any routing.
	    if (((localBusinessResultInfo.getAction() == 2) || (localBusinessResultInfo.getAction() == 4)) && (!Body.Identify
		    .equals(localBusinessResultInfo.getIdentify())))
		return;

	    // msgtype 0 is handled as a login reply: its context is nested JSON parsed into
	    // BusinessContext, and status 0 means success.
	    if (localBusinessResultInfo.getMsgtype() == 0) {
		BusinessContext localBusinessContext = (BusinessContext) new Gson().fromJson(localBusinessResultInfo.getContext(),
			BusinessContext.class);
		int statusCode = localBusinessContext.getStatus();

		// The description is stored whatever the status, so a failed login still updates it.
		DeveloperOptionsBean.setDescription(localBusinessContext.getDescription());
		if (statusCode == 0) {
		    // Once busy is true, LoginRetryHandler stops resending device info every 10 seconds.
		    manager.busy = true;

		    System.out.println("设备登录成功");
		    Log.e("asdasd", "identify:" + localBusinessContext.getIdentify());
		    // The identify is stored before heartbeats start and before commands arrive, because
		    // the identify filter above and case 327687 compare against it.
		    Body.setIndentify(localBusinessContext.getIdentify());
		    DeveloperOptionsBean.setIdentify(localBusinessContext.getIdentify());

		    // startHeartbeat runs only when the connect mode is 0.
		    if (manager.getDeviceConfig().getConnectMode() == 0)
			manager.socketClient.startHeartbeat();

		    // This heartbeat is sent in every connect mode; only the periodic heartbeat depends on
		    // mode 0.
		    manager.sendHeartbeat();

		    // Reporting starts only if a command listener is already registered when the login
		    // reply arrives.
		    if (manager.cmdListener != null) {
			Logger.log(2, "登陆成功设置上报位置间隔时间：" + localBusinessContext.getInterval());
			manager.cmdListener.setReportInterval(localBusinessContext.getInterval());
			manager.cmdListener.startReporting();
		    }
		    if (manager.statusListener != null) {
			Logger.log(2, "开发者模式");
			manager.statusListener.onNotify();
		    }
		}
	    }

	    // msgtype 1 carries either a server command (action 2 or 4) or the server's answer to
	    // something this device sent (action 1).
	    if (localBusinessResultInfo.getMsgtype() == 1) {
		if ((localBusinessResultInfo.getAction() == 2) || (localBusinessResultInfo.getAction() == 4)) {
		    switch (localBusinessResultInfo.getBusinesscode()) {
		    case 65538:
			if (manager.cmdListener != null)
			    manager.cmdListener.onLocationQuery(localBusinessResultInfo);
			break;
		    case 65539:
			// The new reporting interval comes from the context, parsed as PositionReportTime
			// before the listener is checked.
			PositionReportTime localPositionReportTime = (PositionReportTime) gson.fromJson(
				localBusinessResultInfo.getContext(), PositionReportTime.class);
			if (manager.cmdListener != null)
			    manager.cmdListener.setReportInterval(localPositionReportTime.getInterval());
			break;
		    case 131073:
			Logger.log(2, "接收导航命令:" + info);
			if (manager.cmdListener != null)
			    manager.cmdListener.onNavigation(localBusinessResultInfo);
			break;
		    case 262145:
			Logger.log(2, "拍照指令:" + info);
			if (manager.cmdListener != null)
			    manager.cmdListener.onTakePhoto(localBusinessResultInfo);
			break;
		    case 327682:
			if (manager.cmdListener != null)
			    manager.cmdListener.onFenceAdd(localBusinessResultInfo);
			break;
		    case 327683:
			if (manager.cmdListener != null)
			    manager.cmdListener.onFenceUpdate(localBusinessResultInfo);
			break;
		    case 327684:
			if (manager.cmdListener != null)
			    manager.cmdListener.onFenceDelete(localBusinessResultInfo);
			break;
		    case 327686:
			Logger.log(2, "清除本地围栏:" + localBusinessResultInfo);
			if (manager.cmdListener != null)
			    manager.cmdListener.clearLocalFences();
			break;
		    case 327687:
			Logger.log(2, "主动请求获取围栏信息的指令:" + localBusinessResultInfo);
			// When the identify read through a new Body is empty, the method returns without
			// sending; otherwise a heartbeat goes out.
			if ((new Body()).getIndentify().equals(""))
			    return;

			manager.sendHeartbeat();
			break;
		    case 327688:
			if (manager.cmdListener != null)
			    manager.cmdListener.onFenceQuery(localBusinessResultInfo);
			break;
		    case 327689:
			if (manager.cmdListener != null)
			    manager.cmdListener.onFenceEnable(localBusinessResultInfo);
			break;
		    case 327690:
			if (manager.cmdListener != null)
			    manager.cmdListener.onFenceDisable(localBusinessResultInfo);
			break;
		    case 393217:
			Logger.log(2, "关机指令" + info);
			if (manager.cmdListener != null)
			    manager.cmdListener.onShutdown(localBusinessResultInfo, manager.settings);
			break;
		    case 458753:
			if (manager.cmdListener != null)
			    manager.cmdListener.onRingCommand();
			break;
		    case 458754:
			if (manager.cmdListener != null)
			    manager.cmdListener.onUpgrade(localBusinessResultInfo);
			break;
		    case 524289:
			Logger.log(2, "接收消息推送");
			if (manager.eventListener != null)
			    manager.eventListener.handleResult(localBusinessResultInfo);
			break;
		    default:
			// 不支持的业务，回复失败
			Body localBody1 = new Body();

			// The reply echoes the incoming business code with action 3 and msgtype 1, and its
			// context carries Status 2, so the server can tell which command failed.
			localBody1.setBusinesscode(localBusinessResultInfo.getBusinesscode());
			localBody1.setAction((byte) 3);
			localBody1.setMsgtype((byte) 1);
			GarnoZoLocationResultBean localGarnoZoLocationResultBean1 = new GarnoZoLocationResultBean();

			localGarnoZoLocationResultBean1.Status = 2;
			localGarnoZoLocationResultBean1.Description = "失败";
			localBody1.setContext(gson.toJsonTree(localGarnoZoLocationResultBean1));
			// Sent through the SocketManager singleton rather than manager.socketClient.
			SocketManager.getInstance(null).send(localBody1);
		    }
		}

		// Action 1 messages are the server's answers to uploads this device made, so they are
		// routed by the code of the original request.
		if (localBusinessResultInfo.getAction() == 1) {
		    switch (localBusinessResultInfo.getBusinesscode()) {
		    case 327681:
			BusinessContext localBusinessContext2 = (BusinessContext) new Gson().fromJson(
				localBusinessResultInfo.getContext(), BusinessContext.class);
			// A fence-upload answer reaches the listener only when its context status is 0; any
			// other status is dropped without a reply.
			if ((manager.cmdListener == null) || (localBusinessContext2.getStatus() != 0))
			    break;
			manager.cmdListener.onFenceUploaded(localBusinessResultInfo);
			break;
		    case 327685:
			Logger.log(2, "改变围栏状态 得到服务器回复信息：" + localBusinessResultInfo);
			// The answer's context carries the fence IDs whose status changed, passed on as a
			// list.
			FenceContentIdBean localFenceContentIdBean = (FenceContentIdBean) gson.fromJson(localBusinessResultInfo.getContext(),
				FenceContentIdBean.class);
			if (manager.cmdListener != null)
			    manager.cmdListener.onFenceStatusChanged(localFenceContentIdBean.getIDList());
			break;
		    default:
			// 不支持的业务，回复失败
			Body localBody2 = new Body();

			// Same failure reply as in the command switch, for answer codes this switch does not
			// handle.
			localBody2.setBusinesscode(localBusinessResultInfo.getBusinesscode());
			localBody2.setAction((byte) 3);
			localBody2.setMsgtype((byte) 1);
			GarnoZoLocationResultBean localGarnoZoLocationResultBean2 = new GarnoZoLocationResultBean();

			localGarnoZoLocationResultBean2.Status = 2;
			localGarnoZoLocationResultBean2.Description = "失败";
			localBody2.setContext(gson.toJsonTree(localGarnoZoLocationResultBean2));
			SocketManager.getInstance(null).send(localBody2);
		    }
		}
	    }
	}
    }
}
