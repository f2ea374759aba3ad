/*
 * Exchanges framed UDP datagrams on port 8359 with the host named by ServerManager.config, with
 * acknowledgement and retransmission. Outgoing data packets, acks and heartbeats are built by
 * sender tasks and run on outQueue. A ReceiveThread binds the shared socket whenever a network is
 * present and hands each datagram to a PacketParser on inQueue. The parser acks data packets,
 * suppresses repeats through "process-" cache entries, and clears "send-" entries when the peer's
 * ack arrives. RetryTask resends every cached "send-" packet until it is cleared. Subclasses
 * receive delivered text through onMessage and heartbeat replies through onHeartResponse.
 */
package com.garnozo.socket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.garnozo.bussiness.thread.BusinessTask;
import com.garnozo.cache.DiskCache;
import com.garnozo.env.ServerManager;
import com.garnozo.log.Logger;
import com.garnozo.socket.bean.DeveloperOptionsBean;
import com.garnozo.task.TaskExecutor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;

public abstract class LanBroadcastClient {
	public static final int NETWORK_WIFI = 1;
	public static final int NETWORK_MOBILE = 2;
	public static final int NETWORK_CMNET = 3;
	private Context context;

	private static final int PORT = 8359;
	private static final int BUFFER_SIZE = 2048;
	private static final int STATE_START = 0;
	private static final int STATE_FLAG_NEG = 1;
	private static final int STATE_HEADER = 2;
	private static final int STATE_BODY_PREP = 3;
	private static final int STATE_FLAG_ZERO = 4;
	private static final int STATE_VERSION = 5;
	private static final int STATE_MSG_TYPE = 6;
	private static final int STATE_ACK_TYPE = 7;
	private static final int STATE_ACK_BYTE = 8;
	private static final int STATE_CLOSE = 9;

	/**
	 * Fixed non-body size of a data packet: flag 1 + version 4 + status 1 + id 4 + type 1 + length
	 * 4 + trailer 1 = 16.
	 */
	private static final int HEADER_LENGTH = 16;
	private static byte[] FLAG_ZERO = new byte[1];
	private static byte[] FLAG_ONE = new byte[] { 1 };
	private static byte[] FLAG_MINUS_ONE = new byte[] { -1 };
	private static byte[] PAD_ZERO = new byte[1];
	private static final byte[] ZERO_FLAG_ALT = new byte[1];
	private static final byte[] ONE_FLAG_ALT = new byte[] { 1 };
	private DatagramSocket socket = null;
	private String protocolVersion = "V1.0";
	private int sequence = 0;
	private ReceiveThread receiveThread;
	private DiskCache cache;

	/**
	 * Cache keys of sent packets still waiting for the peer's ack; cacheSentPacket and
	 * clearSentPacket lock on this list.
	 */
	private ArrayList<String> pendingSendKeys = new ArrayList();

	/**
	 * Cache keys of received message ids already delivered, so that a resent packet is acked but
	 * not passed to onMessage again.
	 */
	private ArrayList<String> pendingProcessKeys = new ArrayList();

	/**
	 * The cache is initialised before the receive thread starts, because parsing a packet reads
	 * and writes cache entries.
	 */
	LanBroadcastClient(Context context) {
		this.context = context;
		this.cache = DiskCache.get(context.getCacheDir());
		this.cache.init();

		this.outQueue = new TaskExecutor(1);

		this.inQueue = new TaskExecutor(1);

		this.receiveThread = new ReceiveThread();
		this.receiveThread.start();
	}

	/**
	 * Returns 0 when there is no usable network, which makes the receive thread wait. A mobile
	 * connection (type 0) with null or empty extra info also yields 0; "cmnet" in any case gives
	 * NETWORK_CMNET; any other extra info gives NETWORK_MOBILE.
	 */
	public int getNetworkType() {
		ConnectivityManager connectivityManager = (ConnectivityManager) this.context
				.getSystemService("connectivity");
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		int networkType = 0;
		if (networkInfo != null) {
			int nType = networkInfo.getType();
			if (nType == 0) {
				String extraInfo = networkInfo.getExtraInfo();
				if ((extraInfo != null) && (!extraInfo.isEmpty())) {
					extraInfo = extraInfo.toLowerCase();

					if (extraInfo.equals("cmnet")) {
						networkType = NETWORK_CMNET;
					} else {
						networkType = NETWORK_MOBILE;
					}
				}
			} else if (nType == ConnectivityManager.TYPE_WIFI) {
				networkType = NETWORK_WIFI;
			}
		}
		return networkType;
	}

