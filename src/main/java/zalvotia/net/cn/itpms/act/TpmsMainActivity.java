/*
 * Shows live pressure, temperature and battery state for four tyres and flags readings outside
 * stored limits. On each resume it reloads the saved sensor ids, units and limits, queues a reset
 * of the alarm visuals, and fills the panels from the last reading kept for each position. It then
 * binds to MainService through conn and unbinds on pause, so readings arrive only while the
 * activity is resumed. A reading travels from TyreDataListener through handler and MessageHandler
 * into setData, which stores it, writes it in the chosen unit and starts or clears the blinking
 * alarms.
 */
package zalvotia.net.cn.itpms.act;

import zalvotia.net.cn.iTpmsServices.entity.TyreInfo;
import zalvotia.net.cn.iTpmsServices.utils.Config;
import zalvotia.net.cn.itpms.base.BaseActivity;
import zalvotia.net.cn.itpms.service.MainService;
import zalvotia.net.cn.itpms.utils.HandleDatas;
import zalvotia.net.cn.itpms.utils.SPUtils;
import zalvotia.net.cn.itpms.view.MySlidingMenu;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnozo.phone.R;
import com.garnozo.phone.app.GarnozoApplication;

import java.util.EnumMap;

public class TpmsMainActivity extends BaseActivity implements View.OnClickListener, Animation.AnimationListener{
	/**
	 * Each per-tyre layout holds its own pressure, temperature, voltage-alarm, pressure-alarm and
	 * ring views, found by the same ids inside it; initViews fills all of these fields.
	 */
	private View ly_left_front,ly_right_front,ly_left_rear,ly_right_rear;
	//胎压字
	private TextView tv_pressure_data_left_front,tv_pressure_data_right_front,tv_pressure_data_left_rear,tv_pressure_data_right_rear;
	private TextView tv_temperature_data_left_front,tv_temperature_data_right_front,tv_temperature_data_left_rear,tv_temperature_data_right_rear;
	private TextView tv_pressure_alarm_left_front,tv_pressure_alarm_right_front,tv_pressure_alarm_left_rear,tv_pressure_alarm_right_rear;
	//左右胎压图标
	private ImageView iv_voltage_alarm_left_front,iv_voltage_alarm_right_front,iv_voltage_alarm_left_rear,iv_voltage_alarm_right_rear;
	private ImageView iv_circle_out_left_front,iv_circle_out_right_front,iv_circle_out_left_rear,iv_circle_out_right_rear;
	private ImageView iv_exception_left_front,iv_exception_right_front,iv_exception_left_rear,iv_exception_right_rear;
	
    //报警动画状态、蓝牙
    private boolean pow_lf,pow_rf,pow_lr,pow_rr;
    /**
     * Running flags for the eight blinking icons. onAnimationStart sets a flag true and
     * onAnimationEnd sets it false, and setData skips startAnimation while the flag for that icon
     * is set.
     */
    private boolean temp_lf,temp_rf,temp_lr,temp_rr;
    private BluetoothAdapter mBluetoothAdapter;
    
    //数据缓存
    private float pressure=0.0f;
	/**
	 * Last reading stored by setData, one value for all positions. noDeviceState shows each
	 * position's own last reading from the arrays below, so it reads 0 before that tyre reports.
	 */
	private int temperature=0;
	/**
	 * Last pressure and temperature for each tyre, indexed by DevicePosition.ordinal(); both
	 * arrays start at 0 until setData writes that position.
	 */
	private float[] pressures = new float[Config.DevicePosition.values().length];
	private int[] temperatures = new int[Config.DevicePosition.values().length];
	
	/**
	 * One AlphaAnimation per icon, built once in initAnim and reused. The listener callbacks tell
	 * them apart by matching the exact instance.
	 */
	private Animation anim_pow_lf,anim_pow_rf,anim_pow_lr,anim_pow_rr,anim_temp_lf,anim_temp_rf,anim_temp_lr,anim_temp_rr;
	
	//限制值
	private int pressure_unit;
	/**
	 * Units choose only how readings are displayed (pressure 1 bar, 2 psi, 3 kpa; temperature 1 ℃,
	 * 2 ℉). The limits are compared with the reading before any conversion, and initData reloads
	 * all of them on each resume.
	 */
	private float pressure_ceiling,pressure_floor;
	private int temperature_unit;
	private float temperature_ceiling;
	
