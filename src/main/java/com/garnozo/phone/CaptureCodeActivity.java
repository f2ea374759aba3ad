/*
 * Scans a code through the camera and hands its text back to the activity that started this one.
 * onResume builds a new CameraManager and opens the camera at once if the preview surface exists;
 * otherwise surfaceCreated does it. onPause stops the decoder, then closes the camera. initCamera
 * opens the driver, creates the CaptureHandler and computes framingRect, the on-screen scan box
 * mapped into camera-resolution pixels. returnResult puts the decoded text into the result intent
 * and finishes, while a looping animation moves the scan line down its parent and the screen is
 * kept on.
 */
package com.garnozo.phone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.scan.code.camera.CameraManager;
import com.scan.code.capture.AmbientLightManager;
import com.scan.code.capture.CaptureHandler;
import com.scan.code.capture.InactivityTimer;
import com.google.zxing.Result;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * 扫描二维码界面
 */
@SuppressWarnings("deprecation")
public final class CaptureCodeActivity extends Activity implements SurfaceHolder.Callback {
    private static final String TAG = CaptureCodeActivity.class.getSimpleName();

    /**
     * Value 1, not Activity.RESULT_OK (-1), so callers must compare the result code with 1.
     */
    private static final int RESULT_SCAN_OK = 1;

    private CameraManager cameraManager;
    private CaptureHandler captureHandler;
    private InactivityTimer inactivityTimer;
    private AmbientLightManager ambientLightManager;

    private SurfaceView previewView = null;
    private RelativeLayout containerLayout;
    private RelativeLayout cropLayout;
    private ImageView scanLineView;
    private Rect framingRect = null;

    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; onResume reads it to choose between
     * opening the camera now and waiting for the callback.
     */
    private boolean hasSurface = false;

    public Handler getCaptureHandler() {
        return captureHandler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保持Activity处于唤醒状态
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_capture);

        previewView = (SurfaceView)findViewById(R.id.capture_preview);
        containerLayout = (RelativeLayout)findViewById(R.id.capture_container);
        cropLayout = (RelativeLayout)findViewById(R.id.capture_crop_view);
        scanLineView = (ImageView)findViewById(R.id.capture_scan_line);
        inactivityTimer = new InactivityTimer(this);
        ambientLightManager = new AmbientLightManager(this);

        // Moves the line from the top to 90% of its parent's height over 4.5 s, then jumps back to
        // the top and repeats without end.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        // 动画时长
        translateAnimation.setDuration(4500);
        // 动画图片移动的重复次数(-1表示无限重复)
        translateAnimation.setRepeatCount(-1);
        // 重复类型有两个值 RESTART(1)：重新开始，REVERSE(2):倒序回放
        translateAnimation.setRepeatMode(TranslateAnimation.RESTART);
        scanLineView.startAnimation(translateAnimation);

        ImageView titleBack = (ImageView)findViewById(R.id.iv_back_arrow_title);
        titleBack
                .setOnClickListener(new CaptureCodeFinishClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onPause closes the driver, so each resume works with a new CameraManager.
        cameraManager = new CameraManager(getApplication());

        // Cleared so initCamera builds a fresh CaptureHandler for the new CameraManager.
        captureHandler = null;
        if (hasSurface) {
            // activity在paused时但不会stopped,因此surface仍旧存在；
            // surfaceCreated()不会调用，因此在这里初始化camera
            initCamera(previewView.getHolder());
        } else {
            // 重置callback, 等待surfaceCreated()来初始化camera
            previewView.getHolder().addCallback(this);
        }

        // Pairs with inactivityTimer.onPause; the timer is shut down only in onDestroy.
        inactivityTimer.onResume();
    }

