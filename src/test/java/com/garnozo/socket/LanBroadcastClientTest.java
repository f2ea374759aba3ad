package com.garnozo.socket;

import static com.garnozo.phone.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import com.garnozo.phone.ServerSessionTest;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.socket.bean.Body;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The receive rules of the phone's business-server socket (core-net 6.1): a data frame reaches the
 * screens once per msgId (a resent frame is dropped while its "process-" entry lives, 30 s), and
 * only with msgType 0 and a body of at most 2032 bytes. The business server stand-in sends no frame
 * twice, so a socket here sends the frames to the phone's UDP 8359.
 */
@RunWith(RobolectricTestRunner.class)
public class LanBroadcastClientTest {

	@Test
	public void resentTypedAndOversizedFramesAreDropped() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		com.garnozo.phone.Screens.onWifi();
		List<String> got = new CopyOnWriteArrayList<>();
		BusManager.getInstance(app).addActivityListener(Robolectric.buildActivity(Activity.class).setup().get(), got::add);
		String a = reply(1), c = reply(3);
		try (DatagramSocket server = new DatagramSocket()) {
			// sent again until the phone has bound 8359
			waitFor(() -> send(server, 1001, 0, a.getBytes()) && !got.isEmpty());
			send(server, 1001, 0, a.getBytes());
			send(server, 1002, 1, reply(2).getBytes());
			send(server, 1003, 0, new byte[2033]);
			send(server, 1004, 0, c.getBytes());
			waitFor(() -> got.size() > 1);
			Thread.sleep(300);
			assertEquals(List.of(a, c), got);
		}
	}

	private static String reply(int code) {
		return "{\"msgtype\":1,\"businesscode\":" + code + ",\"action\":1,\"context\":{\"Status\":0},\"identify\":\""
				+ Body.Identify + "\"}";
	}

	/** A data frame to the phone's UDP 8359. */
	private static boolean send(DatagramSocket server, int msgId, int msgType, byte[] body) {
		byte[] data = ServerSessionTest.RawClient.frame(msgId, msgType, body);
		try {
			server.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), 8359));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		return true;
	}
}
