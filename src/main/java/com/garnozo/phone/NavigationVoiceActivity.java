/*
 * Lets the user speak a destination by holding a button: touches go to
 * NavigationVoiceTouchListener and recognizer events go to NavigationVoiceRecognitionListener.
 * setListMode switches the screen between the spoken-example prompt and a list of candidate
 * results. returnVoiceResult finishes with RESULT_OK and the text in "address_voice", which
 * NavigationActivity reads for request code 0.
 */
package com.garnozo.phone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.adapter.VoiceResultAdapter;
import com.garnozo.phone.baseactivity.DeviceChangeStatusActivity;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.view.WaterWaveView;
import com.garnozo.phone.voice.AbstractVoiceRecognizer;
import com.garnozo.phone.voice.MapIntentParser;
import com.garnozo.phone.voice.VoiceListener;
import com.garnozo.socket.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

public class NavigationVoiceActivity extends DeviceChangeStatusActivity {

	MapIntentParser voiceRecognizer;

	TextView promptText;
	TextView resultText;
	WaterWaveView waveView;

	ListView resultList;
	List<String> resultItems;
	VoiceResultAdapter resultAdapter;
	TextView titleText;
	private TextView hintText;
	private ImageView voiceButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navigation_voice);
		initViews();
		initVoice();
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		TCAgent.onPageStart(this, "NavigationVoiceActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		TCAgent.onPageEnd(this, "NavigationVoiceActivity");
	}

	private void initViews() {
		voiceButton = (ImageView) findViewById(R.id.iv_goto_say);
		// 按住说话，松开结束识别
		voiceButton.setOnTouchListener(new NavigationVoiceTouchListener(this));
		promptText = (TextView) findViewById(R.id.tv_please_say_something);
		resultText = (TextView) findViewById(R.id.tv_show_voice_result);

		waveView = (WaterWaveView) findViewById(R.id.waterview);

		resultList = (ListView) findViewById(R.id.lv_show_voice);
		resultItems = new ArrayList<String>();
		resultAdapter = new VoiceResultAdapter(resultItems);
		resultList.setAdapter(resultAdapter);
		resultList.setOnItemClickListener(itemClickListener);
		titleText = (TextView) findViewById(R.id.tv_voice_show_title);
		hintText = (TextView) findViewById(R.id.tv_you_can_say);
		// Starts in prompt mode, with hints and the example phrase visible and the list hidden.
		setListMode(false);
		((ImageView) findViewById(R.id.iv_back_arrow_title))
				.setOnClickListener(new NavigationVoiceCloseListener(this));
	}

	/**
	 * Field initializers run at construction, so this listener already exists when initViews
	 * attaches it even though it is declared later; the same holds for deviceListener and
	 * voiceCallback.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new NavigationVoiceResultClickListener(this);

	private void initVoice() {
		voiceRecognizer = new MapIntentParser(this);
		((AbstractVoiceRecognizer) voiceRecognizer).setListener(voiceCallback);
		deviceManager = BusManager.getInstance(this);
		deviceManager.addActivityListener(this, deviceListener);
	}

	private StringCallback deviceListener = new NavigationVoiceSocketListener(this);

	private VoiceListener voiceCallback = new NavigationVoiceRecognitionListener(this);

	/**
	 * true hides the hints and example and shows the result list; false restores the hints and
	 * resets the example text.
	 */
	void setListMode(boolean listMode) {
		if (listMode) {
			hintText.setVisibility(View.INVISIBLE);
			titleText.setVisibility(View.INVISIBLE);
			resultText.setVisibility(View.INVISIBLE);
			resultList.setVisibility(View.VISIBLE);
		} else {
			hintText.setVisibility(View.VISIBLE);
			titleText.setVisibility(View.VISIBLE);
			resultText.setText("我要去天安门");
			resultText.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.INVISIBLE);
		}
	}

	void returnVoiceResult(String result) {
		Intent intent = new Intent();
		intent.putExtra("address_voice", result);
		setResult(RESULT_OK, intent);
		finish();
	}

	final void showListening() {
		promptText.setVisibility(View.VISIBLE);
		// Resets the wave level to 0 so a new listening session does not start from the previous
		// volume.
		waveView.setVoiceValue(0);
		waveView.startWave();
	}

	@Override
	public void onDeviceUpdated(DeviceBean device) {
	}

	@Override
	public void onDeviceStatusChanged(DeviceBean device) {
	}

	@Override
	public void onDeviceConnected(DeviceBean device) {
	}

	@Override
	public void onDeviceDisconnected(DeviceBean device) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// deviceManager is assigned in initVoice, so the null check covers a destroy before
		// registration happened.
		if (deviceManager != null) {
			deviceManager.removeActivityListener(this, deviceListener);
		}
	}

}
