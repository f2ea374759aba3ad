/*
 * Checks two sides of file transfer: the car's HTTP file server, which answers byte ranges and
 * unknown names, and the phone's download queue, which discards a transfer the server cuts short.
 * The first test needs the car process already serving on port 9999. The second opens its own
 * local socket that promises more bytes than it sends.
 */
package com.garnozo.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garnozo.bean.OtaDownFileBean;
import com.garnozo.download.task.DownloadItem;
import com.garnozo.phone.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Arrays;

/** The car's file server (control.FileServer of the example car) and the phone's download queue. */
@RunWith(RobolectricTestRunner.class)
public class FileServerDownloadTest {

    /**
     * Each test gets a fresh directory that JUnit deletes afterwards, so save paths never collide
     * between runs.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A Range request gets 206 and just that part of the car's photo; an unknown name gets 404. */
    @Test
    public void carServesARange() throws Exception {
        String photo = "http://192.168.43.1:9999/photo-1.jpg";
        // The whole file is fetched first, so the expected slice and the total length come from
        // the same bytes.
        byte[] whole = new URL(photo).openStream().readAllBytes();
        HttpURLConnection conn = (HttpURLConnection) new URL(photo).openConnection();
        // Bytes 100 to 199 inclusive are 100 bytes, matching copyOfRange(whole, 100, 200), whose
        // end is exclusive.
        conn.setRequestProperty("Range", "bytes=100-199");
        assertEquals(206, conn.getResponseCode());
        assertEquals("bytes 100-199/" + whole.length, conn.getHeaderField("Content-Range"));
        assertArrayEquals(Arrays.copyOfRange(whole, 100, 200), conn.getInputStream().readAllBytes());
        // Appending x gives a name the server does not hold.
        assertEquals(404, ((HttpURLConnection) new URL(photo + "x").openConnection()).getResponseCode());
    }

    /** A transfer cut off by the other end is finished, not done: nothing lands at the save path. */
    @Test
    public void brokenTransferIsNotSaved() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        ServerSocket cutting = new ServerSocket(0);
        Thread t = new Thread(() -> {
            try (Socket s = cutting.accept()) {
                s.getInputStream().read(new byte[4096]);
                OutputStream out = s.getOutputStream();
                // The header declares 50000 bytes but only 1000 follow, so the client sees a short
                // body.
                out.write("HTTP/1.1 200 OK\r\nContent-Length: 50000\r\n\r\n".getBytes("utf-8"));
                out.write(new byte[1000]);
                out.flush();
                Thread.sleep(100);
                // Linger on with timeout 0 makes the close at the end of the try block reset the
                // connection instead of ending it normally.
                s.setSoLinger(true, 0);
            } catch (Exception e) {
            }
        });
        t.start();
        File dest = new File(tmp.getRoot(), "cut.jpg");
        DownloadItem item = new DownloadItem();
        item.setFile(new OtaDownFileBean("http://127.0.0.1:" + cutting.getLocalPort() + "/a.jpg", "a.jpg"));
        item.setSavePath(dest.getPath());
        new DownloadManager().addTask(item);

        // The item counts as finished when it has stopped running and no .tmp partial file
        // remains; whether the final file exists is checked after.
        Screens.waitFor(() -> !item.isRunning() && !new File(dest.getPath() + ".tmp").exists());
        cutting.close();
        assertFalse(dest.exists());
        // The transfer stopped short, so the completed length stays below the total.
        assertTrue(item.getCompletedLength() < item.getTotalLength());
    }
}
