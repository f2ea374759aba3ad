// The HTTP side of the business server stand-in: the paths the phone asks on the hosts in
// stubs/hosts, all of which point at this process (192.168.43.2 in srv). One handler answers on
// every port the phone's URLs name (80; 8080, 8081, 8359 and 9090 from ServerConstants) and goes
// by the path alone:
//
//   POST /chaus/servlet/httpResponseServlet?flag=0     update check (form vercode, vername, userid,
//        channelid) -> {status "0" up to date / "1" newer / "2" forced, vername, describe, url}
//   GET  /app/<name>.apk                               the APK the update check offers
//   GET  /ota/update.zip                               the car's OTA package (the example car offers it)
//   GET  /app_car/car.jsp                              the app's download page (About's share)
//   GET  /chaus_dataservice/searchip.jsp               302 to ipinfo.jsp?ip=<the caller's address>
//   GET  /chaus_dataservice/ipinfo.jsp?ip=             "<ip> <where>" (attr of the share report)
//   POST /chaus_dataservice/servlet/dataStatistics?flag=share|car   statistics -> "1"
//   POST /chaus_dataservice/servlet/FileServiceServlet?...          log upload -> "0"
//   GET  /mspro/thirdparty/weizhang.jsp, chong.jsp     violation query and recharge pages
//   GET  /mspro/FenceArea/usermanage.do?identify=&type=1|2[&fenceid=]   fence page; it calls the
//        app's bridge window.android.CallResult("0" done / "1" session unknown / "2" failed) and
//        android.definealert(text)
//   POST /mspro/FenceArea/save.do                      the fence page's save (Business.saveFence)
//   GET  /mspro/Trajectory/usermanage.do?identify=     the activated car's track
//   GET  /share/<token>                                the shared car position (code 196609)
//   GET  /api/v3/search/song?keyword=&callback=        music search, JSONP (mobilecdn.kugou.com)
//   GET  /app/i/getSongInfo.php?hash=&cmd=playInfo     play URL {"url"} (m.kugou.com)
//   GET  /song/<hash>.wav                              the song's bytes, made at start

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Answers every path on each of the ports from one handler, building its replies from data made at
 * construction and from Business; the packages and songs it hands out are generated files, not
 * working ones.
 */
class WebServer {
	static final int[] PORTS = { 80, 8080, 8081, 8359, 9090 };

	/** The newest app the update check offers; a version code below FORCED_BELOW must update. */
	static final int LATEST_CODE = 2;
	static final String LATEST_NAME = "2.0";
	static final int FORCED_BELOW = 1;
	static final String APK_NAME = "garnozo-phone-" + LATEST_NAME + ".apk";
	static final String DOWNLOAD_HOST = "download.service.example";

	static class Song {
		String filename, singer, hash;
		int seconds;
		byte[] wav;
	}

	private final Business business;
	private final byte[] apk, ota;
	private final Map<String, Song> songs = new LinkedHashMap<>();
	/** Statistics received, by flag: each a map of the posted fields. */
	private final Map<String, List<Map<String, String>>> statistics = new HashMap<>();
	private int logUploads;

	WebServer(Business business) throws Exception {
		this.business = business;
		// Both packages are a zip holding one plain-text META-INF/MANIFEST.MF, so the phone gets a
		// file it can download but not install or flash: a real Android APK carries a binary
		// AndroidManifest.xml and compiled code.
		this.apk = zip("versionCode: " + LATEST_CODE + "\nversionName: " + LATEST_NAME);
		this.ota = zip("firmware: car " + LATEST_NAME);
		// Each song is a two-second 8 kHz sine tone built in memory and keyed by the uppercase hex
		// MD5 of "singer - name", so search and play URLs lead to these tones, not to recorded
		// music.
		song("蓝雨", "晨路", 330);
		song("蓝雨", "夜行", 392);
		song("陈默", "海边的风", 440);
		song("陈默", "回家的路", 494);
	}