	private MySlidingMenu menu;
	
	/**
	 * Used as the default and the "no sensor saved" marker for the four address keys;
	 * noDeviceState compares stored values to it with equals.
	 */
	private String strDefault =null;
	
	/**
	 * Created in onCreate and reused by bindService in onResume, so onCreate must run first.
	 */
	private Intent service;
	private GarnozoApplication application;
	
	
	/**
	 * Created while the activity is being constructed, so it delivers messages on that thread;
	 * TyreDataListener sends to it, and InitViewStateTask is posted to it.
	 */
	Handler handler = new MessageHandler(this);
	/**
	 * Set by MainServiceConnection when the service connects; it stays null until then.
	 */
	MainService mainService = null;
	/**
	 * Rebuilt in each initData, then handed to startScan when the service connects.
	 */
	EnumMap<Config.DevicePosition, String> deviceIdMap;
	/**
	 * The activity starts up 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.itpms_activity_main_tpms);
		application = (GarnozoApplication) getApplication();
		// strDefault must be set here, before onResume's initData and noDeviceState use it as the
		// default value.
		strDefault = getResources().getString(R.string.input_tire_id);
		initAnim();
		initViews();
		initSlideMenu();
		initBle();
		service = new Intent(this, MainService.class);
		// Starting the service as well as binding to it keeps it running after onPause unbinds.
		startService(service);
	}
	
	/**
	 * The activity destroys
	 */
	@Override
	protected void onDestroy(){
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		application.setLoggedIn(false);
		// Reloads ids, units and limits first, so the display below and the startScan call after
		// binding both use the current settings.
		initData();
		// Posted rather than called, so the reset of the alarm visuals runs on the handler's queue
		// after onResume returns.
		handler.post(new InitViewStateTask(this));
		// Runs now, before the service has bound, and shows the readings kept from earlier rather
		// than new ones.
		noDeviceState();
		// Binding is asynchronous; conn.onServiceConnected later starts the scan and registers the
		// listener.
		bindService(service, conn, Context.BIND_AUTO_CREATE);
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		application.setLoggedIn(true);
		// Pairs with the bindService call in onResume; readings stop reaching setData until the
		// next resume.
		unbindService(conn);
		super.onPause();
	}
	
	/**
	 * Each animation goes from alpha 1 to alpha 0; ImageAnim sets its timing when setData starts
	 * it. This activity is the listener that keeps the running flags.
	 */
	private void initAnim(){
		anim_temp_rf = new AlphaAnimation(1.0f, 0.0f);
		anim_temp_rf.setAnimationListener(this);
		anim_temp_rr = new AlphaAnimation(1.0f, 0.0f);
		anim_temp_rr.setAnimationListener(this);
		anim_temp_lf = new AlphaAnimation(1.0f, 0.0f);
		anim_temp_lf.setAnimationListener(this);
		anim_temp_lr = new AlphaAnimation(1.0f, 0.0f);
		anim_temp_lr.setAnimationListener(this);
		
		anim_pow_rf = new AlphaAnimation(1.0f, 0.0f);
		anim_pow_rf.setAnimationListener(this);
		anim_pow_rr = new AlphaAnimation(1.0f, 0.0f);
		anim_pow_rr.setAnimationListener(this);
		anim_pow_lf = new AlphaAnimation(1.0f, 0.0f);
		anim_pow_lf.setAnimationListener(this);
		anim_pow_lr = new AlphaAnimation(1.0f, 0.0f);
		anim_pow_lr.setAnimationListener(this);
	}
	/**
	 * 重置轮胎状态
	 */
	 final void initViewState(){
		 // Returns every tyre to the normal look. It clears all twelve blinking icons, resets the
		 // pressure and temperature text to bg_text, restores the plain ring image and hides the
		 // pressure-alarm labels. Values that are already shown are kept.
		 iv_voltage_alarm_left_front.clearAnimation();
		 iv_voltage_alarm_left_rear.clearAnimation();
		 iv_voltage_alarm_right_front.clearAnimation();
		 iv_voltage_alarm_right_rear.clearAnimation();
		 //温度
		 tv_temperature_data_left_front.setTextColor(getResources().getColor(R.color.bg_text));
		 iv_exception_left_front.clearAnimation();
		 iv_exception_left_rear.clearAnimation();
		 tv_temperature_data_left_rear.setTextColor(getResources().getColor(R.color.bg_text));
		 tv_temperature_data_right_front.setTextColor(getResources().getColor(R.color.bg_text));
		 iv_exception_right_front.clearAnimation();
		 tv_temperature_data_right_rear.setTextColor(getResources().getColor(R.color.bg_text));
		 iv_exception_right_rear.clearAnimation();
		 //字
		 tv_pressure_data_left_front.setTextColor(getResources().getColor(R.color.bg_text));
		 iv_circle_out_left_front.setImageResource(R.drawable.itpms_iv_circle_out);
		 iv_circle_out_left_front.clearAnimation();
		 tv_pressure_alarm_left_front.setVisibility(View.INVISIBLE);
		 tv_pressure_data_left_rear.setTextColor(getResources().getColor(R.color.bg_text));
		 iv_circle_out_left_rear.setImageResource(R.drawable.itpms_iv_circle_out);
		 iv_circle_out_left_rear.clearAnimation();
		 tv_pressure_alarm_left_rear.setVisibility(View.INVISIBLE);
		 tv_pressure_data_right_front.setTextColor(getResources().getColor(R.color.bg_text));
		 iv_circle_out_right_front.setImageResource(R.drawable.itpms_iv_circle_out);
		 iv_circle_out_right_front.clearAnimation();
		 tv_pressure_alarm_right_front.setVisibility(View.INVISIBLE);
		 tv_pressure_data_right_rear.setTextColor(getResources().getColor(R.color.bg_text));
		 iv_circle_out_right_rear.setImageResource(R.drawable.itpms_iv_circle_out);
		 iv_circle_out_right_rear.clearAnimation();
		 tv_pressure_alarm_right_rear.setVisibility(View.INVISIBLE);
	 }
	 
