package zalvotia.net.cn.iTpmsServices.utils;

/**
 * 胎压传感器常量
 */
public class Config {

	/**
	 * 轮胎位置
	 */
	public enum DevicePosition {
		LEFT_FRONT, LEFT_REAR, RIGHT_FRONT, RIGHT_REAR
	}

	/**
	 * 传感器状态, decoded from the state byte of an advertisement (see ParseData).
	 */
	public enum DeviceState {
		NORMAL, BATTERY_ERROR
	}
}