	void start() throws IOException {
		for (int port : PORTS) {
			HttpServer http = HttpServer.create(new InetSocketAddress(port), 0);
			http.createContext("/", this::handle);
			http.start();
		}
		System.out.println("business server stand-in: HTTP on ports " + java.util.Arrays.toString(PORTS)
				+ ", " + songs.size() + " songs");
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> q = form(ex.getRequestURI().getRawQuery());
			if ("POST".equals(ex.getRequestMethod())
					&& !path.equals("/chaus_dataservice/servlet/FileServiceServlet")) {
				q.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			}
			System.out.println("<- HTTP " + ex.getRemoteAddress().getAddress().getHostAddress() + " "
					+ ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI());
			route(ex, path, q);
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", e.toString());
		} finally {
			ex.close();
		}
	}

	private void route(HttpExchange ex, String path, Map<String, String> q) throws Exception {
		if (path.equals("/chaus/servlet/httpResponseServlet")) {
			updateCheck(ex, q);
		} else if (path.equals("/app/" + APK_NAME)) {
			send(ex, 200, "application/vnd.android.package-archive", apk);
		} else if (path.equals("/ota/update.zip")) {
			send(ex, 200, "application/zip", ota);
		} else if (path.equals("/app_car/car.jsp")) {
			page(ex, 200, "下载手机应用", "<p>最新版本 " + LATEST_NAME + "</p><p><a href=\"http://" + DOWNLOAD_HOST
					+ "/app/" + APK_NAME + "\">下载 " + APK_NAME + "</a></p>");
		} else if (path.equals("/chaus_dataservice/searchip.jsp")) {
			ex.getResponseHeaders().set("Location", "http://" + ex.getRequestHeaders().getFirst("Host")
					+ "/chaus_dataservice/ipinfo.jsp?ip=" + ex.getRemoteAddress().getAddress().getHostAddress());
			send(ex, 302, "text/plain", "");
		} else if (path.equals("/chaus_dataservice/ipinfo.jsp")) {
			String ip = q.getOrDefault("ip", "");
			send(ex, 200, "text/plain", ip + " " + (isLan(ip) ? "局域网" : "未知"));
		} else if (path.equals("/chaus_dataservice/servlet/dataStatistics")) {
			String flag = q.remove("flag");
			if (!"share".equals(flag) && !"car".equals(flag)) {
				send(ex, 400, "text/plain", "unknown flag " + flag);
				return;
			}
			synchronized (statistics) {
				statistics.computeIfAbsent(flag, f -> new ArrayList<>()).add(q);
				System.out.println("   statistics " + flag + " #" + statistics.get(flag).size() + ": " + q);
			}
			send(ex, 200, "text/plain", "1");
		} else if (path.equals("/chaus_dataservice/servlet/FileServiceServlet")) {
			// The uploaded log is read only to count its bytes and is then discarded; nothing of
			// it is kept.
			int n = ex.getRequestBody().readAllBytes().length;
			synchronized (this) {
				System.out.println("   log upload #" + (++logUploads) + " from " + q.get("deviceid") + ": " + n + " bytes");
			}
			send(ex, n > 0 ? 200 : 400, "text/plain", n > 0 ? "0" : "empty upload");
		} else if (path.equals("/mspro/thirdparty/weizhang.jsp")) {
			page(ex, 200, "违章查询", "<form><p>车牌号 <input name=\"plate\"></p><p>发动机号后六位 <input name=\"engine\"></p>"
					+ "<p><input type=\"submit\" value=\"查询\"></p></form>");
		} else if (path.equals("/mspro/thirdparty/chong.jsp")) {
			page(ex, 200, "话费充值", "<form><p>手机号 <input name=\"phone\"></p><p>金额 <select name=\"amount\">"
					+ "<option>30</option><option>50</option><option>100</option></select></p>"
					+ "<p><input type=\"submit\" value=\"充值\"></p></form>");
		} else if (path.equals("/mspro/FenceArea/usermanage.do")) {
			fencePage(ex, q);
		} else if (path.equals("/mspro/FenceArea/save.do")) {
			JsonObject fence = new JsonObject();
			fence.addProperty("FenceID", q.getOrDefault("fenceid", ""));
			fence.addProperty("FenceName", q.getOrDefault("name", ""));
			fence.addProperty("Radius", toInt(q.get("radius")));
			if (isNumber(q.get("lat")) && isNumber(q.get("lng"))) {
				fence.addProperty("Lat", Double.parseDouble(q.get("lat")));
				fence.addProperty("Lng", Double.parseDouble(q.get("lng")));
			}
			send(ex, 200, "application/json", business.saveFence(q.getOrDefault("identify", ""), fence).toString());
		} else if (path.equals("/mspro/Trajectory/usermanage.do")) {
			trackPage(ex, q);
		} else if (path.startsWith("/share/")) {
			sharePage(ex, path.substring("/share/".length()));
		} else if (path.equals("/api/v3/search/song")) {
			musicSearch(ex, q);
		} else if (path.equals("/app/i/getSongInfo.php")) {
			Song song = songs.get(q.getOrDefault("hash", "").toUpperCase());
			if (song == null || !"playInfo".equals(q.get("cmd"))) {
				send(ex, 404, "application/json", "{\"status\":0,\"error\":\"没有这首歌\"}");
				return;
			}
			JsonObject o = new JsonObject();
			o.addProperty("status", 1);
			o.addProperty("fileName", song.filename);
			o.addProperty("timeLength", song.seconds);
			o.addProperty("url", "http://" + ex.getRequestHeaders().getFirst("Host") + "/song/" + song.hash + ".wav");
			send(ex, 200, "application/json", o.toString());
		} else if (path.startsWith("/song/") && path.endsWith(".wav")) {
			Song song = songs.get(path.substring(6, path.length() - 4).toUpperCase());
			if (song == null) {
				send(ex, 404, "text/plain", "no such song");
			} else {
				send(ex, 200, "audio/wav", song.wav);
			}
		} else {
			send(ex, 404, "text/plain", "not found: " + path);
		}
	}

	// ---------------------------------------------------------------- update check

	private void updateCheck(HttpExchange ex, Map<String, String> q) throws IOException {
		if (!isNumber(q.get("vercode"))) {
			send(ex, 400, "text/plain", "vercode missing");
			return;
		}
		int code = toInt(q.get("vercode"));
		JsonObject o = new JsonObject();
		o.addProperty("status", code >= LATEST_CODE ? "0" : code < FORCED_BELOW ? "2" : "1");
		o.addProperty("vername", LATEST_NAME);
		o.addProperty("describe", code >= LATEST_CODE ? "您的版本 " + q.get("vername") + " 已是最新"
				: "新版本 " + LATEST_NAME + "（您的版本 " + q.get("vername") + "）：在线音乐搜索与导航地点搜索");
		o.addProperty("url", "http://" + DOWNLOAD_HOST + "/app/" + APK_NAME);
		send(ex, 200, "application/json", o.toString());
	}

	/** A zip with a manifest naming the version: the stand-in's APK and OTA package. */
	private static byte[] zip(String version) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
			zip.write(("Manifest-Version: 1.0\n" + version + "\n").getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
		return bytes.toByteArray();
	}

	// ---------------------------------------------------------------- pages

	private void fencePage(HttpExchange ex, Map<String, String> q) throws IOException {
		String identify = q.getOrDefault("identify", "");
		String fenceId = "2".equals(q.get("type")) ? q.getOrDefault("fenceid", "") : "";
		StringBuilder b = new StringBuilder();
		String script;
		Business.Car car = business.activeCar(identify);
		if (!business.knowsSession(identify)) {
			script = "android.CallResult('1');";
		} else if (car == null) {
			script = "android.definealert('您还没有激活设备');";
		} else {
			JsonObject fence = null;
			JsonObject position;
			synchronized (business) {
				fence = fenceId.isEmpty() ? null : car.areas.get(fenceId);
				position = car.position == null ? null : car.position.deepCopy();
			}
			if (!fenceId.isEmpty() && fence == null) {
				script = "android.definealert('围栏不存在');";
			} else {
				script = "";
				String name = fence == null ? "" : fence.get("FenceName").getAsString();
				String lat = fence != null ? fence.get("lat").getAsString() : position != null ? position.get("lat").getAsString() : "";
				String lng = fence != null ? fence.get("lng").getAsString() : position != null ? position.get("lng").getAsString() : "";
				String radius = fence == null ? "500" : fence.get("Radius").getAsString();
				b.append("<p>").append(fence == null ? "新建围栏：" + esc(car.deviceName) : "修改围栏 " + esc(fenceId)).append("</p>")
						.append("<p>名称 <input id=\"name\" value=\"").append(esc(name)).append("\"></p>")
						.append("<p>纬度 <input id=\"lat\" value=\"").append(esc(lat)).append("\"></p>")
						.append("<p>经度 <input id=\"lng\" value=\"").append(esc(lng)).append("\"></p>")
						.append("<p>半径(米) <input id=\"radius\" value=\"").append(esc(radius)).append("\"></p>")
						.append("<p><button id=\"save\" onclick=\"save()\">保存</button></p>");
			}
		}
		b.append("<script>\nfunction save() {\n var f = ['name','lat','lng','radius'].map(function(k) {")
				.append(" return k + '=' + encodeURIComponent(document.getElementById(k).value); });\n")
				.append(" var x = new XMLHttpRequest();\n x.open('POST', '/mspro/FenceArea/save.do');\n")
				.append(" x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');\n")
				.append(" x.onload = function() {\n  var r = JSON.parse(x.responseText);\n")
				.append("  if (r.Status == 0 || r.Status == 1) { android.CallResult('' + r.Status); }\n")
				.append("  else { android.definealert(r.Description); android.CallResult('2'); }\n };\n")
				.append(" x.send(f.join('&') + '&identify=").append(jsText(identify)).append("&fenceid=")
				.append(jsText(fenceId)).append("');\n}\n").append(script).append("\n</script>");
		page(ex, 200, "电子围栏", b.toString());
	}

	private void trackPage(HttpExchange ex, Map<String, String> q) throws IOException {
		String identify = q.getOrDefault("identify", "");
		Business.Car car = business.activeCar(identify);
		if (car == null) {
			page(ex, business.knowsSession(identify) ? 200 : 403, "行车轨迹",
					business.knowsSession(identify) ? "<p>您还没有激活设备</p>" : "<p>登录已失效，请重新登录</p>");
			return;
		}
		StringBuilder b = new StringBuilder("<p>" + esc(car.deviceName) + "</p><table>");
		int n;
		synchronized (business) {
			n = car.track.size();
			for (JsonObject p : car.track) {
				b.append("<tr><td>").append(esc(p.get("time").getAsString())).append("</td><td>")
						.append(p.get("lat").getAsString()).append("</td><td>").append(p.get("lng").getAsString())
						.append("</td></tr>");
			}
		}
		b.append("</table>");
		page(ex, 200, "行车轨迹", n == 0 ? "<p>" + esc(car.deviceName) + "：暂无轨迹</p>" : b.toString());
	}

	private void sharePage(HttpExchange ex, String token) throws IOException {
		Business.Car car = business.sharedCar(token);
		if (car == null) {
			page(ex, 404, "车辆位置", "<p>分享已失效</p>");
			return;
		}
		JsonObject position;
		synchronized (business) {
			position = car.position == null ? null : car.position.deepCopy();
		}
		page(ex, 200, "车辆位置", "<p>" + esc(car.deviceName) + "</p>" + (position == null ? "<p>暂无位置</p>"
				: "<p id=\"position\">" + position.get("lat").getAsString() + "," + position.get("lng").getAsString() + "</p>"));
	}

	// ---------------------------------------------------------------- music

	private void song(String singer, String name, int hz) throws Exception {
		Song s = new Song();
		s.singer = singer;
		s.filename = singer + " - " + name;
		s.hash = hex(MessageDigest.getInstance("MD5").digest(s.filename.getBytes(StandardCharsets.UTF_8)));
		s.seconds = 2;
		s.wav = tone(hz, s.seconds);
		songs.put(s.hash, s);
	}

	/** A sine tone as 8 kHz 16-bit mono WAV. */
	private static byte[] tone(int hz, int seconds) {
		int rate = 8000, samples = rate * seconds;
		ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
		b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
		b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
				.putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
		b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
		for (int i = 0; i < samples; i++) {
			b.putShort((short) (8000 * Math.sin(2 * Math.PI * hz * i / rate)));
		}
		return b.array();
	}

	private void musicSearch(HttpExchange ex, Map<String, String> q) throws IOException {
		String keyword = q.getOrDefault("keyword", "").trim().toLowerCase();
		String callback = q.getOrDefault("callback", "");
		JsonArray info = new JsonArray();
		for (Song s : songs.values()) {
			if (!keyword.isEmpty() && s.filename.toLowerCase().replace(" ", "").contains(keyword.replace(" ", ""))) {
				JsonObject o = new JsonObject();
				o.addProperty("filename", s.filename);
				o.addProperty("singername", s.singer);
				o.addProperty("songname", s.filename.substring(s.singer.length() + 3));
				o.addProperty("hash", s.hash);
				o.addProperty("duration", s.seconds);
				info.add(o);
			}
		}
		JsonObject data = new JsonObject();
		data.addProperty("total", info.size());
		data.add("info", info);
		JsonObject o = new JsonObject();
		o.addProperty("status", 1);
		o.addProperty("errcode", 0);
		o.add("data", data);
		send(ex, 200, "text/javascript", callback.isEmpty() ? o.toString() : callback + "(" + o + ")");
	}

	// ---------------------------------------------------------------- helpers

	private static void page(HttpExchange ex, int code, String title, String body) throws IOException {
		send(ex, code, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title) + "</title></head><body><h3>"
				+ esc(title) + "</h3>" + body + "</body></html>");
	}

	private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
		send(ex, code, type.contains("charset") ? type : type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> form(String raw) {
		Map<String, String> m = new LinkedHashMap<>();
		if (raw == null || raw.isEmpty()) {
			return m;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return m;
	}

	private static boolean isNumber(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static int toInt(String s) {
		return isNumber(s) ? (int) Double.parseDouble(s) : 0;
	}

	private static boolean isLan(String ip) {
		return ip.startsWith("192.168.") || ip.startsWith("10.") || ip.startsWith("127.");
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** Text inside a single-quoted JS string in the page, URL-encoded as the form needs it. */
	private static String jsText(String s) {
		return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8).replace("'", "%27");
	}

	private static String hex(byte[] b) {
		StringBuilder s = new StringBuilder();
		for (byte x : b) {
			s.append(String.format("%02X", x));
		}
		return s.toString();
	}
}
