/*
 * Edits and persists alarm settings: pressure ceiling and floor, temperature ceiling, their
 * display units, and two on/off switches, all read from and written to SPUtils under fixed keys.
 * onCreate loads stored values into fields, binds the views, then renders them. This class keeps
 * pressures in bar and temperature in Celsius, both in the fields and in storage, and converts
 * them only for display and slider mapping. Sliders map progress linearly onto a per-unit start
 * and span scaled by 10000, update the fields while dragged and persist on release, while toggles
 * and unit choices persist at once. A reset dialog restores defaults, and the update callbacks
 * either start an APK download or report that the version is current.
 */
package zalvotia.net.cn.itpms.act;

import zalvotia.net.cn.itpms.base.BaseActivity;
import zalvotia.net.cn.itpms.utils.HandleDatas;
import zalvotia.net.cn.itpms.utils.SPUtils;
import zalvotia.net.cn.itpms.utils.UpdateUtils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garnozo.phone.R;

import java.util.Map;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements UpdateUtils.OnUpdateListener,
		View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	/** 开机启动 */
	private ImageButton ib_begin;
	/** 语音提示 */
	private ImageButton ib_voice_alarm;

	/** 开机启动状态 语音启动状态 */
	boolean start_up, voice_alarm;

	/** 压力单位 */
	private TextView tv_unit_bar, tv_unit_psi, tv_unit_kpa;

	/** 压力单位 状态 */
	int pressure_unit;

	/** 温度单位 */
	private TextView tv_unit_c, tv_unit_f;

	/** TextView 压力上下限值 */
	private TextView tv_pressure_ceiling, tv_pressure_floor;

	/** TextView 温度上限 */
	private TextView tv_temperature_ceiling;

	/** SeekBar 压力上下限 温度上限*/
	private SeekBar sb_pressure_ceiling, sb_pressure_floor,
			sb_temperature_ceiling;

	/** 三个SeekBar bar格式 */
	private double PRE_FLOOR_BAR = 1, PRE_CEILING_BAR = 2.8;
	/** 三个SeekBar psi格式 */
	private double PRE_FLOOR_PSI = 14.5, PRE_CEILING_PSI = 40.6;
	/** 三个SeekBar kpa格式 */
	private double PRE_FLOOR_KPA = 100, PRE_CEILING_KPA = 280;

	/** 温度单位 状态 */
	int temperature_unit;

	/** 压力 温度 实时数据 */
	float pressure_ceiling, pressure_floor, temperature;

	/** 压力轮默认差值 BAR */
	private double DIF_FLOOR_BAR = 1.5, DIF_CEILING_BAR = 3.6;
	/** 压力轮默认差值 PSI */
	private double DIF_FLOOR_PSI = 21.8, DIF_CEILING_PSI = 52.2;
	/** 压力轮默认差值 KPA */
	private double DIF_FLOOR_KPA = 150, DIF_CEILING_KPA = 360;

	/** 温度轮起始值 */
	private int TEM_CEILING_C = 60, TEM_CEILING_F = 140;
	/** 温度轮默认差值 */
	private int DIF_CEILING_C = 20, DIF_CEILING_F = 36;

	/** 恢复默认设置按钮 */
	private TextView tv_ghost;

	/**
	 * Order matters: initData must fill the fields before setViewData reads them, and initViews
	 * must bind every view first, or setViewData would dereference null views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.itpms_activity_setting);
		initData();
		initViews();

		setViewData();
	}

	private void initViews() {
		// Title bar with a back icon and the settings title; onClick finishes the screen for the
		// ib_title_left id.
		setActivityTitle(this, R.drawable.itpms_button_back, R.string.menu_setting, 0);

		// Toggles, unit labels and the reset label route clicks to onClick, and each slider
		// reports to this class, so all handling dispatches on view id.
		ib_begin = (ImageButton) findViewById(R.id.ib_begin);
		ib_begin.setOnClickListener(this);
		ib_voice_alarm = (ImageButton) findViewById(R.id.ib_voice_alarm);
		ib_voice_alarm.setOnClickListener(this);

		tv_unit_bar = (TextView) findViewById(R.id.tv_unit_bar);
		tv_unit_bar.setOnClickListener(this);
		tv_unit_psi = (TextView) findViewById(R.id.tv_unit_psi);
		tv_unit_psi.setOnClickListener(this);
		tv_unit_kpa = (TextView) findViewById(R.id.tv_unit_kpa);
		tv_unit_kpa.setOnClickListener(this);

		tv_unit_c = (TextView) findViewById(R.id.tv_unit_c);
		tv_unit_c.setOnClickListener(this);
		tv_unit_f = (TextView) findViewById(R.id.tv_unit_f);
		tv_unit_f.setOnClickListener(this);

		tv_pressure_ceiling = (TextView) findViewById(R.id.tv_pressure_ceiling);
		tv_pressure_floor = (TextView) findViewById(R.id.tv_pressure_floor);
		tv_temperature_ceiling = (TextView) findViewById(R.id.tv_temperature_ceiling);

		sb_pressure_ceiling = (SeekBar) findViewById(R.id.sb_pressure_ceiling);
		sb_pressure_ceiling.setOnSeekBarChangeListener(this);
		sb_pressure_floor = (SeekBar) findViewById(R.id.sb_pressure_floor);
		sb_pressure_floor.setOnSeekBarChangeListener(this);
		sb_temperature_ceiling = (SeekBar) findViewById(R.id.sb_temperature_ceiling);
		sb_temperature_ceiling.setOnSeekBarChangeListener(this);

		tv_ghost = (TextView) findViewById(R.id.tv_ghost);
		tv_ghost.setOnClickListener(this);
	}

	/**
	 * 再次绑定数据;
	 */
	final void setViewData(){
		// Redraws every control from the fields; the reset dialog also ends here, so this must
		// cover every setting.
		setToggle(voice_alarm, ib_voice_alarm);
		setToggle(start_up, ib_begin);

		setPressureUnit(pressure_unit);
		setTemperatureUnit(temperature_unit);

		setPressureText(tv_pressure_ceiling, pressure_ceiling);
		setPressureText(tv_pressure_floor, pressure_floor);

		// Progress uses the bar start and span whatever the display unit, since the field holds
		// bar. Example: 3.0 bar gives (3.0 - 2.8) / 3.6 * 10000 = 555 after truncation; a value
		// outside the range gives a progress the SeekBar clamps. When the progress changes,
		// onProgressChanged runs and recomputes the field from the truncated progress, so 3.0
		// becomes 2.8 + 3.6 * 555 / 10000 = 2.9998.
		sb_pressure_ceiling.setProgress((int)((pressure_ceiling - PRE_CEILING_BAR) / DIF_CEILING_BAR * 10000));
		// Default floor 1.8 bar gives (1.8 - 1) / 1.5 * 10000 = 5333.
		sb_pressure_floor.setProgress((int)((pressure_floor - PRE_FLOOR_BAR) / DIF_FLOOR_BAR * 10000));

		setTemperatureText(temperature);
		// Temperature maps over 60..80 Celsius, so the default 80 gives (80 - 60) / 20 * 10000 =
		// 10000, the top of the scale.
		sb_temperature_ceiling.setProgress((int) ((temperature - TEM_CEILING_C) / (double) DIF_CEILING_C * 10000));
	}

	/**
	 * Each SPUtils.get default both seeds the first-run value and sets the expected type, so the
	 * casts assume each key was stored with that same type; the reset dialog writes these same
	 * defaults.
	 */
	private void initData() {
		/** 压力单位  初始化为bar */
		pressure_unit = (Integer) SPUtils.get(this, "PRESSURE_UNIT", 1);
		/** 温度单位  初始化为 摄氏度 */
		temperature_unit = (Integer) SPUtils.get(this, "TEMPERATURE_UNIT", 1);

		/** 温度上限  80摄氏度 */
		temperature = (Float) SPUtils.get(this, "TEMPERATURE_CEILING", (float)80);
		/** 压力上限 */
		pressure_ceiling = (Float) SPUtils.get(this, "PRESSURE_CEILING", (float)3.0);
		/** 压力下限 */
		pressure_floor = (Float) SPUtils.get(this, "PRESSURE_FLOOR", (float)1.8);

		/** 语音提示 */
		voice_alarm = (Boolean) SPUtils.get(this, "VOICE_ALARM", true);
		/** 开机启动 */
		start_up = (Boolean) SPUtils.get(this, "START_UP", false);
	}

	/**
	 * 开关状态
	 *
	 * @param  state  若 open为true
	 */
	private void setToggle(Boolean state, ImageButton ib){
		// The Boolean parameter is unboxed here, so a null would throw.
		if(state){
			ib.setImageResource(R.drawable.itpms_toggle_open);
		}else{
			ib.setImageResource(R.drawable.itpms_toggle_close);
		}
	}

	/**
	 * 压力单位 显示状态
	 *
	 * @param  unit  单位
	 */
	private void setPressureUnit(int unit){
		// All labels are reset to the plain color first so only the chosen one stays highlighted;
		// a unit outside 1..3 leaves none highlighted.
		tv_unit_bar.setTextColor(getResources().getColor(R.color.bg_unit_text));
		tv_unit_psi.setTextColor(getResources().getColor(R.color.bg_unit_text));
		tv_unit_kpa.setTextColor(getResources().getColor(R.color.bg_unit_text));

		switch (unit){
			case 1:
				tv_unit_bar.setTextColor(getResources().getColor(R.color.blue_theme));
				break;
			case 2:
				tv_unit_psi.setTextColor(getResources().getColor(R.color.blue_theme));
				break;
			case 3:
				tv_unit_kpa.setTextColor(getResources().getColor(R.color.blue_theme));
				break;
		}
	}

	/**
	 * 温度单位 显示状态
	 *
	 * @param  unit  单位
	 */
	private void setTemperatureUnit(int unit){
		// Same reset-then-highlight pattern, with 1 selecting the Celsius label and 2 the
		// Fahrenheit one.
		tv_unit_c.setTextColor(getResources().getColor(R.color.bg_unit_text));
		tv_unit_f.setTextColor(getResources().getColor(R.color.bg_unit_text));

		switch (unit){
			case 1:
				tv_unit_c.setTextColor(getResources().getColor(R.color.blue_theme));
				break;
			case 2:
				tv_unit_f.setTextColor(getResources().getColor(R.color.blue_theme));
				break;
		}
	}

	/**
	 * 压力 上下限 显示
	 *
	 * @param  ceiling  压力值 (bar)
	 * @param  tv  压力 状态 显示TextView
	 */
	private void setPressureText(TextView tv, float ceiling){
		// The value passed in is in bar and is converted by pressure_unit only for display; an
		// unknown unit leaves the text unchanged.
		switch (pressure_unit){
			case 1:
				tv.setText(String.valueOf(HandleDatas.baoLiuYiWei(ceiling)));
				break;
			case 2:
				tv.setText(String.valueOf(HandleDatas.bar2psi(ceiling)));
				break;
			case 3:
				tv.setText(String.valueOf(HandleDatas.bar2kpa(ceiling)));
				break;
		}
	}

	/**
	 * 温度上限 显示
	 *
	 * @param  temperature  温度上限
	 */
	private void setTemperatureText(float temperature){
		// temperature is held in Celsius; unit 1 shows it truncated to an integer, unit 2 shows
		// the HandleDatas.c2f result.
		switch (temperature_unit){
			case 1:
				tv_temperature_ceiling.setText(String.valueOf((int)temperature));
				break;
			case 2:
				tv_temperature_ceiling.setText(String.valueOf(HandleDatas.c2f(temperature)));
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		// Any pause ends the activity, so reopening the screen runs onCreate again and reloads
		// everything from SPUtils.
		finish();
		super.onPause();
	}

	/**
	 * Nothing is done at touch start; values are tracked while dragging and saved on release.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar bar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		// Saves only the released slider's field as onProgressChanged last computed it, in bar or
		// Celsius whatever the display unit; units are stored separately by onClick.
		switch (bar.getId()){
			case R.id.sb_pressure_ceiling:
				SPUtils.put(SettingActivity.this, "PRESSURE_CEILING", pressure_ceiling);
				break;
			case R.id.sb_pressure_floor:
				SPUtils.put(SettingActivity.this, "PRESSURE_FLOOR", pressure_floor);
				break;
			case R.id.sb_temperature_ceiling:
				SPUtils.put(SettingActivity.this, "TEMPERATURE_CEILING", temperature);
				break;
		}
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		// Computes start + span * progress / 10000 in the current display unit, shows that value,
		// and stores it converted to bar or Celsius. fromUser is not checked, so setProgress calls
		// from setViewData pass through here too.
		double rate;
		switch (bar.getId()){
			case R.id.sb_pressure_ceiling:
				switch (pressure_unit){
					case 1:
						// Example: progress 5000 gives 2.8 + 3.6 * 5000 / 10000 = 4.6 bar;
						// DIF_CEILING_BAR is a double, so the division is not integer.
						rate = PRE_CEILING_BAR + DIF_CEILING_BAR * progress / 10000;
						tv_pressure_ceiling.setText(String.valueOf(HandleDatas.baoLiuYiWei((float)rate)));
						pressure_ceiling = (float)rate;
						break;
					case 2:
						// psi spans 40.6..92.8, which at the constants' ratio of 14.5 psi per bar
						// equals 2.8..6.4 bar, so a progress means the same pressure in either
						// unit; psi2bar converts back for storage.
						rate = PRE_CEILING_PSI + DIF_CEILING_PSI * progress / 10000;
						tv_pressure_ceiling.setText(String.valueOf(HandleDatas.baoLiuYiWei((float)rate)));
						pressure_ceiling = HandleDatas.psi2bar((float)rate);
						break;
					case 3:
						rate = PRE_CEILING_KPA + DIF_CEILING_KPA * progress / 10000;
						// kPa is shown truncated to an integer; progress 5000 gives 280 + 360 *
						// 0.5 = 460.
						tv_pressure_ceiling.setText(String.valueOf((int)(float)rate));
						pressure_ceiling = HandleDatas.kpa2bar((float)rate);
						break;
				}
				break;
			case R.id.sb_pressure_floor:
				switch (pressure_unit){
					case 1:
						// Floor spans 1.0..2.5 bar; progress 5333 gives 1 + 1.5 * 0.5333 =
						// 1.79995, shown through baoLiuYiWei.
						rate = PRE_FLOOR_BAR + DIF_FLOOR_BAR * progress / 10000;
						tv_pressure_floor.setText(String.valueOf(HandleDatas.baoLiuYiWei((float)rate)));
						pressure_floor = (float)rate;
						break;
					case 2:
						rate = PRE_FLOOR_PSI + DIF_FLOOR_PSI * progress / 10000;
						tv_pressure_floor.setText(String.valueOf(HandleDatas.baoLiuYiWei((float)rate)));
						pressure_floor = HandleDatas.psi2bar((float) rate);
						break;
					case 3:
						rate = PRE_FLOOR_KPA + DIF_FLOOR_KPA * progress / 10000;
						tv_pressure_floor.setText(String.valueOf((int)(float) rate));
						pressure_floor = HandleDatas.kpa2bar((float) rate);
						break;
				}
				break;
			case R.id.sb_temperature_ceiling:
				switch (temperature_unit){
					case 1:
						// DIF_CEILING_C and progress are both int, so the 10000.0 divisor keeps
						// the fraction: progress 1234 gives 60 + 24680 / 10000.0 = 62.468, where
						// integer division would give 62.
						rate = TEM_CEILING_C + DIF_CEILING_C * progress / 10000.0;
						tv_temperature_ceiling.setText(String.valueOf((int)(float)rate));
						temperature = (float)rate;
						break;
					case 2:
						// Fahrenheit spans 140..176, the same temperatures as 60..80 Celsius, and
						// f2c converts the dragged value back so temperature stays in Celsius.
						rate = TEM_CEILING_F + DIF_CEILING_F * progress / 10000.0;
						tv_temperature_ceiling.setText(String.valueOf((int)(float)rate));
						temperature = HandleDatas.f2c((float)rate);
						break;
				}
				break;
		}
	}

	@Override
	public void onClick(View v) {
		// Every click here writes to SPUtils at once, unlike slider values, which wait for
		// release.
		switch (v.getId()){
			case R.id.ib_begin:
				// Flips the flag, redraws the toggle image, then persists the new value.
				if(start_up){
					start_up = false;
					setToggle(start_up, ib_begin);
					SPUtils.put(SettingActivity.this, "START_UP", start_up);
				}else{
					start_up = true;
					setToggle(start_up, ib_begin);
					SPUtils.put(SettingActivity.this, "START_UP", start_up);
				}
				break;
			case R.id.ib_voice_alarm:
				if(voice_alarm){
					voice_alarm = false;
					setToggle(voice_alarm, ib_voice_alarm);
					SPUtils.put(SettingActivity.this, "VOICE_ALARM", voice_alarm);
				}else{
					voice_alarm = true;
					setToggle(voice_alarm, ib_voice_alarm);
					SPUtils.put(SettingActivity.this, "VOICE_ALARM", voice_alarm);
				}
				break;
			case R.id.tv_unit_bar:
				// A unit change leaves the stored bar values untouched and only rewrites the two
				// texts; slider positions stay valid because each unit's range maps the same
				// pressures.
				pressure_unit = 1;
				setPressureUnit(pressure_unit);
				SPUtils.put(SettingActivity.this, "PRESSURE_UNIT", 1);
				setPressureText(tv_pressure_ceiling, pressure_ceiling);
				setPressureText(tv_pressure_floor, pressure_floor);
				break;
			case R.id.tv_unit_psi:
				pressure_unit = 2;
				setPressureUnit(pressure_unit);
				SPUtils.put(SettingActivity.this, "PRESSURE_UNIT", 2);
				setPressureText(tv_pressure_ceiling, pressure_ceiling);
				setPressureText(tv_pressure_floor, pressure_floor);
				break;
			case R.id.tv_unit_kpa:
				pressure_unit = 3;
				setPressureUnit(pressure_unit);
				SPUtils.put(SettingActivity.this, "PRESSURE_UNIT", 3);
				setPressureText(tv_pressure_ceiling, pressure_ceiling);
				setPressureText(tv_pressure_floor, pressure_floor);
				break;
			case R.id.tv_unit_c:
				// Likewise for temperature: only the displayed text is converted.
				temperature_unit = 1;
				setTemperatureUnit(temperature_unit);
				SPUtils.put(SettingActivity.this, "TEMPERATURE_UNIT", 1);
				setTemperatureText(temperature);
				break;
			case R.id.tv_unit_f:
				temperature_unit = 2;
				setTemperatureUnit(temperature_unit);
				SPUtils.put(SettingActivity.this, "TEMPERATURE_UNIT", 2);
				setTemperatureText(temperature);
				break;
			case R.id.tv_ghost:
				// Asks for confirmation first; the negative button has no listener, so it only
				// closes the dialog.
				new AlertDialog.Builder(this)
						.setTitle(getResources().getString(R.string.prompt))
						.setMessage(getResources().getString(R.string.prompt_message))
						.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Writes the same defaults initData falls back to, then mirrors
								// them in the fields.
								SPUtils.put(SettingActivity.this, "PRESSURE_UNIT", 1);
								SPUtils.put(SettingActivity.this, "PRESSURE_CEILING", (float) 3);
								SPUtils.put(SettingActivity.this, "PRESSURE_FLOOR", (float) 1.8);

								SPUtils.put(SettingActivity.this, "TEMPERATURE_UNIT", 1);
								SPUtils.put(SettingActivity.this, "TEMPERATURE_CEILING", (float) 80);

								SPUtils.put(SettingActivity.this, "VOICE_ALARM", true);
								SPUtils.put(SettingActivity.this, "START_UP", false);

								voice_alarm = true;
								start_up = false;

								temperature_unit = 1;
								pressure_unit = 1;

								pressure_ceiling = (float)3;
								pressure_floor = (float)1.8;
								temperature = (float)80;

								// Redraws units, texts and slider positions; the setProgress calls
								// pass through onProgressChanged but never onStopTrackingTouch, so
								// storage keeps the exact defaults.
								setViewData();
							}
						}).setNegativeButton(getResources().getString(R.string.cancel), null).show();
				break;
			case R.id.ib_title_left:
				// Closes the screen; onPause would finish it anyway.
				finish();
				break;
		}
	}

	@Override
	public void whetherUpdate(final Map<Boolean, Map<String, String>> mUpdate_Map) {
		// A true key means an update exists and its string map goes to downloadApk; otherwise the
		// user is told the version is current.
		if (mUpdate_Map.containsKey(true)) {
			/** 下载apk */
			UpdateUtils.getUpdateUtils(this, this).downloadApk(mUpdate_Map.get(true));
		} else {
			/** show the dialog */
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Built inside runOnUiThread so the dialog is created on the main thread
					// whichever thread delivers the callback.
					new AlertDialog.Builder(SettingActivity.this)
							.setTitle(getResources().getString(R.string.update_title))
							.setMessage(getResources().getString(R.string.already_last_version))
							.setPositiveButton(getResources().getString(R.string.ok), null).show();
				}
			});
		}
	}

	/**
	 * No action is taken when an UpdateUtils dialog is dismissed.
	 */
	@Override
	public void onDialogDismiss() {

	}

	@Override
	public void showDialog(int whichDialog, String message0, String message1) {
		// Delegates to UpdateUtils to build the tip dialog for whichDialog, with this activity as
		// listener, and shows it at once.
		UpdateUtils.getUpdateUtils(this, this).createTipDialog(whichDialog, message0, message1, this).show();
	}
}