	 /**
	  * Handles one reading for one position; it expects both arguments and info's device state to
	  * be non-null. Positions other than the four handled below only update the arrays. Within a
	  * branch the battery, temperature and pressure alarms are decided independently, so one
	  * reading can set several of them.
	  */
	 final void setData(Config.DevicePosition position, TyreInfo info){
		    // Raw pressure is divided by 100 and then passed through baoLiuYiWei. For example, a
		    // raw 170 gives 1.7, which is below the default floor of 1.8, while 250 gives 2.5,
		    // which lies inside the default range of 1.8 to 3.0.
		    pressure = HandleDatas.baoLiuYiWei(info.getPressure()/100.0);
			temperature = info.getTemp();
			// Kept per position so noDeviceState can redraw each tyre's own last value on the next
			// resume.
			pressures[position.ordinal()] = pressure;
			temperatures[position.ordinal()] = temperature;
			double voltage = info.getVoltage();
			Config.DeviceState deviceState = info.getDeviceState();
			// The other three branches below repeat this one for their own views, animations and
			// flags.
			if (position.equals(Config.DevicePosition.LEFT_FRONT)) {
				pressureSetText(tv_pressure_data_left_front, pressure);
				temperatureSetText(tv_temperature_data_left_front, temperature);
				// 电压值非0且小于2.4或电池异常时显示耗尽，否则不显示
				if ((voltage != 0 && voltage < 2.4) || deviceState.equals(Config.DeviceState.BATTERY_ERROR)) {
					// The flag is true while this icon is blinking, so a new low reading leaves
					// the running blink alone instead of starting it again.
					if (!pow_lf)
						iv_voltage_alarm_left_front.startAnimation(ImageAnim(anim_pow_lf));
				} else
					iv_voltage_alarm_left_front.clearAnimation();
				
				// An int compared with the float ceiling. With the default of 80, a reading of 81
				// alarms and a reading of 80 does not.
				if (temperature > temperature_ceiling) {
					if (!temp_lf)
						iv_exception_left_front.startAnimation(ImageAnim(anim_temp_lf));
					tv_temperature_data_left_front.setTextColor(getResources().getColor(R.color.light_red));
				} else {
					tv_temperature_data_left_front.setTextColor(getResources().getColor(R.color.bg_text));
					iv_exception_left_front.clearAnimation();
				}
				
				// The floor is checked first, so it wins if the stored floor is above the ceiling.
				// Values equal to a limit count as normal.
				if (pressure < pressure_floor) {
					tv_pressure_data_left_front.setTextColor(getResources().getColor(R.color.light_red));
					iv_circle_out_left_front.setImageResource(R.drawable.itpms_iv_circle_out_error);
					tv_pressure_alarm_left_front.setText(getResources().getString(R.string.pressure_low));
					tv_pressure_alarm_left_front.setVisibility(View.VISIBLE);
				} else if (pressure > pressure_ceiling) {
					tv_pressure_data_left_front.setTextColor(getResources().getColor(R.color.light_red));
					iv_circle_out_left_front.setImageResource(R.drawable.itpms_iv_circle_out_error);
					tv_pressure_alarm_left_front.setText(getResources().getString(R.string.pressure_higt));
					tv_pressure_alarm_left_front.setVisibility(View.VISIBLE);
				} else {
					tv_pressure_data_left_front.setTextColor(getResources().getColor(R.color.bg_text));
					iv_circle_out_left_front.setImageResource(R.drawable.itpms_iv_circle_out);
					tv_pressure_alarm_left_front.setVisibility(View.INVISIBLE);
				}
				
			} else if(position.equals(Config.DevicePosition.LEFT_REAR)){
				pressureSetText(tv_pressure_data_left_rear, pressure);
				temperatureSetText(tv_temperature_data_left_rear, temperature);
				// 电压值非0且小于2.4或电池异常时显示耗尽，否则不显示
				if ((voltage != 0 && voltage < 2.4)|| deviceState.equals(Config.DeviceState.BATTERY_ERROR)) {
					if (!pow_lr)
						iv_voltage_alarm_left_rear.startAnimation(ImageAnim(anim_pow_lr));
				} else
					iv_voltage_alarm_left_rear.clearAnimation();
				if (temperature > temperature_ceiling) {
					if (!temp_lr)
						iv_exception_left_rear.startAnimation(ImageAnim(anim_temp_lr));
					tv_temperature_data_left_rear.setTextColor(getResources().getColor(R.color.light_red));
				} else {
					iv_exception_left_rear.clearAnimation();
					tv_temperature_data_left_rear.setTextColor(getResources().getColor(R.color.bg_text));
				}
				if (pressure < pressure_floor) {
					tv_pressure_data_left_rear.setTextColor(getResources().getColor(R.color.light_red));
					iv_circle_out_left_rear.setImageResource(R.drawable.itpms_iv_circle_out_error);
					tv_pressure_alarm_left_rear.setText(getResources().getString(R.string.pressure_low));
					tv_pressure_alarm_left_rear.setVisibility(View.VISIBLE);
				} else if (pressure > pressure_ceiling) {
					tv_pressure_data_left_rear.setTextColor(getResources().getColor(R.color.light_red));
					iv_circle_out_left_rear.setImageResource(R.drawable.itpms_iv_circle_out_error);
					tv_pressure_alarm_left_rear.setText(getResources().getString(R.string.pressure_higt));
					tv_pressure_alarm_left_rear.setVisibility(View.VISIBLE);
				} else {
					tv_pressure_data_left_rear.setTextColor(getResources().getColor(R.color.bg_text));
					iv_circle_out_left_rear.setImageResource(R.drawable.itpms_iv_circle_out);
					tv_pressure_alarm_left_rear.setVisibility(View.INVISIBLE);
				}
			} else if(position.equals(Config.DevicePosition.RIGHT_FRONT)){
				pressureSetText(tv_pressure_data_right_front, pressure);
				temperatureSetText(tv_temperature_data_right_front, temperature);
				// 电压值非0且小于2.4或电池异常时显示耗尽，否则不显示
				if ((voltage != 0 && voltage < 2.4)|| deviceState.equals(Config.DeviceState.BATTERY_ERROR)) {
					if (!pow_rf)
						iv_voltage_alarm_right_front.startAnimation(ImageAnim(anim_pow_rf));
				} else
					iv_voltage_alarm_right_front.clearAnimation();
				if (temperature > temperature_ceiling) {
					tv_temperature_data_right_front.setTextColor(getResources().getColor(R.color.light_red));
					if (!temp_rf)
						iv_exception_right_front.startAnimation(ImageAnim(anim_temp_rf));

				} else {
					tv_temperature_data_right_front.setTextColor(getResources().getColor(R.color.bg_text));
					iv_exception_right_front.clearAnimation();
				}
				if (pressure < pressure_floor) {
					tv_pressure_data_right_front.setTextColor(getResources().getColor(R.color.light_red));
					iv_circle_out_right_front.setImageResource(R.drawable.itpms_iv_circle_out_error);
					tv_pressure_alarm_right_front.setText(getResources().getString(R.string.pressure_low));
					tv_pressure_alarm_right_front.setVisibility(View.VISIBLE);
				} else if (pressure > pressure_ceiling) {
					tv_pressure_data_right_front.setTextColor(getResources().getColor(R.color.light_red));
					iv_circle_out_right_front.setImageResource(R.drawable.itpms_iv_circle_out_error);
					tv_pressure_alarm_right_front.setText(getResources().getString(R.string.pressure_higt));
					tv_pressure_alarm_right_front.setVisibility(View.VISIBLE);
				} else {
					tv_pressure_data_right_front.setTextColor(getResources().getColor(R.color.bg_text));
					iv_circle_out_right_front.setImageResource(R.drawable.itpms_iv_circle_out);
					tv_pressure_alarm_right_front.setVisibility(View.INVISIBLE);
				}
			} else if(position.equals(Config.DevicePosition.RIGHT_REAR)){
				pressureSetText(tv_pressure_data_right_rear, pressure);
				temperatureSetText(tv_temperature_data_right_rear, temperature);
				// 电压值非0且小于2.4或电池异常时显示耗尽，否则不显示
				if ((voltage != 0 && voltage < 2.4)|| deviceState.equals(Config.DeviceState.BATTERY_ERROR)) {
					if (!pow_rr)
						iv_voltage_alarm_right_rear.startAnimation(ImageAnim(anim_pow_rr));
				} else
					iv_voltage_alarm_right_rear.clearAnimation();
				if (temperature > temperature_ceiling) {
					tv_temperature_data_right_rear.setTextColor(getResources().getColor(R.color.light_red));
					if (!temp_rr)
						iv_exception_right_rear.startAnimation(ImageAnim(anim_temp_rr));
				} else {
					tv_temperature_data_right_rear.setTextColor(getResources().getColor(R.color.bg_text));
					iv_exception_right_rear.clearAnimation();
				}
				if (pressure < pressure_floor) {
					tv_pressure_data_right_rear.setTextColor(getResources().getColor(R.color.light_red));
					iv_circle_out_right_rear.setImageResource(R.drawable.itpms_iv_circle_out_error);
					tv_pressure_alarm_right_rear.setText(getResources().getString(R.string.pressure_low));
					tv_pressure_alarm_right_rear.setVisibility(View.VISIBLE);
				} else if (pressure > pressure_ceiling) {
					tv_pressure_data_right_rear.setTextColor(getResources().getColor(R.color.light_red));
					iv_circle_out_right_rear.setImageResource(R.drawable.itpms_iv_circle_out_error);
					tv_pressure_alarm_right_rear.setText(getResources().getString(R.string.pressure_higt));
					tv_pressure_alarm_right_rear.setVisibility(View.VISIBLE);
				} else {
					tv_pressure_data_right_rear.setTextColor(getResources().getColor(R.color.bg_text));
					iv_circle_out_right_rear.setImageResource(R.drawable.itpms_iv_circle_out);
					tv_pressure_alarm_right_rear.setVisibility(View.INVISIBLE);
				}
			}
	 }
    
