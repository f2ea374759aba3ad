/*
 * Application subclass that holds one process-wide notify flag, false at start, with a getter and
 * a setter.
 */
package zalvotia.net.cn.itpms.base;

import android.app.Application;

public class InitApplication extends Application {
    public boolean isNotify = false;
    public boolean isNotify() {
        return isNotify;
    }
    public void setNotify(boolean isNotify) {
        this.isNotify = isNotify;
    }
}
