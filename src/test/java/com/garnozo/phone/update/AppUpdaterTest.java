package com.garnozo.phone.update;

import static com.garnozo.phone.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.garnozo.env.ServerConfig;
import com.garnozo.env.ServerManager;
import com.garnozo.phone.service.DownloadAPKService;
import com.garnozo.util.StorageUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.Random;

/**
 * The app's own update: the check finds a new version, 确定 starts and binds DownloadAPKService,
 * which downloads the APK from a local HTTP server and hands it to the installer; a forced update
 * that the user declines exits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppUpdaterTest {
	private HttpServer server;
	private final ServerConfig saved = ServerManager.ServerAddress;
	private final byte[] apk = new byte[300000];
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@After
	public void tearDown() {
		ServerManager.ServerAddress = saved;
		server.stop(0);
	}

	@Test
	public void newVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
		serve("1");
		DownloadAPKService service = Robolectric.buildService(DownloadAPKService.class).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(activity, DownloadAPKService.class), service.onBind(null));
		AlertDialog offer = check();
		offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 确定
		shadowOf(Looper.getMainLooper()).runOneTask();
		service.onStartCommand(shadowOf(activity).getNextStartedService(), 0, 1);

		waitFor(() -> shadowOf(service).peekNextStartedActivity() != null);
		Intent install = shadowOf(service).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		String apkName = install.getData().getLastPathSegment();
		assertEquals("content://com.garnozo.phone.apk/" + apkName, install.getData().toString());
		// the installer reads the APK through the provider (left open: closing a provider's descriptor
		// fails inside Robolectric)
		InputStream in = activity.getContentResolver().openInputStream(install.getData());
		assertArrayEquals(apk, in.readAllBytes());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.garnozo.BroadecastReciever.progress.update".equals(i.getAction())));
		assertEquals(new File(StorageUtil.getDownloadDirPath(activity), apkName).length(), apk.length);
	}

	@Test
	public void declinedForcedUpdateExits() throws Exception {
		serve("2");
		AlertDialog offer = check();
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 取消
			shadowOf(Looper.getMainLooper()).idle();
			throw new AssertionError("did not exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
	}

	private AlertDialog check() {
		new AppUpdater(activity).checkUpdateWithDialog();
		// the "检测更新中……" progress dialog first, then the offer
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof AlertDialog
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The update check answers status with the APK's address; the APK is served beside it. */
	private void serve(String status) throws Exception {
		new Random(3).nextBytes(apk);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		final String url = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/chaus/servlet/httpResponseServlet", exchange -> {
			byte[] body = ("{\"status\":\"" + status + "\",\"vername\":\"2.0\",\"describe\":\"d\",\"url\":\"" + url
					+ "/app.apk\"}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(body);
			}
		});
		server.createContext("/app.apk", exchange -> {
			exchange.sendResponseHeaders(200, apk.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(apk);
			}
		});
		server.start();
		ServerManager.ServerAddress = new ServerConfig() {
			public String getDataServiceUrl() { return url; }
			public String getWebUrl() { return url; }
			public String getFileServiceUrl() { return url; }
			public String getStatisticsUrl() { return url; }
			public String getLogcatUrl() { return url; }
			public String getHost() { return "127.0.0.1"; }
			public String getPort() { return "" + server.getAddress().getPort(); }
			public String getDomain() { return url; }
		};
	}

}
