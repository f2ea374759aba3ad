/*
 * Copies the HTTP response from the service's downloadUrl into apkPath in 1024-byte chunks and
 * tracks a percentage in the service's progress field. It sends a what=1 message only when the
 * percentage has risen by at least one point since the last message. At end of stream it sends
 * what=0, which starts the install. A set paused flag ends the loop early. An IOException only
 * cancels notification 0, and the finally block closes the streams and disconnects in every case.
 */
package com.garnozo.phone.service;

import android.os.Message;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadRunnable implements Runnable {
    final DownloadAPKService service;

    DownloadRunnable(DownloadAPKService service) {
        this.service = service;
    }

    public void run() {
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream os = null;
        try {
            conn = (HttpURLConnection) new URL(DownloadAPKService.downloadUrl).openConnection();
            // getContentLength returns -1 when the server sends no length. Every percentage is
            // then negative, so no progress message passes the throttle, although the
            // end-of-stream message still goes out.
            int fileSize = conn.getContentLength();
            is = conn.getInputStream();
            File file1 = new File(DownloadAPKService.savePath);
            // Creates the save directory and deletes any earlier APK, so each run writes a new
            // file from byte zero.
            if (!file1.exists()) {
                file1.mkdirs();
            }
            File file = new File(DownloadAPKService.apkPath);
            if (file.exists()) {
                file.delete();
            }
            os = new FileOutputStream(new File(DownloadAPKService.apkPath));
            byte[] bytes = new byte[1024];
            int downloadedSize = 0;
            do {
                int numread = is.read(bytes);
                downloadedSize = downloadedSize + numread;
                // Example: for a 2,048,000-byte file, after 20 reads of 1024 bytes downloadedSize
                // is 20480, giving progress 20480/2048000*100 = 1.
                service.progress = (int) ((float) downloadedSize / (float) fileSize * 100);
                Message msg = service.handler.obtainMessage();
                msg.what = 1;
                msg.arg1 = service.progress;
                // The throttle keeps the handler to roughly one message per percent, instead of
                // one message per chunk.
                if (service.progress >= service.lastReportedProgress + 1) {
                    service.handler.sendMessage(msg);
                    service.lastReportedProgress = service.progress;
                }
                // A read of -1 (end of stream) or 0 is taken as completion. Message 0 triggers the
                // install, and paused is set to true, so the loop is left before a non-positive
                // count reaches write.
                if (numread <= 0) {
                    service.handler.sendEmptyMessage(0);
                    service.paused = true;
                    break;// 下载完成
                }
                os.write(bytes, 0, numread);
                // Checked only after a chunk has been written, so a pause takes effect within one
                // chunk.
                if (service.paused) {
                    break;
                }
            } while (true);
            os.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            // On a network or file error no message reaches the handler, so finished stays false
            // and no install happens.
            service.notificationManager.cancel(0);
        } finally {
            closeQuietly(os);
            closeQuietly(is);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Swallows IOException from close, so cleanup in finally cannot throw after the main work has
     * ended.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
