package com.garnozo.car;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.garnozo.bean.DeviceBean;
import com.garnozo.bean.HttpFile;
import com.garnozo.bussiness.BusinessProcessor;
import com.garnozo.bussiness.listener.BusinessListener;
import com.garnozo.bussiness.listener.DeviceCallback;
import com.garnozo.bussiness.listener.FileProvider;
import com.garnozo.bussiness.listener.Notifier;
import com.garnozo.bussiness.listener.ResultHandler;
import com.garnozo.bussiness.thread.BusinessTask;
import com.garnozo.control.AppContext;
import com.garnozo.control.AppController;
import com.garnozo.instruction.FileCallback;
import com.garnozo.socket.SocketManager;
import com.garnozo.socket.bean.Body;
import com.garnozo.socket.bean.BusinessResultInfo;
import com.garnozo.util.DeviceInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

/**
 * The car app's part around the car end (AppController): a folder of sample photos and videos as the
 * watched storage, plain stand-ins for the car app's listeners (each prints the call; the photo
 * command answers with a sample photo), the login to the business server as a car (devicetype 3),
 * then the car keeps running for -Dcar.seconds (0 or unset: until killed).
 * Run inside the car namespace (192.168.43.1) by stubs/car-up.sh; not one of the unit tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CarExample {
	static final double LAT = 22.543, LNG = 114.057; // where this car stands

	final Gson gson = new Gson();
	AppController car;
	File folder;

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// the car's hotspot counts as Wi-Fi, or the server socket never opens
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// the car's screen setting, which the search answer reports
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
		folder = makeSamples(new File(app.getFilesDir(), "DCIM"));

		car = AppController.getInstance(app);
		car.setCmdListener(stub(BusinessListener.class));
		car.setStatusListener(stub(Notifier.class));
		car.setEventListener(stub(ResultHandler.class));
		car.setBussinessCallback(stub(DeviceCallback.class));
		car.setFileCallback(stub(FileCallback.class));
		car.setFileListener(stub(FileProvider.class));

		// The whitelist (config key c) names the car's card; here the sample folder stands for it:
		// once the first scan is done, the storage "mounts" and the watcher scans the whitelist again.
		CountDownLatch scanned = new CountDownLatch(1);
		AppContext.getInstance().addListener(new BusinessTask() {
			@Override
			public void run2() {
				scanned.countDown();
			}
		});
		scanned.await();
		ArrayList<String> whiteList = new ArrayList<>();
		whiteList.add(folder.getPath());
		car.getDeviceConfig().setWhiteList(whiteList);
		app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(folder)));
		shadowOf(Looper.getMainLooper()).idle();

		// the file server on 9999 comes up with the server socket; then log in as a car
		while (!listening()) {
			tick();
		}
		car.sendDeviceInfo();
		// the car shows its id as a QR code; here it is written where the phone's tests read it
		java.nio.file.Files.write(java.nio.file.Paths.get("target", "car", "device-id"),
				DeviceInfo.getUniqueDeviceId(app).getBytes("US-ASCII"));
		System.out.println("car up: " + DeviceInfo.getUniqueDeviceId(app) + " sharing " + folder);

		long seconds = Long.getLong("car.seconds", 0);
		long end = seconds > 0 ? System.currentTimeMillis() + seconds * 1000 : Long.MAX_VALUE;
		while (System.currentTimeMillis() < end) {
			tick();
		}
		System.out.println("car down");
	}

	/** The main looper follows the clock: the car end's timers are Handlers on it. */
	static void tick() throws InterruptedException {
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	static boolean listening() {
		try (Socket s = new Socket("127.0.0.1", 9999)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Three small JPEGs and four videos of a few bytes (the phone's delete test takes 3 and 4). */
	static File makeSamples(File dir) throws Exception {
		dir.mkdirs();
		for (int i = 1; i <= 3; i++) {
			BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 64; x++) {
				for (int y = 0; y < 48; y++) {
					image.setRGB(x, y, new Color(x * 4, y * 5, i * 80).getRGB());
				}
			}
			ImageIO.write(image, "jpg", new File(dir, "photo-" + i + ".jpg"));
		}
		for (int i = 1; i <= 4; i++) {
			Files.write(new File(dir, "video-" + i + ".mp4").toPath(), ("sample video " + i).getBytes("UTF-8"));
		}
		return dir;
	}

	/** A stand-in for one of the car app's listeners: prints each call, answers where the car must. */
	@SuppressWarnings("unchecked")
	<T> T stub(Class<T> type) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			if (method.getDeclaringClass() == Object.class) {
				return method.invoke(this, args);
			}
			StringBuilder call = new StringBuilder(type.getSimpleName() + "." + method.getName() + "(");
			for (int i = 0; args != null && i < args.length; i++) {
				call.append(i > 0 ? ", " : "").append(args[i] instanceof DeviceBean || args[i] == null ? args[i] : gson.toJson(args[i]));
			}
			System.out.println("car: " + call + ")");
			switch (method.getName()) {
			case "onTakePhoto":
			case "onShutdown":
			case "onNavigation":
			case "onLocationQuery":
			case "onUpgrade":
				answerServer((BusinessResultInfo) args[0]);
				return null;
			case "getFile":
				return new LanRequest((Integer) args[0]);
			case "accept":
				return true;
			default:
				return null;
			}
		});
	}

	/** The answer (action 3) to a server push, with the push's code. */
	void answerServer(BusinessResultInfo push) {
		JsonObject in = push.getContext() != null && push.getContext().isJsonObject()
				? push.getContext().getAsJsonObject() : new JsonObject();
		JsonObject out = new JsonObject();
		out.addProperty("Status", 0);
		out.addProperty("Description", "ok");
		switch (push.getBusinesscode()) {
		case 262145: // photograph
			HttpFile photo = samplePhoto();
			JsonObject file = new JsonObject();
			file.addProperty("Url", photo.getPath());
			file.addProperty("FileName", photo.getFileName());
			JsonArray files = new JsonArray();
			files.add(file);
			out.add("File", files);
			out.add("PhotographID", in.get("PhotographID"));
			break;
		case 65538: // position
			out.addProperty("lat", LAT);
			out.addProperty("lng", LNG);
			break;
		case 458754: // OTA: nothing newer here; a confirm is taken as done
			out.addProperty("OTAStatus", "ota_update".equals(in.has("Type") ? in.get("Type").getAsString() : "") ? 2 : 4);
			out.addProperty("DeviceID", DeviceInfo.getUniqueDeviceId(RuntimeEnvironment.getApplication()));
			out.add("URL", in.get("URL"));
			out.add("FileName", in.get("FileName"));
			break;
		}
		Body answer = new Body();
		answer.setBusinesscode(push.getBusinesscode());
		answer.setAction((byte) 3);
		answer.setMsgtype((byte) 1);
		answer.setContext(out);
		SocketManager.getInstance(null).send(answer);
	}

	HttpFile samplePhoto() {
		return car.buildFileState().getFiles(0).get(0);
	}

	/** A phone's request over the LAN (bussiness_request), by its msgtype. */
	class LanRequest extends BusinessProcessor {
		final int msgtype;

		LanRequest(int msgtype) {
			this.msgtype = msgtype;
		}

		@Override
		protected void prepare() {
		}

		@Override
		protected JsonElement execute(JsonElement context) {
			System.out.println("car: LAN " + msgtype + " " + context);
			JsonObject in = context.getAsJsonObject();
			JsonObject out = new JsonObject();
			switch (msgtype) {
			case 262145: // instruction
				String type = in.has("Type") ? in.get("Type").getAsString() : "";
				if ("Photograph".equals(type)) {
					out.addProperty("Type", "Photograph");
					out.add("mFile", gson.toJsonTree(samplePhoto()));
				} else if ("brightess".equals(type) || "volume".equals(type)) {
					out.addProperty("Type", type + "_response");
					out.add("percent", in.get("percent"));
				} else if ("ota_update".equals(type)) { // nothing newer here
					out.addProperty("Type", "ota_update_response");
					out.addProperty("OTAStatus", 2);
					out.addProperty("DeviceID", DeviceInfo.getUniqueDeviceId(RuntimeEnvironment.getApplication()));
				} else {
					return null;
				}
				break;
			case 262146: // delete files
				ArrayList<String> ids = new ArrayList<>();
				in.getAsJsonArray("mDelFileList").forEach(id -> ids.add(id.getAsString()));
				car.removeFiles(ids);
				out.add("mDelFileList", in.get("mDelFileList"));
				out.addProperty("Status", 0);
				break;
			default: // 262147 navigation: the car app drives there
				out.addProperty("Status", 0);
			}
			return out;
		}

		@Override
		protected void release() {
		}
	}
}