	private TaskExecutor outQueue;
	private TaskExecutor inQueue;

	public void sendMessage(String message) {
		enqueueMessage(message, true);
	}

	public void enqueueMessage(String message, boolean ack) {
		MessageSender sender = new MessageSender(message, ack);
		this.outQueue.execute(sender);
	}

	public void enqueueAck(int messageId) {
		StatusSender sender = new StatusSender(messageId);
		this.outQueue.execute(sender);
	}

	public void stop() {
		if (this.receiveThread != null) {
			this.receiveThread.stopRunning();
			this.receiveThread = null;
		}
		if (this.socket != null) {
			this.socket.close();
			this.socket = null;
		}
	}

	public abstract void onMessage(final String message);

	public abstract void onHeartResponse(final byte status);

	/**
	 * Little-endian encoding; for example, 258 becomes {2, 1, 0, 0}.
	 */
	private byte[] intToLeBytes(int value) {
		byte[] ret = new byte[4];
		for (int i = 0; i < 4; i++) {
			ret[i] = ((byte) (value >>> i * 8));
		}
		return ret;
	}

	/**
	 * Ids run from 1 to 100001: after 100001 has been returned, the next call resets to 0 and
	 * returns 1.
	 */
	private synchronized int nextSequence() {
		if (this.sequence > 100000) {
			this.sequence = 0;
		}
		return ++this.sequence;
	}

	/**
	 * The key is added to the pending list before the bytes are cached, so RetryTask can find it
	 * once the bytes are stored.
	 */
	private void cacheSentPacket(int sequenceId, byte[] cnt) {
		String key = "send-" + sequenceId;
		synchronized (this.pendingSendKeys) {
			this.pendingSendKeys.add(key);
		}
		this.cache.put(key, cnt);
	}

	/**
	 * Called when the peer acks this id; removing both the key and the bytes ends retransmission
	 * of the packet.
	 */
	private void clearSentPacket(int sequenceId) {
		String key = "send-" + sequenceId;
		synchronized (this.pendingSendKeys) {
			if (this.pendingSendKeys.contains(key)) {
				this.pendingSendKeys.remove(key);
				this.cache.remove(key);
			}
		}
	}

	/**
	 * Returns false once the cached bytes are gone, which tells RetryTask to drop the key.
	 */
	private boolean retransmit(String key) {
		byte[] cnt = this.cache.getBytes(key);
		if (cnt == null) {
			return false;
		}
		MessageSender sender = new MessageSender(cnt);
		this.outQueue.execute(sender);
		return true;
	}

	/**
	 * The value itself is never read; only whether the entry still exists matters, and 30 is
	 * passed to the cache as its lifetime.
	 */
	private void markProcessing(int sequenceId) {
		String key = "process-" + sequenceId;
		this.pendingProcessKeys.add(key);
		this.cache.put(key, "process", 30);
	}

	/**
	 * True while a "process-" entry for this id is still cached, meaning the message was delivered
	 * recently and this copy is a resend.
	 */
	private boolean isProcessPending(int sequenceId) {
		String key = "process-" + sequenceId;
		if (this.cache.getString(key) == null) {
			if (this.pendingProcessKeys.contains(key)) {
				this.pendingProcessKeys.remove(key);
			}
			return false;
		}
		return true;
	}

	/**
	 * Same check as isProcessPending, but takes the full key as it is stored in
	 * pendingProcessKeys.
	 */
	private boolean hasProcessCache(String key) {
		if (this.cache.getString(key) == null) {
			if (this.pendingProcessKeys.contains(key)) {
				this.pendingProcessKeys.remove(key);
			}
			return false;
		}
		return true;
	}

	/**
	 * Builds a 6-byte heartbeat packet: flag 1, the id in little-endian order, and a trailing -1.
	 * Send success (0) or failure (1) is recorded through DeveloperOptionsBean.setStatus.
	 */
	class StatusSender extends BusinessTask {
		private byte[] packetBytes;