	/**
	 * Writes the value followed by ℃ for unit 1, or the c2f result followed by ℉ for unit 2. Any
	 * other unit leaves the view's text unchanged.
	 */
	private void temperatureSetText(TextView view, int temperature) {
		switch (temperature_unit) {
		case 1:
			view.setText(String.valueOf(temperature)+"℃");
			break;
		case 2:
			view.setText(String.valueOf(HandleDatas.c2f(temperature))+"℉");
			break;

		default:
			break;
		}
	}
	/**
	 * Unit 1 writes the value followed by bar, unit 2 writes bar2psi and psi, and unit 3 writes
	 * bar2kpa and kpa. Any other unit leaves the text unchanged.
	 */
	private void pressureSetText(TextView view, float pressure) {
		switch (pressure_unit) {
		case 1:
			view.setText(String.valueOf(pressure)+"bar");
			break;
		case 2:
			view.setText(String.valueOf(HandleDatas.bar2psi(pressure))+"psi");
			break;
		case 3:
			view.setText(String.valueOf(HandleDatas.bar2kpa(pressure))+"kpa");
			break;

		default:
			break;
		}
	}
	
	/**
	 * Initialize ViewGroup
	 */
    private void initViews() {
    	// Must run before the findViewById calls, since setContentView has already attached the
    	// layout these views come from.
    	setActivityTitle(this, R.drawable.itpms_button_back, R.string.name_home_page,R.drawable.itpms_main_setting);
    	// Each findViewById inside a tyre layout searches only that layout, so the same ids
    	// resolve to that tyre's own views.
    	ly_left_front = findViewById(R.id.ly_left_front);
    	//胎压
    	tv_pressure_data_left_front = (TextView) ly_left_front.findViewById(R.id.tv_pressure_data);//压力值
    	tv_temperature_data_left_front = (TextView) ly_left_front.findViewById(R.id.tv_temperature_data);
		//图标
		iv_voltage_alarm_left_front = (ImageView) ly_left_front.findViewById(R.id.iv_voltage_alarm);
		tv_pressure_alarm_left_front = (TextView) ly_left_front.findViewById(R.id.tv_pressure_alarm);
		iv_circle_out_left_front = (ImageView) ly_left_front.findViewById(R.id.iv_circle_out);
		//右前
		ly_right_front = findViewById(R.id.ly_right_front);
		tv_pressure_data_right_front = (TextView) ly_right_front.findViewById(R.id.tv_pressure_data);//压力值
    	tv_temperature_data_right_front = (TextView) ly_right_front.findViewById(R.id.tv_temperature_data);
		//图标
		iv_voltage_alarm_right_front = (ImageView) ly_right_front.findViewById(R.id.iv_voltage_alarm);
		tv_pressure_alarm_right_front = (TextView) ly_right_front.findViewById(R.id.tv_pressure_alarm);
		iv_circle_out_right_front = (ImageView) ly_right_front.findViewById(R.id.iv_circle_out);
		//左后
		ly_left_rear = findViewById(R.id.ly_left_rear);
		tv_pressure_data_left_rear = (TextView) ly_left_rear.findViewById(R.id.tv_pressure_data);//压力值
		tv_temperature_data_left_rear = (TextView) ly_left_rear.findViewById(R.id.tv_temperature_data);
		//图标
		iv_voltage_alarm_left_rear = (ImageView) ly_left_rear.findViewById(R.id.iv_voltage_alarm);
		tv_pressure_alarm_left_rear = (TextView) ly_left_rear.findViewById(R.id.tv_pressure_alarm);
		iv_circle_out_left_rear = (ImageView) ly_left_rear.findViewById(R.id.iv_circle_out);
		//右后
		ly_right_rear = findViewById(R.id.ly_right_rear);
		tv_pressure_data_right_rear = (TextView) ly_right_rear.findViewById(R.id.tv_pressure_data);//压力值
		tv_temperature_data_right_rear = (TextView) ly_right_rear.findViewById(R.id.tv_temperature_data);
		//图标
		iv_voltage_alarm_right_rear = (ImageView) ly_right_rear.findViewById(R.id.iv_voltage_alarm); 
		tv_pressure_alarm_right_rear = (TextView) ly_right_rear.findViewById(R.id.tv_pressure_alarm);
		iv_circle_out_right_rear = (ImageView) ly_right_rear.findViewById(R.id.iv_circle_out);
		//温度图标
		iv_exception_left_front = (ImageView) findViewById(R.id.iv_exception_left_front);
		iv_exception_left_rear = (ImageView) findViewById(R.id.iv_exception_left_rear);
		iv_exception_right_front = (ImageView) findViewById(R.id.iv_exception_right_front);
		iv_exception_right_rear = (ImageView) findViewById(R.id.iv_exception_right_rear);
    }
    
