/*
 * Callback contract through which business processing reports its start, progress, results, errors
 * and cancellation. It also carries commands sent by the server to the device: location,
 * navigation, photo, fence, shutdown, ring and upgrade. Most callbacks receive a
 * BusinessResultInfo, and a few take a ConfigLoader, a string list, an int or nothing.
 */
package com.garnozo.bussiness.listener;

import com.garnozo.config.ConfigLoader;
import com.garnozo.socket.bean.BusinessResultInfo;

import java.util.ArrayList;

public interface BusinessListener {
	void onStart();

	void onProgress(int progress);

	void onResult(BusinessResultInfo info);

	/**
	 * Like onResult, but it also hands over a ConfigLoader with the result.
	 */
	void onResultWithReply(BusinessResultInfo info, ConfigLoader loader);

	void onList(ArrayList<String> str);

	void onFinish();

	void onError(BusinessResultInfo info);

	/**
	 * Passes a bare int instead of a result object.
	 */
	void onCode(int s);

	void onCancel();

    void onStatus(BusinessResultInfo info) ;

    void onQuery(BusinessResultInfo info);

	void onUpdate(BusinessResultInfo info);

    void onDelete(BusinessResultInfo info);
	
	void onLink(BusinessResultInfo info);

    void onSearch(BusinessResultInfo info);

	void onPlay(BusinessResultInfo info);
	
	void onPause(BusinessResultInfo info);

	void onSeek(BusinessResultInfo info);


	// 服务器下发给车机的指令（BusinessMessageListener）
	void setReportInterval(int interval);

	void startReporting();

	void onLocationQuery(BusinessResultInfo info);

	void onNavigation(BusinessResultInfo info);

	void onTakePhoto(BusinessResultInfo info);

	void onFenceAdd(BusinessResultInfo info);

	void onFenceUpdate(BusinessResultInfo info);

	void onFenceDelete(BusinessResultInfo info);

	/**
	 * Takes no argument, unlike the other fence callbacks.
	 */
	void clearLocalFences();

	void onFenceQuery(BusinessResultInfo info);

	void onFenceEnable(BusinessResultInfo info);

	void onFenceDisable(BusinessResultInfo info);

	void onShutdown(BusinessResultInfo info, ConfigLoader loader);

	void onRingCommand();

	void onUpgrade(BusinessResultInfo info);

	void onFenceUploaded(BusinessResultInfo info);

	/**
	 * Receives only a list of ID strings rather than a BusinessResultInfo.
	 */
	void onFenceStatusChanged(ArrayList<String> idList);

}
