package zalvotia.net.cn.itpms.utils;

/**
 * 数据转换: pressure in bar, psi and kPa; temperature in ℃ and ℉.
 */
public class HandleDatas {

	/**
	 * 保留一位小数 (rounded half up): 2.35 gives 2.4.
	 */
	public static float baoLiuYiWei(double value) {
		return Math.round(value * 10) / 10f;
	}

	/** ℃ → ℉, one decimal */
	public static float c2f(float c) {
		return baoLiuYiWei(c * 1.8 + 32);
	}

	/** ℉ → ℃ */
	public static float f2c(float f) {
		return (float) ((f - 32) / 1.8);
	}

	/** bar → psi, one decimal */
	public static float bar2psi(float bar) {
		return baoLiuYiWei(bar * 14.5038);
	}

	/** bar → kPa, whole number */
	public static int bar2kpa(float bar) {
		return Math.round(bar * 100);
	}

	/** psi → bar */
	public static float psi2bar(float psi) {
		return (float) (psi / 14.5038);
	}

	/** kPa → bar */
	public static float kpa2bar(float kpa) {
		return kpa / 100;
	}
}