    private void initSlideMenu(){
    	// The menu is opened later from onClick through showLeftMenu.
    	menu = new MySlidingMenu(this, 1);
    }
    
    //获取蓝牙适配器
    @SuppressLint("NewApi")
	private void setBluetoothAdapter(){
        // getSystemService can return null, and then the adapter stays null, which isBLEEnabled
        // treats as disabled.
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = manager != null ? manager.getAdapter() : null;
    }
    /**
     * 判断BLE蓝牙模块是否开启
     */
    protected boolean isBLEEnabled() {
        // False when there is no adapter or when Bluetooth is switched off.
        return (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled());
    }
    /**
     * 程序弹出开启蓝牙模块
     */
    protected void showBLEDialog() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Asks the system to let the user turn Bluetooth on, using request code 2.
        startActivityForResult(enableBtIntent, 2);
    }
    
    private void initBle(){
        //获得蓝牙模块
        setBluetoothAdapter();
        // 检查通信模组是否支持BLE蓝牙
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // Only reached on devices with BLE, and asks only when the adapter is missing or off.
            if(!isBLEEnabled()){
            	showBLEDialog();
            }
        } else {
               // The OK button has no listener, so it just closes the dialog; the service is still
               // started in onCreate whatever this check finds.
               new AlertDialog.Builder(this)
               .setMessage(getResources().getString(R.string.no_ble))
               .setPositiveButton(getResources().getString(R.string.ok), null)
               .show();
        }
    }
    private void initData(){
    	// A new map on each resume, so an address changed elsewhere while paused is picked up
    	// here.
    	deviceIdMap = new EnumMap<Config.DevicePosition, String>(Config.DevicePosition.class);
    	deviceIdMap.put(Config.DevicePosition.LEFT_FRONT, (String)SPUtils.get(TpmsMainActivity.this, "ADDRESS_LEFT_FRONT", strDefault));
    	deviceIdMap.put(Config.DevicePosition.LEFT_REAR, (String)SPUtils.get(TpmsMainActivity.this, "ADDRESS_LEFT_REAR", strDefault));
    	deviceIdMap.put(Config.DevicePosition.RIGHT_FRONT, (String)SPUtils.get(TpmsMainActivity.this, "ADDRESS_RIGHT_FRONT", strDefault));
    	deviceIdMap.put(Config.DevicePosition.RIGHT_REAR, (String)SPUtils.get(TpmsMainActivity.this, "ADDRESS_RIGHT_REAR", strDefault));
		// The casts assume each stored value has the same type as its default (Integer or Float),
		// otherwise they throw ClassCastException.
		pressure_unit = (Integer)SPUtils.get(TpmsMainActivity.this, "PRESSURE_UNIT", 1);
		pressure_ceiling = (Float)SPUtils.get(TpmsMainActivity.this, "PRESSURE_CEILING", 3.0f);//上限
		pressure_floor = (Float)SPUtils.get(TpmsMainActivity.this, "PRESSURE_FLOOR", 1.8f);
		temperature_unit = (Integer)SPUtils.get(TpmsMainActivity.this, "TEMPERATURE_UNIT", 1);
		temperature_ceiling = (Float)SPUtils.get(TpmsMainActivity.this, "TEMPERATURE_CEILING", 80.0f);//上限
   	}

    /**
     * Positions still holding strDefault show the no-device text and hide pressure. The others
     * show their own last values in the current units.
     */
    private void noDeviceState(){
    	// Reads the stored addresses again with the same keys and default as initData, rather than
    	// reading deviceIdMap. The no_device text goes into the temperature view while the
    	// pressure view is hidden.
    	if(SPUtils.get(TpmsMainActivity.this, "ADDRESS_LEFT_FRONT", strDefault).equals(strDefault)){
    		tv_temperature_data_left_front.setText(getResources().getString(R.string.no_device));
    		tv_pressure_data_left_front.setVisibility(View.INVISIBLE);
    	}else {
			temperatureSetText(tv_temperature_data_left_front, temperatures[Config.DevicePosition.LEFT_FRONT.ordinal()]);
			tv_pressure_data_left_front.setVisibility(View.VISIBLE);
			pressureSetText(tv_pressure_data_left_front, pressures[Config.DevicePosition.LEFT_FRONT.ordinal()]);
		}
    	if(SPUtils.get(TpmsMainActivity.this, "ADDRESS_LEFT_REAR", strDefault).equals(strDefault)){
    		tv_temperature_data_left_rear.setText(getResources().getString(R.string.no_device));
    		tv_pressure_data_left_rear.setVisibility(View.INVISIBLE);
    	}else {
			temperatureSetText(tv_temperature_data_left_rear, temperatures[Config.DevicePosition.LEFT_REAR.ordinal()]);
			tv_pressure_data_left_rear.setVisibility(View.VISIBLE);
			pressureSetText(tv_pressure_data_left_rear, pressures[Config.DevicePosition.LEFT_REAR.ordinal()]);
		}
    	if(SPUtils.get(TpmsMainActivity.this, "ADDRESS_RIGHT_FRONT", strDefault).equals(strDefault)){
    		tv_temperature_data_right_front.setText(getResources().getString(R.string.no_device));
    		tv_pressure_data_right_front.setVisibility(View.INVISIBLE);
    	}else {
			temperatureSetText(tv_temperature_data_right_front, temperatures[Config.DevicePosition.RIGHT_FRONT.ordinal()]);
			tv_pressure_data_right_front.setVisibility(View.VISIBLE);
			pressureSetText(tv_pressure_data_right_front, pressures[Config.DevicePosition.RIGHT_FRONT.ordinal()]);
		}
    	if(SPUtils.get(TpmsMainActivity.this, "ADDRESS_RIGHT_REAR", strDefault).equals(strDefault)){
    		tv_temperature_data_right_rear.setText(getResources().getString(R.string.no_device));
    		tv_pressure_data_right_rear.setVisibility(View.INVISIBLE);
    	}else {
			temperatureSetText(tv_temperature_data_right_rear, temperatures[Config.DevicePosition.RIGHT_REAR.ordinal()]);
			tv_pressure_data_right_rear.setVisibility(View.VISIBLE);
			pressureSetText(tv_pressure_data_right_rear, pressures[Config.DevicePosition.RIGHT_REAR.ordinal()]);
		}
    }

    /**
     * ImageButton Click
     */
    @Override
    public void onClick(View v) {
        // The title-left id finishes the activity and the title-right id opens the sliding menu;
        // any other id is ignored.
        switch (v.getId()) {
		case R.id.ib_title_left:
			this.finish();
			break;
		case R.id.btn_title_right:
			menu.showLeftMenu();
			break;
		default:
			break;
		}
    }
    
    private Animation ImageAnim(Animation anim){
		// The alpha goes from 1 to 0 in 500 ms and reverses, linearly and without end, so one full
		// blink takes 1 s. It changes the given instance and returns that same object, so each
		// icon keeps one animation.
		anim.setDuration(500);
		anim.setInterpolator(new LinearInterpolator());
		anim.setRepeatCount(Animation.INFINITE);
		anim.setRepeatMode(Animation.REVERSE);
		return anim;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Finds the started animation by matching the instances from initAnim and marks that
		// icon's flag, which stops setData from starting it again.
		if (animation.equals(anim_pow_lf)) {
			pow_lf = true;
		} else if (animation.equals(anim_pow_lr)) {
			pow_lr = true;
		} else if (animation.equals(anim_pow_rf)) {
			pow_rf = true;
		} else if (animation.equals(anim_pow_rr)) {
			pow_rr = true;
		} else if (animation.equals(anim_temp_lf)) {
			temp_lf = true;
		} else if (animation.equals(anim_temp_lr)) {
			temp_lr = true;
		} else if (animation.equals(anim_temp_rf)) {
			temp_rf = true;
		} else if (animation.equals(anim_temp_rr)) {
			temp_rr = true;
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Clears the matching flag so the next out-of-range reading can start the blink again.
		if (animation.equals(anim_pow_lf)) {
			pow_lf = false;
		} else if (animation.equals(anim_pow_lr)) {
			pow_lr = false;
		} else if (animation.equals(anim_pow_rf)) {
			pow_rf = false;
		} else if (animation.equals(anim_pow_rr)) {
			pow_rr = false;
		} else if (animation.equals(anim_temp_lf)) {
			temp_lf = false;
		} else if (animation.equals(anim_temp_lr)) {
			temp_lr = false;
		} else if (animation.equals(anim_temp_rf)) {
			temp_rf = false;
		} else if (animation.equals(anim_temp_rr)) {
			temp_rr = false;
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
	/**
	 * Set up while the activity is constructed, so it already exists when onResume binds and
	 * onPause unbinds.
	 */
	ServiceConnection conn = new MainServiceConnection(this);

}