		public StatusSender(int messageId) {
			ByteArrayOutputStream stream = null;
			try {
				stream = new ByteArrayOutputStream();
				stream.reset();
				stream.write(LanBroadcastClient.FLAG_ONE);
				stream.write(LanBroadcastClient.this.intToLeBytes(messageId));
				stream.write(LanBroadcastClient.FLAG_MINUS_ONE);
				stream.flush();
				this.packetBytes = stream.toByteArray();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		@Override
		public void run() {
			try {
				InetAddress DesIP = InetAddress.getByName(ServerManager.config.getHost());
				DeveloperOptionsBean.setHost(DesIP.toString());
				DatagramPacket dps = new DatagramPacket(this.packetBytes, this.packetBytes.length, DesIP, 8359);

				LanBroadcastClient.this.socket.send(dps);
				DeveloperOptionsBean.setStatus(0);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.log("1", "process:" + e.getMessage());
				DeveloperOptionsBean.setStatus(1);
			} finally {
				// The bytes are released after one attempt, so each StatusSender sends only once.
				this.packetBytes = null;
			}

		}
	}

	/**
	 * Data packet layout: 0, "V1.0", status 0, sequence id, type 0, body length, body bytes, -1. A
	 * 2-byte body therefore gives an 18-byte packet.
	 */
	class MessageSender extends BusinessTask {
		private byte[] packetBytes;

		public MessageSender(String message, boolean ack) {
			ByteArrayOutputStream stream = null;
			try {
				int sequenceId = LanBroadcastClient.this.nextSequence();
				byte[] msgBytes = message.getBytes();
				stream = new ByteArrayOutputStream();
				stream.reset();
				stream.write(LanBroadcastClient.FLAG_ZERO);
				stream.write(LanBroadcastClient.this.protocolVersion.getBytes());
				stream.write(LanBroadcastClient.ZERO_FLAG_ALT);
				stream.write(LanBroadcastClient.this.intToLeBytes(sequenceId));
				stream.write(LanBroadcastClient.PAD_ZERO);
				stream.write(LanBroadcastClient.this.intToLeBytes(msgBytes.length));
				stream.write(msgBytes);
				stream.write(LanBroadcastClient.FLAG_MINUS_ONE);
				stream.flush();
				this.packetBytes = stream.toByteArray();
				// Only packets sent with ack requested are cached, so only these are resent by
				// RetryTask.
				if (ack) {
					LanBroadcastClient.this.cacheSentPacket(sequenceId, this.packetBytes);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

		}

		/**
		 * Used for retransmission: the cached bytes keep their original sequence id, so the
		 * receiver can recognise and skip repeats.
		 */
		public MessageSender(byte[] packet) {
			this.packetBytes = packet;
		}

		@Override
		public void run() {
			try {
				InetAddress DesIP = InetAddress.getByName(ServerManager.config.getHost());
				Logger.log(2, "adds:" + DesIP);
				DeveloperOptionsBean.setHost(DesIP.toString());
				DatagramPacket dps = new DatagramPacket(this.packetBytes, this.packetBytes.length, DesIP, 8359);

				LanBroadcastClient.this.socket.send(dps);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.log("1", "process:" + e.getMessage());
			}

		}
	}

	/**
	 * Acks a received data packet with the same header and status 1 and an empty body, giving 16
	 * bytes; the peer matches it by messageId.
	 */
	class AckSender extends BusinessTask {
		private int messageId = -1;

		public AckSender(int messageId) {
			this.messageId = messageId;
		}

		@Override
		public void run() {
			ByteArrayOutputStream stream = null;

			try {
				stream = new ByteArrayOutputStream();
				stream.reset();
				stream.write(LanBroadcastClient.FLAG_ZERO);
				stream.write(LanBroadcastClient.this.protocolVersion.getBytes());
				stream.write(LanBroadcastClient.ONE_FLAG_ALT);
				stream.write(LanBroadcastClient.this.intToLeBytes(this.messageId));
				stream.write(LanBroadcastClient.PAD_ZERO);
				stream.write(LanBroadcastClient.this.intToLeBytes(0));
				stream.write(LanBroadcastClient.FLAG_MINUS_ONE);
				stream.flush();
				byte[] packetBytes = stream.toByteArray();
				InetAddress DesIP = InetAddress.getByName(ServerManager.config.getHost());
				Log.e("LANBroadcast", "send ack");
				DatagramPacket dps = new DatagramPacket(packetBytes, packetBytes.length, DesIP, 8359);

				LanBroadcastClient.this.socket.send(dps);
			} catch (Exception e) {
				Logger.log("1", "send err " + e.getMessage());
				e.printStackTrace();
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			}

		}
	}

	/**
	 * Rebinds the socket after every receive failure. While no network is present it checks again
	 * every 3 seconds.
	 */
	private class ReceiveThread extends Thread {
		public volatile boolean running = true;

		public void stopRunning() {
			this.running = false;
		}

		@Override
		public void run() {
			System.out.println("LANBroadcast start recv");
			while (true) {
				if (!this.running)
					return;
				if (LanBroadcastClient.this.getNetworkType() == 0) {
					try {
						sleep(3000L);
						Logger.log("1", "getNetworkType() == 0 sleep 3");
					} catch (InterruptedException e1) {
						e1.printStackTrace();
						Logger.log("1", "sleep:");
					}

				} else {
					try {
						// If binding fails, socket stays null, receive() throws on the next line,
						// and the outer loop tries again.
						LanBroadcastClient.this.socket = new DatagramSocket(8359);
						Logger.log("1", "mDatagramSocket init success");
					} catch (SocketException e2) {
						e2.printStackTrace();
						Logger.log("1", "err " + e2.getMessage());
					}
					try {
						while (this.running) {
							// A new buffer for each datagram is required, because the parser reads
							// its buffer later on inQueue while this thread is already receiving
							// the next one.
							byte[] buffer = new byte[2048];
							DatagramPacket dps = new DatagramPacket(buffer, buffer.length);
							LanBroadcastClient.this.socket.receive(dps);
							PacketParser t1 = new PacketParser(buffer);
							LanBroadcastClient.this.inQueue.execute(t1);
							Log.i("1", "length:" + buffer.length);
						}
					} catch (Exception e) {
						e.printStackTrace();
						Logger.log("1", "recv reun" + e.getMessage());
					}
					try {
						if (LanBroadcastClient.this.socket != null) {
							LanBroadcastClient.this.socket.close();
						}
					} catch (Exception e3) {
						e3.printStackTrace();
						Logger.log("1", "recv reun" + e3.getMessage());
					} finally {
						// Setting socket to null here lets the next pass of the outer loop bind a
						// new socket.
						LanBroadcastClient.this.socket = null;
					}
				}
			}
		}
	}

	/**
	 * State machine over one datagram. Data and ack packets move through states 0, 5, 8, 7, 6, 2,
	 * 3, 1, 4; heartbeat replies move through 0, 9, 1, 4. State 4 dispatches the result.
	 */
	class PacketParser extends BusinessTask {
		private int packetLength = 0;
		private int parseState = 0;

		private ByteArrayInputStream inputStream;

		public PacketParser(byte[] packetDatas) {
			this.packetLength = packetDatas.length;

			this.inputStream = new ByteArrayInputStream(packetDatas);
		}

		// Walks the datagram field by field; any read error ends the parse.
		@Override
		public void run() {
			if (this.inputStream != null) {
				int messageId = 0;
				int msgLength = 0;
				byte[] msgBytes = null;
				int ret = 0;
				byte msgType = 0;
				int isFlagMinusOne = 1;
				byte statusByte = 0;
				byte[] flagZeroByte = new byte[1];
				byte[] heartStatus = new byte[1];
				try {
					// Every state either sets the next state or clears this flag. State 4 also
					// clears it, so the loop ends after one dispatch or at the first unexpected
					// byte.
					while (isFlagMinusOne != 0) {
						switch (this.parseState) {
						case 0:
							ret = 0;
							flagZeroByte = new byte[1];
							this.inputStream.read(flagZeroByte, 0, 1);

							// Flag 0 starts a data or ack packet, and flag 2 starts a heartbeat
							// reply; any other value ends the parse.
							if (flagZeroByte[0] == 0) {
								this.parseState = 5;
								msgLength = 0;
							} else if (flagZeroByte[0] == 2) {
								this.parseState = 9;
							} else {
								isFlagMinusOne = 0;
							}
							break;
						case 1:
							ret = 0;
							flagZeroByte = new byte[1];
							this.inputStream.read(flagZeroByte, 0, 1);

							if (flagZeroByte[0] == -1) {
								this.parseState = 4;
							} else {
								isFlagMinusOne = 0;
							}
							break;
						case 2:
							ret = 0;
							flagZeroByte = new byte[4];
							ret = this.inputStream.read(flagZeroByte, 0, 4);
							System.out.println("mRecvType: ret" + ret);
							for (int i = 0; i < 4; i++) {
								msgLength |= (flagZeroByte[i] & 0xFF) << i * 8;
							}
							System.out.println("len " + msgLength);
							// packetLength is the full 2048-byte receive buffer, so bodies of up
							// to 2032 bytes pass this check.
							if (this.packetLength < msgLength + 16) {
								isFlagMinusOne = 0;
							} else {
								msgBytes = new byte[msgLength];
								this.parseState = 3;
							}

							break;
						case 3:
							this.parseState = 1;
							this.inputStream.read(msgBytes, 0, msgLength);

							break;
						// Status 0 is incoming data, status 1 is the peer's ack of a packet sent
						// here, and -1 (set in state 9) is a heartbeat reply.
						case 4:
							isFlagMinusOne = 0;
							if (statusByte == 0) {
								LanBroadcastClient.AckSender sender = LanBroadcastClient.this
										.new AckSender(messageId);
								LanBroadcastClient.this.outQueue.execute(sender);
								Log.e("1", new String(msgBytes));
								// The ack goes out even for repeats. Only messages of type 0 that
								// are not already pending are delivered, and markProcessing then
								// refreshes the entry.
								if (!LanBroadcastClient.this
										.isProcessPending(messageId)) {
									try {
										System.out.println("asdasdasdsad");
										if (msgType == 0) {
											LanBroadcastClient.this
													.onMessage(new String(
															msgBytes));
										}
									} catch (Exception e1) {
										e1.printStackTrace();
									}
								}
								LanBroadcastClient.this
										.markProcessing(messageId);
							} else if (statusByte == 1) {
								LanBroadcastClient.this
										.clearSentPacket(messageId);
							} else if (statusByte == -1)
								LanBroadcastClient.this
										.onHeartResponse(heartStatus[0]);

							break;
						// The 4 bytes must equal protocolVersion; a packet with any other version
						// is dropped.
						case 5:
							ret = 0;
							flagZeroByte = new byte[4];
							this.inputStream.read(flagZeroByte, 0, 4);

							if (LanBroadcastClient.this.protocolVersion
									.equals(new String(flagZeroByte)))
								this.parseState = 8;
							else {
								isFlagMinusOne = 0;
							}

							break;
						case 6:
							ret = 0;
							flagZeroByte = new byte[1];
							this.inputStream.read(flagZeroByte, 0, 1);

							if (flagZeroByte[0] < 2) {
								this.parseState = 2;
								msgType = flagZeroByte[0];
							} else {
								isFlagMinusOne = 0;
							}
							System.out.println("msgtype " + flagZeroByte[0]);
							break;
						case 7:
							this.parseState = 6;
							ret = 0;
							flagZeroByte = new byte[4];
							ret = this.inputStream.read(flagZeroByte, 0, 4);
							System.out.println("mRecvType: ret" + ret);
							for (int j = 0; j < 4; j++)
								messageId |= (flagZeroByte[j] & 0xFF) << j
										* 8;
							break;
						// Only status 0 or 1 is accepted. Because the byte is signed, values 0x80
						// to 0xFF read as negative and also pass the < 2 test.
						case 8:
							this.parseState = 7;
							flagZeroByte = new byte[1];
							this.inputStream.read(flagZeroByte, 0, 1);

							if (flagZeroByte[0] < 2)
								statusByte = flagZeroByte[0];
							else
								isFlagMinusOne = 0;
							break;
						// Reads the 1-byte heartbeat status, then goes to state 1 to check the -1
						// trailer before dispatching.
						case 9:
							this.parseState = 1;
							this.inputStream.read(heartStatus, 0, 1);

							statusByte = -1;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (this.inputStream != null)
						try {
							this.inputStream.close();
							this.inputStream = null;
						} catch (IOException e) {
							e.printStackTrace();
						}
				}
			}
		}
	}

	/**
	 * Each pass waits 2 seconds, removes expired process keys, then resends every pending packet.
	 */
	class RetryTask extends BusinessTask {
		private boolean running = true;

		public RetryTask() {
		}

		public void stop() {
			this.running = false;
		}

		@Override
		public void run() {
			while (true) {
				if (!this.running) {
					return;
				}
				try {
					Thread.sleep(2000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// hasProcessCache removes an expired key itself, so the index only moves forward
				// when the key is kept.
				for (int index = 0; index < LanBroadcastClient.this.pendingProcessKeys
						.size();) {
					String key = (String) LanBroadcastClient.this.pendingProcessKeys
							.get(index);
					if (!LanBroadcastClient.this.hasProcessCache(key)) {
						continue;
					}
					index++;
				}

				// A key whose cached bytes are gone is removed here; otherwise its packet is
				// queued again and the index advances.
				for (int index = 0; index < LanBroadcastClient.this.pendingSendKeys
						.size();) {
					String key = (String) LanBroadcastClient.this.pendingSendKeys
							.get(index);

					if (LanBroadcastClient.this.retransmit(key))
						index++;
					else
						LanBroadcastClient.this.pendingSendKeys.remove(index);
				}
			}
		}
	}
}
