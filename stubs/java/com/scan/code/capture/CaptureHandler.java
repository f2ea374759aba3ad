// Stand-in for com.scan.code.capture.CaptureHandler, a QR-scanner helper library no Maven registry
// serves. It starts the preview, takes one preview frame at a time from the framework Camera,
// decodes it with zxing core on a thread of its own (the frame turned to portrait, cut to the
// activity's framing rect, PlanarYUVLuminanceSource + MultiFormatReader) and, on the first code
// found, calls activity.returnResult(Result, Bundle) on the main thread. A frame with no code asks
// for the next one. The decode mode the caller passes is not read: every format MultiFormatReader
// knows is tried.
package com.scan.code.capture;

import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.garnozo.phone.CaptureCodeActivity;
import com.garnozo.phone.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.scan.code.camera.CameraManager;

@SuppressWarnings("deprecation")
public class CaptureHandler extends Handler {

    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final CaptureCodeActivity activity;
    private final CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("CaptureDecode");
    private final Handler decodeHandler;
    private boolean running = true;

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Point resolution = cameraManager.getCameraResolution();
            if (data != null && resolution != null) {
                decodeHandler.obtainMessage(DECODE, resolution.x, resolution.y, data)
                        .sendToTarget();
            }
        }
    };

    public CaptureHandler(CaptureCodeActivity activity, CameraManager cameraManager,
            int decodeMode) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(previewCallback);
    }

    @Override
    public void handleMessage(Message msg) {
        if (!running) {
            return;
        }
        if (msg.what == DECODE_SUCCEEDED) {
            running = false;
            activity.returnResult((Result) msg.obj, new Bundle());
        } else if (msg.what == DECODE_FAILED) {
            cameraManager.requestPreviewFrame(previewCallback);
        } else if (msg.what == R.id.restart_preview) {
            cameraManager.startPreview();
            cameraManager.requestPreviewFrame(previewCallback);
        }
    }

    /** Stops the preview and the decode thread; no result is delivered afterwards. */
    public void quitSynchronously() {
        running = false;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    /** Runs on the decode thread. width x height is the landscape frame of the camera. */
    private void decode(byte[] data, int width, int height) {
        // The screen is portrait and the framing rect is measured on it, so the luminance plane
        // is turned 90 degrees clockwise first: the frame becomes height wide and width high.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        int portraitWidth = height;
        int portraitHeight = width;
        Rect rect = activity.getFramingRect();
        PlanarYUVLuminanceSource source;
        if (rect != null && rect.left >= 0 && rect.top >= 0 && rect.width() > 0
                && rect.height() > 0 && rect.right <= portraitWidth
                && rect.bottom <= portraitHeight) {
            source = new PlanarYUVLuminanceSource(rotated, portraitWidth, portraitHeight,
                    rect.left, rect.top, rect.width(), rect.height(), false);
        } else {
            source = new PlanarYUVLuminanceSource(rotated, portraitWidth, portraitHeight, 0, 0,
                    portraitWidth, portraitHeight, false);
        }
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // No code in this frame.
        } finally {
            reader.reset();
        }
        if (result != null) {
            obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            obtainMessage(DECODE_FAILED).sendToTarget();
        }
    }
}
