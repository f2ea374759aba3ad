/*
 * Callback through which the scanning service hands each tyre's position and latest reading to a
 * registered client.
 */
package zalvotia.net.cn.itpms.service;

import zalvotia.net.cn.iTpmsServices.entity.TyreInfo;
import zalvotia.net.cn.iTpmsServices.utils.Config;

/**
 * 轮胎数据回调
 *
 */
public interface DataListener {
	public void getData(Config.DevicePosition position, TyreInfo info);
}
