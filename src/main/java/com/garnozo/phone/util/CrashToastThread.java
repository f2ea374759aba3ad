/*
 * A background thread that shows a long toast from CrashHandler's context; Looper.prepare allows
 * the toast off the main thread, and loop then blocks until the process is killed.
 */
package com.garnozo.phone.util;

import android.os.Looper;
import android.widget.Toast;

class CrashToastThread extends Thread
{
  final CrashHandler handler;

  CrashToastThread(CrashHandler handler)
  {
    this.handler = handler;
  }

  public void run() {
    Looper.prepare();
    Toast.makeText(this.handler.context, "很抱歉,程序出现异常,正在收集日志，即将退出", 1).show();
    Looper.loop();
  }
}
