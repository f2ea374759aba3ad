/*
 * Owns one UDP socket bound to port 9999, which is also the destination port of every send. Sends
 * run as tasks on a queue. A receiver thread reads packets and hands each text, with its sender
 * address, to onMessage on a second queue. close ends the thread and the socket, and the thread
 * reports onStopped when its loop exits. Any send or receive failure closes the socket.
 */
package com.garnozo.lan.base;

import com.google.gson.JsonSyntaxException;
import com.garnozo.bussiness.thread.BusinessTask;
import com.garnozo.log.Logger;
import com.garnozo.task.TaskExecutor;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

/**
 * UDP广播基类
 *  发送和接受广播的能力
 * 
 */
abstract class UdpBroadcastBase {
    private static final int PORT = 9999;
    /**
     * 5120 bytes; DatagramSocket.receive cuts longer datagrams to this size.
     */
    private static final int BUFFER_SIZE = 5 * 1024;
    protected static final String TAG = "LANBroadcast";
    
    /**
     * UDP广播socket
     */
    private DatagramSocket socket = null;
    
    private  ReceiverThread receiver = null;
    
    /**
     * 发送队列
     */
    private TaskExecutor sendQueue   = new TaskExecutor(5);
    
    /**
     * 接收队列
     */
    private TaskExecutor receiveQueue = new TaskExecutor(5);
    
    /**
     * 广播基类
     */
    public UdpBroadcastBase() {
    }
    
    /**
     * 发送广播
     *  
     * @param message
     * @param ip 广播的地址
     */
    public void send(String message, String ip) {
    	Logger.log(TAG, "send");
        SendTask task = new SendTask(message, ip);
        sendQueue.submit(task);
    }
    
    /**
     * 是否开启
     * 
     * @return
     */
    public boolean isOpen() {
        // Open means a socket exists; close sets it back to null.
        return socket != null;
    }
    
    /**
     * 启动
     */
    protected synchronized void start() {
        try {
        	Logger.log(TAG, "LANBroadcast init");
            // Binding fails if port 9999 is already in use; the socket is then closed and
            // onStopped reports the stop.
            socket = new DatagramSocket(PORT);
            receiver = new ReceiverThread();
            receiver.start();
        } catch (SocketException e) {
            e.printStackTrace();
            try {
                this.close();
                onStopped();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
    
    /**
     * 关闭部分
     */
    public synchronized void close() {
    	
    	// Quitting the thread before closing the socket means the exception from the blocked
    	// receive ends the loop instead of leading to another pass.
    	if (receiver != null) {
			receiver.quit();
			receiver = null;
		}
    	
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    /**
     * 处理接收到的消息的事件
     *  
     * @param data
     * @param ip
     */
    protected abstract void onMessage(String data, String ip);

    
    /**
     * 处理停止事件
     */
    protected abstract void onStopped();
    
    /**
     * 接收处理Task
     *
     */
    class ReceivedMessageTask extends BusinessTask {
        private String address;
        private String message;

        public ReceivedMessageTask(String message, String address) {
            this.address = address;
            this.message = message;
        }

        @Override
        public void run() {
            try {
                // Exceptions from onMessage, including JSON parse errors, are caught here and go
                // no further.
                onMessage(message, address);
            }catch (JsonSyntaxException e){
            	 Logger.log("asdad<><>><", "erer");
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 发送处理Task
     *
     */
    class SendTask extends BusinessTask {
        private String address;
        private String message;

        public SendTask(String message, String address) {
            this.address = address;
            this.message = message;
        }

        @Override
        public void run() {
            try {
                // address may be a single host or the broadcast address from getLocalId.
                InetAddress ia = InetAddress.getByName(address);
                Logger.log(TAG, address);
                Logger.log(TAG, message);
                DatagramPacket packet = new DatagramPacket(
                        message.getBytes("UTF-8"), message.getBytes().length, ia, PORT);
                socket.send(packet);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed send closes the socket, which also ends the receiver thread.
                close();
            }

        }
    }

    /**
	 * 接收线程
	 */
	private class ReceiverThread extends Thread {
		/**
		 * Cleared by quit from close and checked once per received packet.
		 */
		public boolean running = true;

		public void quit() {
			running = false;
		}

		@Override
		public void run() {
			System.out.println("LANBroadcast start recv");
			while (running) {
				// A fresh zero-filled buffer for each packet lets the first 0 byte mark the end of
				// the data.
				byte[] buffer = new byte[BUFFER_SIZE];
	            StringBuffer sb = new StringBuffer();
	            try {
	                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
	                socket.receive(packet);

	                // 读到第一个0字节为止，缓冲区中没有0字节时长度记为0
	                int len = 0;
	                // Example: a packet "ab" leaves len = 2. A packet filling all 5120 bytes with
	                // no 0 byte gives len = 0, so an empty message is passed on.
	                while (true) {
	                    if (len >= BUFFER_SIZE) {
	                        len = 0;
	                        break;
	                    }
	                    if (buffer[len] == 0) {
	                        break;
	                    }
	                    sb.append((char) buffer[len]);
	                    len++;
	                }

	                String msg = new String(buffer, 0, len, "UTF-8");
	
	                msg = new String(buffer, 0, len, "UTF-8");
	                Logger.log(TAG, "收到广播消息：" + msg);
	
	                // The sender's address is passed on as ip, which subclasses use for replies
	                // and link checks.
	                ReceivedMessageTask task = new ReceivedMessageTask(msg, packet.getAddress().getHostAddress());
	                receiveQueue.submit(task);
	   
	            } catch (Exception e) {
					e.printStackTrace();
					// A receive error closes the socket, and since close also quits this thread,
					// the loop ends and onStopped runs.
					close();
	            }
			}
			onStopped();
		}
	}
}
