// The business server stand-in's state and business codes (map core-net.md 6.1). Every answer
// is worked out from the request and what is held here.
//
// Envelope: {"ver","msgtype","devicetype","matchid","businesscode","action","context","identify"}.
// action 0 request, 1 reply, 2 push that wants an action-3 answer, 3 that answer, 4 notice.
// Messages to the phone carry devicetype 1, to the car devicetype 3; a reply echoes the
// request's identify and matchid, a push carries the session's identify and a new matchid.
//
// Status in replies: 0 done, 2 refused (Description says why), 3 no such fence. Status 1 is kept
// for "this session is not known" because the phone then goes back to its login screen.
//
// Device status (login DeviceStatus, dev_status, heartbeat reply, 524289/524290): 0 the
// activated car is online, 1 it is offline, 3 no car activated. In a device list DeviceStatus is
// 0 for the activated car and 1 for the others.
//
// Captchas: printed on stdout and written to <CAPTCHA_DIR>/<phone> (the digits only), the side
// channel tests read.
//
// The car (devicetype 3) logs in with 65537 and is then reached with pushes (action 2); it
// answers with action 3 and the same code:
//   phone 131073 command     -> car 393217 {}                         -> phone push 131074 {CloseStatus}
//   phone 393217 photograph  -> car 262145 {Type:"Photograph", PhotographID}
//                               car answers {Status, PhotographID, File:[{Url, FileName}]}
//                                                                     -> phone push 393218
//   phone 196610 address     -> car 131073 {lat, lng}
//   phone 458753 position    -> car 65538 {} when no position is held; car answers {lat, lng}
//   phone 589825 OTA check   -> car 458754 {Type:"ota_update"}
//   phone 589827 OTA confirm -> car 458754 {Type:"ota_update_comfirm", DeviceID, URL, FileName}
//                               car answers {OTAStatus, DeviceID, URL, FileName} -> phone notice 589826
//   phone fence add/modify/delete -> car 327682 {Fence} / 327683 {Fence} / 327684 {FenceID}
// A car answer with Status other than 0 reaches the asking phone as a notice dialog
// (msgtype 2, action 4, code 131073). The car's own requests (action 0, msgtype 1):
//   327681 {}  -> reply {Status, FenceList} (its fences and its area fences)
//   65538 {lat, lng}  position report
//   262146 {FileList:[url], Addr, Lat, Lng, CreateDate?}  abnormal parking -> phone push 262146
//   327685 {FenceList:[{FenceID, Status 1 in / 2 out, CreateDate?}]} -> reply {Status, IDList},
//          phone push 327685

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Business {
	static final long CAPTCHA_MILLIS = 5 * 60 * 1000L;
	/** A car not heard from for this long (heartbeat every 15 s) is offline. */
	static final long CAR_TIMEOUT_MILLIS = 45 * 1000L;
	/** Seconds between the car's position reports, handed over at its login. */
	static final int REPORT_INTERVAL = 30;
	/** Share pages are served by the HTTP listener (WebServer, port 9090 among others). */
	static final String SHARE_URL = "http://business.service.example:9090/share/";

	static class Account {
		String phone, password, userName;
		List<String> devices = new ArrayList<>();
		String active;
	}

	static class Session {
		String identify;
		Account account;
		InetSocketAddress address;
	}

	static class Captcha {
		String code;
		long expires;
	}

	static class Car {
		String deviceId, deviceName, identify;
		InetSocketAddress address;
		long lastSeen;
		boolean online;
		JsonObject position;
		/** Every position reported, oldest first (the track page). */
		List<JsonObject> track = new ArrayList<>();
		Map<String, JsonObject> fences = new LinkedHashMap<>();
		/** The fence page's fences (the area tab); the car is sent them as it is sent the others. */
		Map<String, JsonObject> areas = new LinkedHashMap<>();
		/** The phone session that last asked the car, by car code. */
		Map<Integer, String> askedBy = new HashMap<>();
		List<Request> positionWaiting = new ArrayList<>();
	}

	/** One request from the phone or the car. */
	static class Request {
		int msgtype, devicetype, matchid, code, action;
		String identify;
		JsonObject context;
		InetSocketAddress from;
	}

	private final BusinessServer server;
	private final Path captchaDir;
	private final SecureRandom random = new SecureRandom();
	private final Map<String, Account> accounts = new HashMap<>();
	private final Map<String, Session> sessions = new HashMap<>();
	private final Map<String, Captcha> captchas = new HashMap<>();
	private final Map<String, Car> cars = new HashMap<>();
	/** Parking records, oldest first. */
	private final List<JsonObject> parks = new ArrayList<>();
	/** Share tokens to the DeviceID they show. */
	final Map<String, String> shares = new HashMap<>();
	private int matchid, nextId;

	Business(BusinessServer server, String captchaDir) {
		this.server = server;
		this.captchaDir = Paths.get(captchaDir);
	}

	// ---------------------------------------------------------------- transport callbacks

	/** Returns the heartbeat reply status for the sender. */
	int onHeartbeat(InetSocketAddress from, int id) {
		Car car = carAt(from);
		if (car != null) {
			car.lastSeen = System.currentTimeMillis();
			setOnline(car, true);
			return 0;
		}
		for (Session s : sessions.values()) {
			if (from.equals(s.address)) {
				return deviceStatus(s.account);
			}
		}
		return 0xFF;
	}

	void onAck(InetSocketAddress from, int msgId) {
		Car car = carAt(from);
		if (car != null) {
			car.lastSeen = System.currentTimeMillis();
		}
	}

	void onMessage(String json, InetSocketAddress from) {
		Request r = new Request();
		JsonObject m = JsonParser.parseString(json).getAsJsonObject();
		r.msgtype = num(m, "msgtype");
		r.devicetype = num(m, "devicetype");
		r.matchid = num(m, "matchid");
		r.code = num(m, "businesscode");
		r.action = num(m, "action");
		r.identify = str(m, "identify");
		r.context = m.has("context") && m.get("context").isJsonObject() ? m.getAsJsonObject("context") : new JsonObject();
		r.from = from;
		if (r.devicetype == 3) {
			onCar(r);
		} else if (r.action == 3) {
			System.out.println("   phone answered push " + r.code + " (matchid " + r.matchid + ")");
		} else if (r.action == 0 && r.msgtype == 0) {
			onAccount(r);
		} else if (r.action == 0 && r.msgtype == 1) {
			Session s = sessions.get(r.identify);
			if (s == null) {
				reply(r, status(1, "登录已失效，请重新登录"));
				return;
			}
			s.address = from;
			onBusiness(r, s);
		}
	}

	/** Marks cars that have gone quiet as offline. */
	void tick(long now) {
		for (Car car : cars.values()) {
			if (car.online && now - car.lastSeen > CAR_TIMEOUT_MILLIS) {
				setOnline(car, false);
			}
		}
	}

	// ---------------------------------------------------------------- msgtype 0: accounts

	private void onAccount(Request r) {
		String phone = str(r.context, "Phone");
		Account account = accounts.get(phone);
		switch (r.code) {
		case 65537: // login
			if (account == null || !account.password.equals(str(r.context, "Password"))) {
				reply(r, status(2, "账号或密码错误"));
				return;
			}
			for (Iterator<Session> it = sessions.values().iterator(); it.hasNext();) {
				Session old = it.next();
				if (old.account == account && !r.from.equals(old.address)) {
					JsonObject notice = new JsonObject();
					notice.addProperty("Description", "您的账号已经在其他地方登录！");
					send(old.address, 0, 1, ++matchid, 196608, 4, notice, old.identify);
				}
				if (old.account == account || r.from.equals(old.address)) {
					it.remove();
				}
			}
			Session s = new Session();
			s.identify = hex(16);
			s.account = account;
			s.address = r.from;
			sessions.put(s.identify, s);
			JsonObject c = status(0, "登录成功");
			c.addProperty("UserName", account.userName);
			c.addProperty("Identify", s.identify);
			c.addProperty("DeviceStatus", deviceStatus(account));
			reply(r, c);
			return;
		case 131072: // logout
			Session current = sessions.get(r.identify);
			if (current != null && !current.account.phone.equals(phone)) {
				reply(r, status(2, "账号不符"));
				return;
			}
			sessions.remove(r.identify);
			reply(r, status(0, "退出成功"));
			return;
		case 196609: // register captcha
		case 262145: // password captcha
			if (!phone.matches("\\d{11}")) {
				reply(r, status(2, "请输入正确的手机号"));
			} else if (r.code == 196609 && account != null) {
				reply(r, status(2, "该手机号已注册"));
			} else if (r.code == 262145 && account == null) {
				reply(r, status(2, "该手机号未注册"));
			} else {
				newCaptcha(phone);
				reply(r, status(0, "验证码已发送"));
			}
			return;
		case 196610: // register
		case 262146: // change password
			String refused = checkPassword(r.context, phone);
			if (refused == null && r.code == 196610 && account != null) {
				refused = "该手机号已注册";
			} else if (refused == null && r.code == 262146 && account == null) {
				refused = "该手机号未注册";
			}
			if (refused == null && !takeCaptcha(phone, str(r.context, "Captchas"))) {
				refused = "验证码错误或已过期";
			}
			if (refused != null) {
				reply(r, status(2, refused));
				return;
			}
			if (account == null) {
				account = new Account();
				account.phone = phone;
				String name = str(r.context, "UserName");
				account.userName = name.isEmpty() ? phone : name;
				accounts.put(phone, account);
			}
			account.password = str(r.context, "Password");
			reply(r, status(0, r.code == 196610 ? "注册成功" : "密码修改成功"));
			return;
		default:
			reply(r, status(2, "不支持的业务"));
		}
	}

	/** The phone sends base64(md5(phone) + md5(password)); returns why a password is refused. */
	private String checkPassword(JsonObject context, String phone) {
		String password = str(context, "Password");
		if (!phone.matches("\\d{11}")) {
			return "请输入正确的手机号";
		}
		if (password.isEmpty() || !password.equals(str(context, "ConfirmPassword"))) {
			return "两次输入的密码不一致";
		}
		String plain;
		try {
			plain = new String(Base64.getDecoder().decode(password), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return "密码格式错误";
		}
		if (!plain.matches("[0-9a-f]{64}") || !plain.startsWith(md5(phone))) {
			return "密码格式错误";
		}
		return null;
	}

	private void newCaptcha(String phone) {
		Captcha captcha = new Captcha();
		captcha.code = String.format("%06d", random.nextInt(1000000));
		captcha.expires = System.currentTimeMillis() + CAPTCHA_MILLIS;
		captchas.put(phone, captcha);
		System.out.println("   captcha " + phone + " " + captcha.code);
		try {
			Files.createDirectories(captchaDir);
			Files.write(captchaDir.resolve(phone), captcha.code.getBytes(StandardCharsets.US_ASCII));
		} catch (Exception e) {
			System.out.println("!! captcha file: " + e);
		}
	}

	private boolean takeCaptcha(String phone, String code) {
		Captcha captcha = captchas.get(phone);
		if (captcha == null || captcha.expires < System.currentTimeMillis() || !captcha.code.equals(code)) {
			return false;
		}
		captchas.remove(phone);
		return true;
	}

	// ---------------------------------------------------------------- msgtype 1: business

	private void onBusiness(Request r, Session s) {
		Account account = s.account;
		String deviceId = str(r.context, "DeviceID");
		JsonObject c;
		switch (r.code) {
		case 65537: // bind
			String owner = ownerOf(deviceId);
			if (deviceId.isEmpty()) {
				c = status(2, "设备号不能为空");
			} else if (account.phone.equals(owner)) {
				c = status(2, "该设备已绑定");
			} else if (owner != null) {
				c = status(2, "该设备已被其他账号绑定");
			} else {
				account.devices.add(deviceId);
				car(deviceId);
				c = status(0, "绑定成功");
			}
			c.addProperty("dev_status", deviceStatus(account));
			reply(r, c);
			return;
		case 65538: // device list
			c = status(0, "获取设备列表成功");
			c.add("DeviceList", deviceList(account));
			reply(r, c);
			return;
		case 65539: // unbind
			if (account.devices.remove(deviceId)) {
				if (deviceId.equals(account.active)) {
					account.active = null;
				}
				c = status(0, "解绑成功");
			} else {
				c = status(2, "您没有绑定该设备");
			}
			c.addProperty("dev_status", deviceStatus(account));
			c.add("DeviceList", deviceList(account));
			reply(r, c);
			return;
		case 65540: // activate
			if (!account.devices.contains(deviceId)) {
				c = status(2, "您没有绑定该设备");
			} else {
				account.active = deviceId;
				c = status(0, "激活成功");
			}
			c.addProperty("dev_status", deviceStatus(account));
			reply(r, c);
			return;
		case 262145: // files of a parking record
			JsonObject park = findPark(account, str(r.context, "AbnormalID"));
			if (park == null) {
				reply(r, status(2, "没有该停车记录"));
				return;
			}
			JsonArray files = new JsonArray();
			for (JsonElement url : park.getAsJsonArray("FileList")) {
				JsonObject file = new JsonObject();
				file.addProperty("Url", url.getAsString());
				file.addProperty("FileName", url.getAsString().substring(url.getAsString().lastIndexOf('/') + 1));
				files.add(file);
			}
			c = status(0, "获取文件成功");
			c.add("FileList", files);
			reply(r, c);
			return;
		case 262147: // parking records, newest first, pageindex from 1; rows of what ExceptionParkInfo reads
			int index = Math.max(1, num(r.context, "pageindex"));
			int rows = Math.max(1, num(r.context, "pagerows"));
			List<JsonObject> mine = new ArrayList<>();
			for (int i = parks.size() - 1; i >= 0; i--) {
				if (account.devices.contains(str(parks.get(i), "DeviceID"))) {
					mine.add(parks.get(i));
				}
			}
			JsonArray page = new JsonArray();
			for (int i = (index - 1) * rows; i < Math.min(mine.size(), index * rows); i++) {
				JsonObject row = new JsonObject();
				for (String key : new String[] { "AbnormalID", "DeviceID", "DeviceName", "CreateDate" }) {
					row.add(key, mine.get(i).get(key));
				}
				page.add(row);
			}
			c = status(0, page.size() > 0 ? "获取停车记录成功" : "没有更多停车记录");
			c.add("AbnormalList", page);
			reply(r, c);
			return;
		case 524289: // car status
			c = status(0, "获取设备状态成功");
			c.addProperty("DeviceStatus", deviceStatus(account));
			reply(r, c);
			return;
		}

		// The rest is about the activated car.
		if (account.active == null) {
			reply(r, status(2, "您还没有激活设备"));
			return;
		}
		Car car = car(account.active);
		switch (r.code) {
		case 196609: // share the car's position
			String token = hex(8);
			shares.put(token, car.deviceId);
			c = status(0, "位置分享成功");
			c.addProperty("Url", SHARE_URL + token);
			reply(r, c);
			return;
		case 327681: // fence list
			c = status(0, "获取围栏成功");
			JsonArray list = new JsonArray();
			car.fences.values().forEach(list::add);
			c.add("FenceList", list);
			JsonArray areas = new JsonArray();
			car.areas.values().forEach(areas::add);
			c.add("FenceAreaList", areas);
			reply(r, c);
			return;
		case 327684: // add fence
		case 327682: // modify fence
			reply(r, putFence(car, s, r.code == 327684,
					r.context.has("Fence") ? r.context.getAsJsonObject("Fence") : new JsonObject(), car.fences));
			return;
		case 327683: // delete fence
		case 327686: // delete area fence
			String deleted = str(r.context, "FenceID");
			if ((r.code == 327683 ? car.fences : car.areas).remove(deleted) == null) {
				reply(r, status(3, "围栏不存在"));
				return;
			}
			JsonObject del = new JsonObject();
			del.addProperty("FenceID", deleted);
			pushCar(car, 327684, del, s);
			reply(r, status(0, "删除围栏成功"));
			return;
		case 458753: // car position
			if (car.position != null) {
				c = status(0, "获取车辆位置成功");
				c.add("lat", car.position.get("lat"));
				c.add("lng", car.position.get("lng"));
				reply(r, c);
			} else if (car.online) {
				car.positionWaiting.add(r);
				pushCar(car, 65538, new JsonObject(), s);
			} else {
				reply(r, status(2, "暂无车辆位置"));
			}
			return;
		}

		// And this needs the car online.
		if (!car.online) {
			reply(r, status(2, "设备不在线"));
			return;
		}
		switch (r.code) {
		case 131073: // command: shut the car down
			pushCar(car, 393217, new JsonObject(), s);
			reply(r, status(0, "关机指令已发送"));
			return;
		case 196610: // navigate to an address
			if (!r.context.has("lat") || !r.context.has("lng")) {
				reply(r, status(2, "地址不对"));
				return;
			}
			JsonObject target = new JsonObject();
			target.add("lat", r.context.get("lat"));
			target.add("lng", r.context.get("lng"));
			pushCar(car, 131073, target, s);
			reply(r, status(0, "地址已发送到车机"));
			return;
		case 393217: // photograph
			String photoId = "P" + (++nextId);
			JsonObject shot = new JsonObject();
			shot.addProperty("Type", "Photograph");
			shot.addProperty("PhotographID", photoId);
			pushCar(car, 262145, shot, s);
			c = status(0, "拍照指令已发送");
			c.addProperty("PhotographID", photoId);
			reply(r, c);
			return;
		case 589825: // OTA check
			JsonObject check = new JsonObject();
			check.addProperty("Type", "ota_update");
			pushCar(car, 458754, check, s);
			reply(r, status(0, "已向设备发送升级检测"));
			return;
		case 589827: // OTA confirm
			if (str(r.context, "URL").isEmpty()) {
				reply(r, status(2, "没有升级包"));
				return;
			}
			JsonObject confirm = new JsonObject();
			confirm.addProperty("Type", "ota_update_comfirm");
			confirm.addProperty("DeviceID", car.deviceId);
			confirm.addProperty("URL", str(r.context, "URL"));
			confirm.addProperty("FileName", str(r.context, "FileName"));
			pushCar(car, 458754, confirm, s);
			reply(r, status(0, "已通知设备升级"));
			return;
		default:
			reply(r, status(2, "不支持的业务"));
		}
	}

	/**
	 * Adds (add) or modifies a fence of the car, among its fences or its areas, from {FenceID,
	 * FenceName, Radius, Lat, Lng}; the reply's context.
	 */
	private JsonObject putFence(Car car, Session s, boolean add, JsonObject in, Map<String, JsonObject> into) {
		String fenceId = add ? "F" + (++nextId) : str(in, "FenceID");
		if (!add && !into.containsKey(fenceId)) {
			return status(3, "围栏不存在");
		}
		if (num(in, "Radius") <= 0 || !in.has("Lat") || !in.has("Lng")) {
			return status(2, "围栏的位置或半径不对");
		}
		JsonObject fence = new JsonObject();
		fence.addProperty("FenceID", fenceId);
		fence.addProperty("FenceName", str(in, "FenceName"));
		fence.addProperty("Radius", num(in, "Radius"));
		fence.addProperty("lat", in.get("Lat").getAsDouble());
		fence.addProperty("lng", in.get("Lng").getAsDouble());
		into.put(fenceId, fence);
		JsonObject toCar = new JsonObject();
		toCar.add("Fence", fence);
		pushCar(car, add ? 327682 : 327683, toCar, s);
		return status(0, add ? "添加围栏成功" : "修改围栏成功");
	}

	// ---------------------------------------------------------------- the car (devicetype 3)

	private void onCar(Request r) {
		long now = System.currentTimeMillis();
		if (r.msgtype == 0 && r.code == 65537 && r.action == 0) { // login
			String deviceId = str(r.context, "DeviceID");
			if (deviceId.isEmpty()) {
				reply(r, status(2, "设备号不能为空"));
				return;
			}
			Car car = car(deviceId);
			String name = str(r.context, "DeviceName");
			car.deviceName = name.isEmpty() ? deviceId : name;
			car.identify = hex(16);
			car.address = r.from;
			car.lastSeen = now;
			JsonObject c = status(0, "登录成功");
			c.addProperty("Identify", car.identify);
			c.addProperty("Interval", REPORT_INTERVAL);
			reply(r, c);
			setOnline(car, true);
			return;
		}
		Car car = null;
		for (Car each : cars.values()) {
			if (each.identify != null && each.identify.equals(r.identify)) {
				car = each;
			}
		}
		if (car == null || r.msgtype != 1) {
			System.out.println("   car message with an unknown identify, dropped");
			return;
		}
		car.address = r.from;
		car.lastSeen = now;
		setOnline(car, true);
		if (r.action == 3) {
			onCarAnswer(car, r);
			return;
		}
		if (r.action != 0) {
			return;
		}
		switch (r.code) {
		case 327681: // the car asks for its fences
			JsonObject c = status(0, "获取围栏成功");
			JsonArray list = new JsonArray();
			car.fences.values().forEach(list::add);
			car.areas.values().forEach(list::add);
			c.add("FenceList", list);
			reply(r, c);
			return;
		case 65538: // position report
			takePosition(car, r.context);
			return;
		case 262146: // abnormal parking
			JsonObject park = new JsonObject();
			park.addProperty("AbnormalID", "A" + (++nextId));
			park.addProperty("DeviceID", car.deviceId);
			park.addProperty("DeviceName", car.deviceName);
			park.addProperty("CreateDate", date(r.context));
			park.add("FileList", r.context.has("FileList") ? r.context.get("FileList") : new JsonArray());
			park.addProperty("Addr", str(r.context, "Addr"));
			park.addProperty("Lat", r.context.has("Lat") ? r.context.get("Lat").getAsDouble() : 0);
			park.addProperty("Lng", r.context.has("Lng") ? r.context.get("Lng").getAsDouble() : 0);
			parks.add(park);
			for (Session s : sessionsOf(car, false)) {
				send(s.address, 1, 1, ++matchid, 262146, 2, park, s.identify);
			}
			return;
		case 327685: // fence alarms
			JsonArray alarms = new JsonArray();
			JsonArray ids = new JsonArray();
			JsonArray in = r.context.has("FenceList") ? r.context.getAsJsonArray("FenceList") : new JsonArray();
			for (JsonElement e : in) {
				JsonObject from = e.getAsJsonObject();
				String fenceId = str(from, "FenceID");
				JsonObject alarm = new JsonObject();
				alarm.addProperty("_id", ++nextId);
				alarm.addProperty("FenceID", fenceId);
				alarm.addProperty("Status", num(from, "Status"));
				JsonObject fence = car.fences.getOrDefault(fenceId, car.areas.get(fenceId));
				alarm.addProperty("FenceName", fence == null ? "" : str(fence, "FenceName"));
				alarm.addProperty("CreateDate", date(from));
				alarms.add(alarm);
				ids.add(fenceId);
			}
			JsonObject answer = status(0, "收到围栏告警");
			answer.add("IDList", ids);
			reply(r, answer);
			if (alarms.size() > 0) {
				JsonObject push = new JsonObject();
				push.add("FenceList", alarms);
				for (Session s : sessionsOf(car, false)) {
					send(s.address, 1, 1, ++matchid, 327685, 2, push, s.identify);
				}
			}
			return;
		default:
			// no action-1 reply: the car answers an action-1 code it does not know with a failure
			System.out.println("   car code " + r.code + " not handled");
		}
	}

	/** The car's action-3 answer to one of the pushes above. */
	private void onCarAnswer(Car car, Request r) {
		Session asker = sessions.get(car.askedBy.get(r.code));
		boolean ok = !r.context.has("Status") || num(r.context, "Status") == 0;
		switch (r.code) {
		case 65538:
			if (ok && r.context.has("lat") && r.context.has("lng")) {
				takePosition(car, r.context);
			} else {
				for (Request waiting : car.positionWaiting) {
					reply(waiting, status(2, "获取车辆位置失败"));
				}
				car.positionWaiting.clear();
			}
			return;
		case 393217: // shutdown
			if (asker != null) {
				JsonObject c = new JsonObject();
				c.addProperty("CloseStatus", ok ? 0 : 1);
				send(asker.address, 1, 1, ++matchid, 131074, 4, c, asker.identify);
			}
			return;
		case 262145: // photograph
			JsonArray files = r.context.has("File") ? r.context.getAsJsonArray("File") : new JsonArray();
			if (asker != null && ok && files.size() > 0) {
				JsonObject c = new JsonObject();
				c.addProperty("DeviceID", car.deviceId);
				c.addProperty("DeviceName", car.deviceName);
				c.addProperty("CreateDate", date(r.context));
				c.add("File", files);
				send(asker.address, 1, 1, ++matchid, 393218, 2, c, asker.identify);
			} else {
				notice(asker, "设备拍照失败");
			}
			return;
		case 458754: // OTA
			if (asker != null) {
				JsonObject c = new JsonObject();
				c.addProperty("OTAStatus", r.context.has("OTAStatus") ? num(r.context, "OTAStatus") : 0);
				c.addProperty("DeviceID", car.deviceId);
				c.addProperty("URL", str(r.context, "URL"));
				c.addProperty("FileName", str(r.context, "FileName"));
				send(asker.address, 1, 1, ++matchid, 589826, 4, c, asker.identify);
			}
			return;
		default: // 131073 navigation, fences
			if (!ok) {
				notice(asker, "设备执行失败：" + str(r.context, "Description"));
			}
		}
	}

	private void takePosition(Car car, JsonObject context) {
		if (!context.has("lat") || !context.has("lng")) {
			return;
		}
		car.position = new JsonObject();
		car.position.add("lat", context.get("lat"));
		car.position.add("lng", context.get("lng"));
		JsonObject point = car.position.deepCopy();
		point.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		car.track.add(point);
		for (Request waiting : car.positionWaiting) {
			JsonObject c = status(0, "获取车辆位置成功");
			c.add("lat", car.position.get("lat"));
			c.add("lng", car.position.get("lng"));
			reply(waiting, c);
		}
		car.positionWaiting.clear();
	}

	private void setOnline(Car car, boolean online) {
		if (car.online == online) {
			return;
		}
		car.online = online;
		System.out.println("   car " + car.deviceId + (online ? " online" : " offline"));
		JsonObject c = new JsonObject();
		c.addProperty("DeviceStatus", online ? 0 : 1);
		for (Session s : sessionsOf(car, true)) {
			send(s.address, 1, 1, ++matchid, 524290, 4, c, s.identify);
		}
		if (!online) {
			for (Request waiting : car.positionWaiting) {
				reply(waiting, status(2, "设备不在线"));
			}
			car.positionWaiting.clear();
		}
	}

	/** A push to the car; a car offline gets none (it asks for its fences at login). */
	private void pushCar(Car car, int code, JsonObject context, Session asker) {
		if (!car.online) {
			return;
		}
		car.askedBy.put(code, asker.identify);
		send(car.address, 1, 3, ++matchid, code, 2, context, car.identify);
	}

	// ---------------------------------------------------------------- the web pages (WebServer)

	/** The car a share token shows, or null. */
	synchronized Car sharedCar(String token) {
		String deviceId = shares.get(token);
		return deviceId == null ? null : car(deviceId);
	}

	/** The activated car of a session, or null (session unknown or no car activated). */
	synchronized Car activeCar(String identify) {
		Session s = sessions.get(identify);
		return s == null || s.account.active == null ? null : car(s.account.active);
	}

	synchronized boolean knowsSession(String identify) {
		return sessions.containsKey(identify);
	}

	/**
	 * The fence page's save: as 327684 (fenceId empty) or 327682 from that session, among the
	 * car's areas. Returns the status object; Status 1 when the session is not known.
	 */
	synchronized JsonObject saveFence(String identify, JsonObject fence) {
		Session s = sessions.get(identify);
		if (s == null) {
			return status(1, "登录已失效，请重新登录");
		}
		if (s.account.active == null) {
			return status(2, "您还没有激活设备");
		}
		Car car = car(s.account.active);
		return putFence(car, s, str(fence, "FenceID").isEmpty(), fence, car.areas);
	}

	// ---------------------------------------------------------------- helpers

	/** A dialog on the phone: msgtype 2, action 4, code 131073, devicetype 1. */
	private void notice(Session s, String description) {
		if (s != null) {
			send(s.address, 2, 1, ++matchid, 131073, 4, status(2, description), s.identify);
		}
	}

	private void reply(Request r, JsonObject context) {
		send(r.from, r.msgtype, r.devicetype == 3 ? 3 : 1, r.matchid, r.code, 1, context, r.identify);
	}

	private void send(InetSocketAddress to, int msgtype, int devicetype, int matchid, int code, int action,
			JsonObject context, String identify) {
		JsonObject body = new JsonObject();
		body.addProperty("ver", "V1.1.2");
		body.addProperty("msgtype", msgtype);
		body.addProperty("devicetype", devicetype);
		body.addProperty("matchid", matchid);
		body.addProperty("businesscode", code);
		body.addProperty("action", action);
		body.add("context", context);
		body.addProperty("identify", identify);
		server.send(body, to);
	}

	private static JsonObject status(int status, String description) {
		JsonObject c = new JsonObject();
		c.addProperty("Status", status);
		c.addProperty("Description", description);
		return c;
	}

	/** 0 activated car online, 1 offline, 3 none activated. */
	private int deviceStatus(Account account) {
		if (account.active == null) {
			return 3;
		}
		return car(account.active).online ? 0 : 1;
	}

	private JsonArray deviceList(Account account) {
		JsonArray list = new JsonArray();
		for (String id : account.devices) {
			JsonObject d = new JsonObject();
			d.addProperty("DeviceID", id);
			d.addProperty("DeviceName", car(id).deviceName);
			d.addProperty("DeviceStatus", id.equals(account.active) ? 0 : 1);
			list.add(d);
		}
		return list;
	}

	private Car car(String deviceId) {
		return cars.computeIfAbsent(deviceId, id -> {
			Car car = new Car();
			car.deviceId = id;
			car.deviceName = id;
			return car;
		});
	}

	private Car carAt(InetSocketAddress address) {
		for (Car car : cars.values()) {
			if (address.equals(car.address)) {
				return car;
			}
		}
		return null;
	}

	private String ownerOf(String deviceId) {
		for (Account a : accounts.values()) {
			if (a.devices.contains(deviceId)) {
				return a.phone;
			}
		}
		return null;
	}

	/** Sessions of the accounts that bound the car (or, with activeOnly, activated it). */
	private List<Session> sessionsOf(Car car, boolean activeOnly) {
		List<Session> list = new ArrayList<>();
		for (Session s : sessions.values()) {
			if (activeOnly ? car.deviceId.equals(s.account.active) : s.account.devices.contains(car.deviceId)) {
				list.add(s);
			}
		}
		return list;
	}

	private JsonObject findPark(Account account, String abnormalId) {
		for (JsonObject park : parks) {
			if (str(park, "AbnormalID").equals(abnormalId) && account.devices.contains(str(park, "DeviceID"))) {
				return park;
			}
		}
		return null;
	}

	private String date(JsonObject context) {
		String given = str(context, "CreateDate");
		return given.isEmpty() ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) : given;
	}

	private String hex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02x", x));
		}
		return sb.toString();
	}

	private static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", x));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/** Numbers may come as numbers or as text (pagerows is sent as "10"). */
	private static int num(JsonObject o, String key) {
		JsonElement e = o.get(key);
		try {
			return e == null || e.isJsonNull() ? 0 : (int) e.getAsDouble();
		} catch (RuntimeException ex) {
			return 0;
		}
	}
}
