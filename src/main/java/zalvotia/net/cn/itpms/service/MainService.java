/*
 * Extends ScanService to receive per-tyre readings, check each against user-set limits and raise a
 * notification on a breach. For each reading, getTyreInfoMap runs setState and then forwards the
 * reading to the DataListener if one is set. setState scales the pressure, compares pressure and
 * temperature with thresholds read through SPUtils, builds a message naming the tyre, and sends it
 * to a Handler only when a limit is exceeded. That Handler, created in onStartCommand, shows the
 * notification only while the application's logged-in flag is true, and showing it clears the
 * flag.
 */
package zalvotia.net.cn.itpms.service;

import zalvotia.net.cn.iTpmsServices.entity.TyreInfo;
import zalvotia.net.cn.iTpmsServices.service.ScanService;
import zalvotia.net.cn.iTpmsServices.utils.Config;
import zalvotia.net.cn.itpms.act.TpmsMainActivity;
import zalvotia.net.cn.itpms.utils.HandleDatas;
import zalvotia.net.cn.itpms.utils.SPUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.garnozo.phone.R;
import com.garnozo.phone.app.GarnozoApplication;

public class MainService extends ScanService {
	private Notification notification;
	private NotificationManager notificationManager;
	private PendingIntent pendingIntent;
	private Notification.Builder mBuilder;
	/**
	 * Set by a bound client; each reading reaches it after setState has checked it.
	 */
	private DataListener dataListener;
	private int notification_id = 0;
	private float pressure = 0f;
	private int temperature = 0;
	GarnozoApplication application;
	boolean isError = false;
	private Handler handler;
	private int temp = 0;
	private double lastpre = 0;
	/**当前的状态消息*/
	private String notifyMessage = null;
	public void setDataListenner(DataListener dataListener) {
		this.dataListener = dataListener;
	}
	final void createNotification(String message) {
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.createNotificationChannel(new NotificationChannel("itpms", getString(R.string.name_home_page), NotificationManager.IMPORTANCE_DEFAULT));
		mBuilder = new Notification.Builder(this, "itpms");
		mBuilder.setContentIntent(getDefalutIntent()).setPriority(Notification.PRIORITY_DEFAULT).setAutoCancel(true);
		mBuilder.setSmallIcon(R.drawable.itpms_icon_tpms);
		mBuilder.setContentTitle(message);
		mBuilder.setTicker(message);
		notification = mBuilder.build(); // 更新通知

		notification.flags = Notification.FLAG_AUTO_CANCEL;// 点击后自动消失
		notificationManager.notify(notification_id, notification);
		// Clearing the flag makes the Handler ignore later alerts until the flag is set true
		// again, so one notification is shown per such period.
		application.setLoggedIn(false);
	}

	private PendingIntent getDefalutIntent() {
		Intent intent = new Intent(this, TpmsMainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		return pendingIntent;
	}
	/**
	 * 实时报警方法
	 */
	private void setState(Config.DevicePosition position, TyreInfo info) {
		// Raw pressure is divided by 100 before HandleDatas.baoLiuYiWei, so a raw 250 becomes 2.5
		// before the comparison with limits such as the 1.8 and 3.0 defaults.
		pressure = HandleDatas.baoLiuYiWei(info.getPressure() / 100.0);
		temperature = info.getTemp();
		isError = false;
		String temperatureMessage=" ";
		// Limits come from SPUtils with defaults 80 for temperature and 1.8 and 3.0 for pressure;
		// the (Float) casts require the stored values to be floats.
		if (temperature > (Float) SPUtils.get(this, "TEMPERATURE_CEILING", 80.0F)) {
			//温度警告
			isError = true;
			temperatureMessage=getResources()
					.getString(R.string.temp_high);
		}
		String pressureMessage = " ";
		//气压预警
		if (pressure < (Float) SPUtils.get(this, "PRESSURE_FLOOR", 1.8F)) {
			//气压低预警
			isError = true;
			pressureMessage = getResources().getString(R.string.pressure_low);
		} else if (pressure > (Float) SPUtils.get(this, "PRESSURE_CEILING", 3.0F)) {
			//气压高预警
			isError = true;
			pressureMessage = getResources().getString(R.string.pressure_higt);
		}

        // A position outside these four keeps the message left by the previous reading, because
        // notifyMessage is a field.
        if (position.equals(Config.DevicePosition.LEFT_FRONT)){
			notifyMessage = new StringBuffer().append(getResources().getString(R.string.left_front_tire)).append(temperatureMessage).append(" ").append(pressureMessage).toString();
        }else if(position.equals(Config.DevicePosition.LEFT_REAR)){
			notifyMessage = new StringBuffer().append(getResources().getString(R.string.left_rear_tire)).append(temperatureMessage).append(" ").append(pressureMessage).toString();
        }else if(position.equals(Config.DevicePosition.RIGHT_FRONT)){
			notifyMessage = new StringBuffer().append(getResources().getString(R.string.right_front_tire)).append(temperatureMessage).append(" ").append(pressureMessage).toString();
        }else if(position.equals(Config.DevicePosition.RIGHT_REAR)){
			notifyMessage = new StringBuffer().append(getResources().getString(R.string.right_rear_tire)).append(temperatureMessage).append(" ").append(pressureMessage).toString();
        }
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isError", isError);
		bundle.putString("notifyMessage", notifyMessage);
		msg.setData(bundle);
		// The bundle is built for every reading but sent only on error, so normal readings leave a
		// shown notification in place.
		if (isError) {
			handler.sendMessage(msg);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		application = (GarnozoApplication)getApplication();
		isError = false;
		// A Handler made with no Looper binds to the thread calling onStartCommand, the main
		// thread for a service, so handleMessage runs there.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				Bundle bundle = msg.getData();
				if (application.getLoggedIn()) {
					if (bundle.getBoolean("isError")) {
						createNotification(bundle.getString("notifyMessage"));
					}
				}
			}
		};
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return new LocalBinder();
	}


	@Override
	protected void getTyreInfoMap(Config.DevicePosition position, String deviceID, TyreInfo info) {
		// setState runs before the listener, so limit checks happen even when no client is
		// attached.
		setState(position, info);
		if (dataListener != null) {
			dataListener.getData(position, info);
		}
	}



}
