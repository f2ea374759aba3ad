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
import com.garnozo.bussiness.bean.BrightnessRequest;
import com.garnozo.bussiness.bean.BrightnessResponse;
import com.garnozo.bussiness.bean.DeleteFileResponse;
import com.garnozo.bussiness.bean.InstructionResponse;
import com.garnozo.bussiness.bean.OTAUpdateComfirmInstruction;
import com.garnozo.bussiness.bean.OtaUpdateResponse;
import com.garnozo.bussiness.bean.VolumeResponse;
import com.garnozo.bussiness.listener.BusinessListener;
import com.garnozo.bussiness.listener.DeviceCallback;
import com.garnozo.bussiness.listener.FileProvider;
import com.garnozo.bussiness.listener.Notifier;
import com.garnozo.bussiness.listener.ResultHandler;
import com.garnozo.bussiness.thread.BusinessTask;
import com.garnozo.control.AppContext;
import com.garnozo.control.AppController;
import com.garnozo.instruction.CommandConstants;
import com.garnozo.instruction.FileCallback;
import com.garnozo.socket.SocketManager;
import com.garnozo.socket.bean.Body;
import com.garnozo.socket.bean.BusinessResultInfo;
import com.garnozo.socket.bean.GarnoZoLocationResultBean;
import com.garnozo.socket.bean.PhotographContent;
import com.garnozo.util.DeviceInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

/**
 * The car app's part around the car end (AppController): sample photos and videos as the watched
 * storage, a media player that plays any source, plain stand-ins for the car app's listeners (each
 * prints the call; the answers the car must give are built below); once the car end has logged in to
 * the business server by itself, the car keeps running for -Dcar.seconds (0 or unset: until killed).
 * Run inside the car namespace (192.168.43.1) by stubs/car-up.sh; not one of the unit tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CarExample {
	static final double LAT = 22.543, LNG = 114.057; // where this car stands

	final Gson gson = new Gson();
	AppController car;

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
		File folder = makeSamples(new File(app.getFilesDir(), "DCIM"));
		// the car's audio output: its media player plays any source it is given, as a three-minute track
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));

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
			public void run() {
				scanned.countDown();
			}
		});
		scanned.await();
		car.getDeviceConfig().setWhiteList(new ArrayList<>(List.of(folder.getPath())));
		app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(folder)));

		// the car end logs in by itself (its file server on 9999 is up by then)
		while (Body.Identify.isEmpty()) {
			tick();
		}
		// the car shows its id as a QR code; here it is written where the phone's tests read it
		Files.write(new File("target/car/device-id").toPath(), DeviceInfo.getUniqueDeviceId(app).getBytes("US-ASCII"));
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
			case "getFile": // a phone's request over the LAN (bussiness_request), by its msgtype
				return new BusinessProcessor() {
					@Override
					protected void prepare() {
					}

					@Override
					protected JsonElement execute(JsonElement context) {
						return answerLan((Integer) args[0], context);
					}

					@Override
					protected void release() {
					}
				};
			case "accept":
				return true;
			default:
				return null;
			}
		});
	}

	/** The answer (action 3) to a server push, with the push's code. */
	void answerServer(BusinessResultInfo push) {
		JsonElement out = gson.toJsonTree(new GarnoZoLocationResultBean()); // Status 0: done
		switch (push.getBusinesscode()) {
		case 262145: // photograph: the push's PhotographID and the photo (which the phone reads as a FileInfo)
			out = gson.toJsonTree(gson.fromJson(push.getContext(), PhotographContent.class));
			out.getAsJsonObject().add("File", gson.toJsonTree(new HttpFile[] { samplePhoto() }));
			break;
		case 65538: // position
			out.getAsJsonObject().addProperty("lat", LAT);
			out.getAsJsonObject().addProperty("lng", LNG);
			break;
		case 458754: // OTA
			out = gson.toJsonTree(ota(push.getContext()));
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

	/** OTA: the server's package is offered (3) until the car has one (then 2); a confirm fetches it (4). */
	OtaUpdateResponse ota(JsonElement context) {
		OTAUpdateComfirmInstruction in = gson.fromJson(context, OTAUpdateComfirmInstruction.class);
		OtaUpdateResponse out = new OtaUpdateResponse();
		out.setDeviceID(DeviceInfo.getUniqueDeviceId(RuntimeEnvironment.getApplication()));
		out.setURL("http://download.service.example/ota/update.zip");
		out.setFileName("update.zip");
		out.setOTAStatus(new File("target/car/update.zip").exists() ? 2 : 3);
		if (CommandConstants.OTA_UPDATE_CONFIRM.equals(in.getType())) {
			try {
				byte[] got = new URL(in.getURL()).openStream().readAllBytes();
				Files.write(new File("target/car", in.getFileName()).toPath(), got);
				System.out.println("car: OTA package " + in.getFileName() + ", " + got.length + " bytes");
				out.setOTAStatus(4);
			} catch (Exception e) {
				System.out.println("car: OTA package not fetched: " + e);
				out.setOTAStatus(1);
			}
		}
		return out;
	}

	/** The answer to a phone's request over the LAN, by its msgtype; null: none. */
	JsonElement answerLan(int msgtype, JsonElement context) {
		System.out.println("car: LAN " + msgtype + " " + context);
		switch (msgtype) {
		case 262145: // instruction
			BrightnessRequest in = gson.fromJson(context, BrightnessRequest.class);
			switch (String.valueOf(in.getType())) {
			case CommandConstants.PHOTOGRAPH:
				InstructionResponse photo = new InstructionResponse();
				photo.setType(CommandConstants.PHOTOGRAPH);
				photo.setmFile(samplePhoto());
				return gson.toJsonTree(photo);
			case CommandConstants.BRIGHTNESS:
				BrightnessResponse brightness = new BrightnessResponse();
				brightness.setPercent(in.getPercent());
				return gson.toJsonTree(brightness);
			case CommandConstants.VOLUME:
				VolumeResponse volume = new VolumeResponse();
				volume.setPercent(in.getPercent());
				return gson.toJsonTree(volume);
			case CommandConstants.OTA_UPDATE:
			case CommandConstants.OTA_UPDATE_CONFIRM:
				return gson.toJsonTree(ota(context));
			default:
				return null;
			}
		case 262146: // delete files
			DeleteFileResponse deleted = gson.fromJson(context, DeleteFileResponse.class); // the ids asked for
			car.removeFiles(deleted.getmDelFileList());
			return gson.toJsonTree(deleted);
		default: // 262147 navigation: the car app drives there
			return gson.toJsonTree(new GarnoZoLocationResultBean());
		}
	}
}
