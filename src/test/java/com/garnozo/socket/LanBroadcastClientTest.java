package com.garnozo.socket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.garnozo.cache.DiskCache;
import com.garnozo.env.BusinessServerConfig;
import com.garnozo.env.ServerConfig;
import com.garnozo.env.ServerManager;
import com.garnozo.socket.bean.Body;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The business-server frames (core-net 6.1) through LanBroadcastClient's own encoder and parser.
 * The client binds UDP 8359 and the server host is 127.0.0.1, so what the client sends comes back
 * to itself; a second socket on 127.0.0.1 plays the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LanBroadcastClientTest {

	static class TestClient extends LanBroadcastClient {
		volatile int network;
		final LinkedBlockingQueue<String> messages = new LinkedBlockingQueue<String>();
		final LinkedBlockingQueue<Byte> heartStatus = new LinkedBlockingQueue<Byte>();
		final LinkedBlockingQueue<Integer> heartbeatIds = new LinkedBlockingQueue<Integer>();

		TestClient(Context context, int network) {
			super(context);
			this.network = network;
		}

		@Override
		public int getNetworkType2() {
			return network;
		}

		@Override
		public void enqueueAck(int messageId) {
			heartbeatIds.add(messageId);
			super.enqueueAck(messageId);
		}

		@Override
		public void onMessage(String message) {
			messages.add(message);
		}

		@Override
		public void onHeartResponse(byte status) {
			heartStatus.add(status);
		}
	}

	private final Context context = RuntimeEnvironment.getApplication();
	private ServerConfig savedConfig;
	private TestClient client;

	@Before
	public void setUp() {
		savedConfig = ServerManager.config;
		ServerManager.config = new BusinessServerConfig() {
			@Override
			public String getHost() {
				return "127.0.0.1";
			}
		};
	}

	@After
	public void tearDown() {
		if (client != null) {
			client.stop();
		}
		ServerManager.config = savedConfig;
		Body.setIndentify("");
	}

	@Test
	public void framesGoBothWaysAndTheReceiveRulesHold() throws Exception {
		client = new TestClient(context, LanBroadcastClient.NETWORK_WIFI);
		DatagramSocket server = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
		try {
			// heartbeat reply 02 status FF; repeated until the client has bound 8359
			Byte status = null;
			for (int i = 0; i < 50 && status == null; i++) {
				send(server, new byte[] { 2, 1, -1 });
				status = client.heartStatus.poll(100, TimeUnit.MILLISECONDS);
			}
			assertEquals(Byte.valueOf((byte) 1), status);
			send(server, new byte[] { 2, -1, -1 });
			assertEquals(Byte.valueOf((byte) -1), client.heartStatus.poll(5, TimeUnit.SECONDS));

			// a data frame the client writes, parsed by the client; its ack then clears the unsent copy
			String json = "{\"msgtype\":0,\"action\":0,\"businesscode\":65537,\"context\":{\"Phone\":\"中文\"}}";
			client.new MessageSender(json, true);
			DiskCache cache = DiskCache.get(context.getCacheDir());
			byte[] frame = cache.getBytes("send-1");
			assertArrayEquals(dataFrame(1, 0, json.getBytes()), frame);
			send(server, frame);
			assertEquals(json, client.messages.poll(5, TimeUnit.SECONDS));
			for (int i = 0; i < 50 && cache.getBytes("send-1") != null; i++) {
				Thread.sleep(100);
			}
			assertNull(cache.getBytes("send-1"));

			// server frames: delivered once per msgId, only msgType 0, only len <= 2032
			send(server, dataFrame(1001, 0, "{\"a\":1}".getBytes()));
			send(server, dataFrame(1001, 0, "{\"a\":1}".getBytes()));
			send(server, dataFrame(1002, 1, "{\"b\":1}".getBytes()));
			send(server, dataFrame(1003, 0, new byte[2033]));
			send(server, dataFrame(1004, 0, "{\"c\":1}".getBytes()));
			assertEquals("{\"a\":1}", client.messages.poll(5, TimeUnit.SECONDS));
			assertEquals("{\"c\":1}", client.messages.poll(5, TimeUnit.SECONDS));
			assertNull(client.messages.poll(300, TimeUnit.MILLISECONDS));
		} finally {
			server.close();
		}
	}

	@Test
	public void heartbeatCarriesTheIdentifyPrefix() throws Exception {
		client = new TestClient(context, 0);
		SocketManager manager = SocketManager.getInstance(message -> { });
		Field clientField = SocketManager.class.getDeclaredField("client");
		clientField.setAccessible(true);
		Object saved = clientField.get(manager);
		clientField.set(manager, client);
		Body.setIndentify("89abcdef0123456789abcdef01234567");

		manager.sendHeartbeat();
		clientField.set(manager, saved);

		int id = client.heartbeatIds.poll(1, TimeUnit.SECONDS);
		assertEquals(0x89abcdef, id);
		Field bytes = LanBroadcastClient.StatusSender.class.getDeclaredField("packetBytes");
		bytes.setAccessible(true);
		assertArrayEquals(new byte[] { 1, (byte) 0xef, (byte) 0xcd, (byte) 0xab, (byte) 0x89, -1 },
				(byte[]) bytes.get(client.new StatusSender(id)));
	}

	// 00 "V1.0" kind 00 msgId msgType len body FF, integers little-endian
	private static byte[] dataFrame(int msgId, int msgType, byte[] body) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0);
		out.write('V');
		out.write('1');
		out.write('.');
		out.write('0');
		out.write(0);
		writeLe(out, msgId);
		out.write(msgType);
		writeLe(out, body.length);
		out.write(body, 0, body.length);
		out.write(0xFF);
		return out.toByteArray();
	}

	private static void writeLe(ByteArrayOutputStream out, int value) {
		for (int i = 0; i < 4; i++) {
			out.write(value >>> (i * 8));
		}
	}

	private static void send(DatagramSocket server, byte[] data) throws Exception {
		server.send(new DatagramPacket(data, data.length, InetAddress.getByName("127.0.0.1"), 8359));
	}
}
