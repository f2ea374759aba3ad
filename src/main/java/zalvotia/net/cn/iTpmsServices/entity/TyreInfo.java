package zalvotia.net.cn.iTpmsServices.entity;

import zalvotia.net.cn.iTpmsServices.utils.Config;

import java.io.Serializable;

/**
 * 一次轮胎数据: one reading decoded from a sensor's advertisement by ParseData.
 */
public class TyreInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 压力, in kPa (= 0.01 bar): 235 is 2.35 bar */
	private int pressure;
	/** 温度, ℃ */
	private int temp;
	/** 电池电压, V; 0 = unknown */
	private double voltage;
	private Config.DeviceState deviceState;

	public TyreInfo(int pressure, int temp, double voltage, Config.DeviceState deviceState) {
		this.pressure = pressure;
		this.temp = temp;
		this.voltage = voltage;
		this.deviceState = deviceState;
	}

	public int getPressure() {
		return pressure;
	}

	public int getTemp() {
		return temp;
	}

	public double getVoltage() {
		return voltage;
	}

	public Config.DeviceState getDeviceState() {
		return deviceState;
	}
}
