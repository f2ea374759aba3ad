package zalvotia.net.cn.itpms;

import com.garnozo.phone.app.GarnozoApplication;

/** The app's Application class without the host app's start-up work, which TPMS does not use. */
public class TpmsTestApplication extends GarnozoApplication {
	@Override
	public void onCreate() {
	}
}
