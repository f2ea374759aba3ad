package com.garnozo.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garnozo.bean.FileBean;
import com.garnozo.bean.LocationFile;
import com.garnozo.bean.OtaDownFileBean;
import com.garnozo.download.task.DownloadItem;
import com.garnozo.files.FileCache;
import com.garnozo.files.HttpFileList;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

/**
 * The car's file server (served the way control.FileServer does it: files by id from a FileCache,
 * lists as {"List":[HttpFile]}) on a free loopback port, and the phone's download queue fetching
 * from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileServerDownloadTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final FileCache fileStore = new FileCache();
    private final byte[] photo = new byte[50000];
    private CachePathResolver server;
    private int port;

    @Before
    public void setUp() throws IOException {
        new Random(7).nextBytes(photo);
        File file = tmp.newFile("a.jpg");
        Files.write(file.toPath(), photo);
        fileStore.addFile(new LocationFile(file));
        server = new CachePathResolver(0) {
            @Override
            protected String getFilePath(String id) {
                FileBean bean = fileStore.getFile(id);
                return bean != null ? bean.getPath() : null;
            }

            @Override
            protected String listFiles(String type) {
                HttpFileList list = new HttpFileList();
                list.populate(fileStore, "127.0.0.1");
                return "list-image".equals(type)
                        ? new Gson().toJson(Collections.singletonMap("List", list.getFiles(0))) : "";
            }
        };
        port = server.serverSocket.getLocalPort();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void servesListAndRange() throws IOException {
        String body = new HttpStringFetcher().fetchString("http://127.0.0.1:" + port + "/list-image");
        JsonObject first = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("List").get(0).getAsJsonObject();
        assertEquals("a.jpg", first.get("FileID").getAsString());
        assertEquals(photo.length, first.get("FileSize").getAsLong());

        HttpURLConnection conn = open("/a.jpg");
        conn.setRequestProperty("Range", "bytes=100-1099");
        assertEquals(206, conn.getResponseCode());
        assertEquals("bytes 100-1099/50000", conn.getHeaderField("Content-Range"));
        assertArrayEquals(Arrays.copyOfRange(photo, 100, 1100), readAll(conn.getInputStream()));

        assertEquals(404, open("/missing.jpg").getResponseCode());
    }

    @Test
    public void downloadLandsWhole() throws Exception {
        File dest = new File(tmp.getRoot(), "saved.jpg");
        DownloadItem item = queue("http://127.0.0.1:" + port + "/a.jpg", dest);

        waitFor(() -> !item.isRunning() && dest.length() == photo.length);
        assertArrayEquals(photo, Files.readAllBytes(dest.toPath()));
        assertEquals(photo.length, item.getCompletedLength());
        assertEquals(item.getTotalLength(), item.getCompletedLength());
    }

    /** A transfer cut off by the server is finished, not done: nothing lands at the save path. */
    @Test
    public void brokenTransferIsNotSaved() throws Exception {
        ServerSocket cutting = new ServerSocket(0);
        Thread t = new Thread(() -> {
            try {
                while (true) {
                    Socket s = cutting.accept();
                    s.getInputStream().read(new byte[4096]);
                    OutputStream out = s.getOutputStream();
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 50000\r\n\r\n".getBytes("utf-8"));
                    out.write(photo, 0, 1000);
                    out.flush();
                    Thread.sleep(100);
                    s.setSoLinger(true, 0);
                    s.close();
                }
            } catch (Exception e) {
            }
        });
        t.setDaemon(true);
        t.start();
        File dest = new File(tmp.getRoot(), "cut.jpg");
        DownloadItem item = queue("http://127.0.0.1:" + cutting.getLocalPort() + "/a.jpg", dest);

        waitFor(() -> !item.isRunning() && !new File(dest.getPath() + ".tmp").exists());
        cutting.close();
        assertFalse(dest.exists());
        assertTrue(item.getCompletedLength() < item.getTotalLength());
    }

    private DownloadItem queue(String url, File dest) {
        DownloadItem item = new DownloadItem();
        item.setFile(new OtaDownFileBean(url, "a.jpg"));
        item.setSavePath(dest.getPath());
        new DownloadManager().addTask(item);
        return item;
    }

    private HttpURLConnection open(String path) throws IOException {
        return (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            return in.readAllBytes();
        } finally {
            in.close();
        }
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
