// A stand-in for the business server the phone talks to (map core-net.md 6.1). It runs inside the
// network namespace srv (192.168.43.2, stubs/lan-up.sh), started by stubs/server/run.sh, and keeps
// everything in memory: accounts, sessions, captchas, bound devices, cars logged in, fences and
// parking records (Business.java). This file holds the UDP transport and its framing.
//
// UDP 8359, integers 4-byte little-endian:
//   data       00 "V1.0" 00 msgId(4) msgType(1) len(4) JSON(len, UTF-8) FF
//   ack        00 "V1.0" 01 msgId(4) 00 00000000 FF
//   heartbeat  01 id(4) FF            -> reply 02 status FF
// Every data frame received is acked with its msgId; every frame sent gets a new msgId.

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

public class BusinessServer {
	static final int PORT = 8359;
	/** The phone takes a datagram of at most 2048 bytes, so a JSON body of at most 2032. */
	static final int MAX_JSON = 2032;
	static final byte[] VERSION = "V1.0".getBytes(StandardCharsets.US_ASCII);

	private final DatagramSocket socket;
	private int msgId = 0;

	BusinessServer(DatagramSocket socket) {
		this.socket = socket;
	}

	public static void main(String[] args) throws Exception {
		String captchaDir = System.getenv().getOrDefault("CAPTCHA_DIR", "target/captcha");
		DatagramSocket socket = new DatagramSocket(PORT);
		socket.setSoTimeout(1000);
		BusinessServer server = new BusinessServer(socket);
		Business business = new Business(server, captchaDir);

		// The HTTP listener (the paths the phone asks on these hosts); its handlers lock business
		// as this loop does.
		new WebServer(business).start();

		System.out.println("business server stand-in: UDP " + PORT + ", captchas in " + captchaDir);
		byte[] buffer = new byte[4096];
		while (true) {
			DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
			try {
				socket.receive(packet);
				synchronized (business) {
					server.onPacket(business, packet);
				}
			} catch (SocketTimeoutException e) {
				// no traffic this second
			} catch (Exception e) {
				e.printStackTrace();
			}
			synchronized (business) {
				business.tick(System.currentTimeMillis());
			}
		}
	}

	private void onPacket(Business business, DatagramPacket packet) throws Exception {
		byte[] b = packet.getData();
		int n = packet.getLength();
		InetSocketAddress from = (InetSocketAddress) packet.getSocketAddress();
		if (n == 6 && b[0] == 1 && b[5] == (byte) 0xFF) {
			int status = business.onHeartbeat(from, leInt(b, 1));
			sendRaw(new byte[] { 2, (byte) status, (byte) 0xFF }, from);
			return;
		}
		if (n < 16 || b[0] != 0 || b[1] != VERSION[0] || b[2] != VERSION[1] || b[3] != VERSION[2]
				|| b[4] != VERSION[3] || b[n - 1] != (byte) 0xFF) {
			System.out.println("?? " + from + " dropped a frame of " + n + " bytes");
			return;
		}
		int kind = b[5];
		int id = leInt(b, 6);
		int msgType = b[10];
		int len = leInt(b, 11);
		if (kind == 1) {
			business.onAck(from, id);
			return;
		}
		if (kind != 0 || len != n - 16) {
			System.out.println("?? " + from + " dropped a frame: kind " + kind + ", len " + len + " of " + n);
			return;
		}
		sendRaw(frame(1, id, new byte[0]), from);
		if (msgType == 0) {
			String json = new String(b, 15, len, StandardCharsets.UTF_8);
			System.out.println("<- " + from + " " + json);
			business.onMessage(json, from);
		}
	}

	/** Sends one JSON message as a data frame with a new msgId. */
	void send(JsonObject body, InetSocketAddress to) {
		byte[] json = body.toString().getBytes(StandardCharsets.UTF_8);
		if (json.length > MAX_JSON) {
			System.out.println("!! " + json.length + " bytes of JSON: the phone drops more than " + MAX_JSON);
		}
		if (++msgId > 100000) {
			msgId = 1;
		}
		System.out.println("-> " + to + " " + body);
		sendRaw(frame(0, msgId, json), to);
	}

	private static byte[] frame(int kind, int id, byte[] json) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0);
		out.writeBytes(VERSION);
		out.write(kind);
		out.writeBytes(le(id));
		out.write(0);
		out.writeBytes(le(json.length));
		out.writeBytes(json);
		out.write(0xFF);
		return out.toByteArray();
	}

	private void sendRaw(byte[] bytes, InetSocketAddress to) {
		try {
			socket.send(new DatagramPacket(bytes, bytes.length, to));
		} catch (Exception e) {
			System.out.println("!! send to " + to + ": " + e);
		}
	}

	private static byte[] le(int v) {
		return new byte[] { (byte) v, (byte) (v >>> 8), (byte) (v >>> 16), (byte) (v >>> 24) };
	}

	private static int leInt(byte[] b, int at) {
		return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8 | (b[at + 2] & 0xFF) << 16 | (b[at + 3] & 0xFF) << 24;
	}
}
