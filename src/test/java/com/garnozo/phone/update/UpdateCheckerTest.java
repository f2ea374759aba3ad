package com.garnozo.phone.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garnozo.env.ServerConfig;
import com.garnozo.env.ServerManager;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UpdateCheckerTest {
	private HttpServer server;
	private final ServerConfig saved = ServerManager.ServerAddress;

	@After
	public void tearDown() {
		ServerManager.ServerAddress = saved;
		if (server != null) {
			server.stop(0);
		}
	}

	private void serve(final int code, final String reply) throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/chaus/servlet/httpResponseServlet", exchange -> {
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] body = (form.contains("vercode=") ? reply : "{}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(code, body.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(body);
			}
		});
		server.start();
		final String url = "http://127.0.0.1:" + server.getAddress().getPort();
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

	/** A forced update found by the check carries its status, name and APK address on. */
	@Test
	public void checkReadsTheServersUpdateInfo() throws Exception {
		serve(200, "{\"status\":\"2\",\"vername\":\"2.0\",\"describe\":\"d\",\"url\":\"http://x.service.example/a.apk\"}");
		UpdateChecker checker = new UpdateChecker(RuntimeEnvironment.getApplication());
		assertTrue(checker.checkForUpdate());
		assertEquals("2", checker.getUpdateInfo().getStatus());
		assertEquals("2.0", checker.getUpdateInfo().getVername());
		assertEquals("http://x.service.example/a.apk", checker.getUpdateInfo().getUrl());
	}

	/** A server error is no update. */
	@Test
	public void serverErrorIsNoUpdate() throws Exception {
		serve(500, "");
		assertFalse(new UpdateChecker(RuntimeEnvironment.getApplication()).checkForUpdate());
	}
}
