package com.garnozo.phone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 语音输入的水波纹：一个随音量变大的圆，说话时外圈一圈圈向外扩散。
 */
public class WaterWaveView extends View {

	private static final long FRAME_MS = 50;
	private static final int WAVE_STEPS = 20;

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** 静止时圆的半径，按视图短边的四分之一计的倍数 */
	private float defaultRadius = 1.0f;
	/** 音量 0~100 */
	private int voiceValue;
	private boolean waving;
	private int waveStep;

	public WaterWaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.rgb(0x1e, 0x90, 0xff));
	}

	public void setDefaultRadius(float radius) {
		defaultRadius = radius;
		invalidate();
	}

	public void setVoiceValue(int value) {
		voiceValue = Math.max(0, Math.min(100, value));
		invalidate();
	}

	public void startWave() {
		if (!waving) {
			waving = true;
			postInvalidateDelayed(FRAME_MS);
		}
	}

	public void stopWave() {
		waving = false;
		waveStep = 0;
		invalidate();
	}

	/** 回到初始状态：无音量，无波纹 */
	public void reset() {
		voiceValue = 0;
		stopWave();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float max = Math.min(cx, cy);
		float rest = Math.min(max, max / 2f * defaultRadius);
		float radius = rest + (max - rest) * voiceValue / 100f;
		if (waving) {
			// 外圈从圆边扩散到视图边缘，越远越淡
			float wave = radius + (max - radius) * waveStep / WAVE_STEPS;
			paint.setAlpha(0x60 * (WAVE_STEPS - waveStep) / WAVE_STEPS);
			canvas.drawCircle(cx, cy, wave, paint);
			waveStep = (waveStep + 1) % WAVE_STEPS;
			postInvalidateDelayed(FRAME_MS);
		}
		paint.setAlpha(0x60);
		canvas.drawCircle(cx, cy, radius, paint);
	}
}