    @Override
    protected void onPause() {
        // Stop the handler first, while the camera is still open, and close the driver after it.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        inactivityTimer.onPause();
        ambientLightManager.close();
        cameraManager.closeDriver();
        // Without a surface, drop the callback onResume added; with one, the callback stays so
        // surfaceDestroyed can still clear hasSurface.
        if (!hasSurface) {
            previewView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here; initCamera then throws IllegalStateException for it.
        if (holder == null) {
            Log.e(TAG,
                    "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // Guards against a second surfaceCreated opening the camera again.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * Size changes are ignored; framingRect keeps the value computed in initCamera.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {

    }

    /**
     * framingRect is set only after the camera opened successfully, so it is null if initCamera
     * failed or never ran. The caller's bundle gets the frame size and text, but the returned
     * intent carries only scan_result.
     */
    public void returnResult(Result rawResult, Bundle bundle) {
        inactivityTimer.onActivity();
        ambientLightManager.onResult();

        bundle.putInt("width", framingRect.width());
        bundle.putInt("height", framingRect.height());
        bundle.putString("result", rawResult.getText());

        Intent intent = new Intent();
        intent.putExtra("scan_result", rawResult.getText());
        setResult(RESULT_SCAN_OK, intent);
        this.finish();
    }

    /**
     * Throws on a null holder and returns early if the camera is already open, as after a late
     * surface callback. Open failures, including runtime errors from calculateFramingRect, are
     * logged and shown in an error dialog, and framingRect is not updated.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            Log.w(TAG,
                    "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // An existing handler is kept; onResume and onPause set it to null so each camera gets
            // its own.
            if (captureHandler == null) {
                captureHandler = new CaptureHandler(this, cameraManager,
                        768);
            }
            // 获取扫描区域的宽高
            calculateFramingRect();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            showCameraErrorDialog();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            showCameraErrorDialog();
        }
    }

    private void showCameraErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("相机打开出错，请稍后重试");
        builder.setPositiveButton("确定",
                new CaptureCodeOkClickListener(this));
        builder.setOnCancelListener(new CaptureCodeCancelListener(this));
        builder.show();
    }

    /**
     * Posts restart_preview to the decode handler after delayMS; does nothing while no handler
     * exists, such as when paused or before the camera has opened.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (captureHandler != null) {
            captureHandler.sendEmptyMessageDelayed(R.id.restart_preview,
                    delayMS);
        }
    }

    public Rect getFramingRect() { // 返回扫描的区域像素大小
        return framingRect;
    }

    /**
     * 获取扫描的区域大小
     */
    private void calculateFramingRect() {
		/*
		 * 用手机尺寸的宽除以相机分辨率屏幕宽得到等比例数，再用在父容器的相对屏幕的宽乘以父容器中扫描框相对父容器的比例，然后除以比例数，
		 * 就得到了扫描框相对相机分辨率的视野范围
		 */
        // 获取相机的分辨率
        int width = cameraManager.getCameraResolution().y;
        int height = cameraManager.getCameraResolution().x;

        int[] location = new int[2];
        cropLayout.getLocationInWindow(location);
        int cropLeft = location[0];
        // getLocationInWindow counts from the window top with the status bar included, so its
        // height is subtracted; if the height can't be read, 0 is subtracted.
        int cropTop = location[1] - getStatusBarHeight();

        int cropWidth = cropLayout.getWidth();
        int cropHeight = cropLayout.getHeight();

        // 获取布局容器的宽高
        int containerWidth = containerLayout.getWidth();
        int containerHeight = containerLayout.getHeight();

        // Each crop measure is scaled from container pixels to camera pixels with integer
        // division. With resolution 1920x1080 (width 1080, height 1920), a 720x1280 container and
        // a 480x480 crop at (120, 300): left 120*1080/720=180, top 300*1920/1280=450, size
        // 720x720, giving Rect(180, 450, 900, 1170). A container not yet laid out has width 0 and
        // throws ArithmeticException, which initCamera catches.
        int leftOffset = cropLeft * width / containerWidth;
        int topOffset = cropTop * height / containerHeight;

        int scanWidth = cropWidth * width / containerWidth;
        int scanHeight = cropHeight * height / containerHeight;

        framingRect = new Rect(leftOffset, topOffset, leftOffset + scanWidth,
                topOffset + scanHeight);
    }

    /**
     * 获取状态栏高度＝＝＝＝需要动态运算；
     */
    private int getStatusBarHeight() {
        // Reads the status bar height resource ID from the platform's internal dimen class by
        // reflection, then converts it to pixels; any failure is printed and 0 is returned.
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return 0;
    }

}
