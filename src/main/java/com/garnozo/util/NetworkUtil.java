/*
 * Finds this device's IPv4 address by walking the network interfaces. getWifiIpInfo first checks
 * the interfaces named wlan0 or ap0, then any interface with a 192.168.43. address, and returns
 * the address with its broadcast address, or null if none matches. getIpAddress falls back to
 * getLocalIpAddress, which looks only at wlan0 and returns "" when nothing matches. getNetmask
 * turns a prefix length into dotted form, and no state is kept between calls.
 */
package com.garnozo.util;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

import org.apache.http.conn.util.InetAddressUtils;

import com.garnozo.log.Logger;

public class NetworkUtil {
	/**
	 * Returns a new instance every time; the class has no fields to share.
	 */
	public static NetworkUtil getInstance() {
		return new NetworkUtil();
	}

	/**
	 * 本机在车机热点上的IP，车机用它来取手机上的文件
	 */
	public String getIpAddress() {
		IpInfo ipInfo = getWifiIpInfo();
		return ipInfo != null ? ipInfo.getIp() : getLocalIpAddress();
	}

	/**
	 * 获取wlan0上的本机IPv4地址
	 */
	public static String getLocalIpAddress(){  
	    try {  
	            
	        // Returns the first non-loopback IPv4 address on wlan0 in enumeration order; a
	        // SocketException or no match yields "".
	        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) 
	        {  
	            NetworkInterface intf = en.nextElement();  
	            Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
	            intf.getInterfaceAddresses();
	            for (; enumIpAddr.hasMoreElements();) 
	            {  
	                InetAddress inetAddress = enumIpAddr.nextElement();  
					if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())&&intf.getName().equals("wlan0")) {
						return inetAddress.getHostAddress();
					}
	            }  
	        }                 
	        } catch (SocketException ex) 
	        {  
	            Logger.log("lumo", "获取本地ip地址失败");  
	            ex.printStackTrace();
	        }         
	    return "";  
	}


		/**
		 * @description 获取热点地址信息
		 * @return IpInfo
		 */
		public static IpInfo getWifiIpInfo() {
			IpInfo ipInfo = null;
			try {
				// First pass: only wlan0 or ap0 are checked, and the first non-loopback IPv4
				// address found wins.
				for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
					NetworkInterface intf = en.nextElement();
					if (intf.getName().equals("wlan0") || intf.getName().equals("ap0"))
					{
						List<InterfaceAddress> interfaceAddresses = intf.getInterfaceAddresses();
						for (int index = 0; index < interfaceAddresses.size(); index++) 
						{
							InterfaceAddress interfaceAddress = interfaceAddresses.get(index);
							InetAddress inetAddress = interfaceAddress.getAddress();
							if (!inetAddress.isLoopbackAddress()) {
								if (InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
									ipInfo = new IpInfo();
						    		ipInfo.setIp(inetAddress.getHostAddress());
						    		ipInfo.setBroadcast(interfaceAddress.getBroadcast().getHostAddress());
						    		Logger.log( "<<<<<<>>>>>>>>>>>>>", interfaceAddress.getBroadcast().getHostAddress());
						    		return ipInfo;
								}
							}
						}
					}
					
				}
				// The second pass runs only when the first found nothing, and it accepts any
				// interface whose address begins with 192.168.43.
				for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
					NetworkInterface intf = en.nextElement();
						List<InterfaceAddress> interfaceAddresses = intf.getInterfaceAddresses();
						for (int index = 0; index < interfaceAddresses.size(); index++) 
						{
							InterfaceAddress interfaceAddress = interfaceAddresses.get(index);
							InetAddress inetAddress = interfaceAddress.getAddress();
							if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress()) && inetAddress.getHostAddress().startsWith("192.168.43.")) {
									ipInfo = new IpInfo();
						    		ipInfo.setIp(inetAddress.getHostAddress());
						    		ipInfo.setBroadcast(interfaceAddress.getBroadcast().getHostAddress());
						    		Logger.log( "<<<<<<>>>>>>>>>>>>>", interfaceAddress.getBroadcast().getHostAddress());
						    		return ipInfo;
							}
						}
					
				}
			} catch (SocketException ex) {
				Logger.log("lumo", "获取本地ip地址失败");
				ex.printStackTrace();
			}
			// Still null here when neither pass matched or the interface enumeration threw.
			return ipInfo;
		}

		/**
		 * 根据子网掩码长度获取掩码
		 * @param prefixLength 子网掩码长度
		 */
		public static String getNetmask(int prefixLength) {
			String netmask = "";
			// Shifts all-ones left by the number of host bits, e.g. 24 gives 0xFFFFFF00. Java uses
			// only the low five bits of an int shift distance, so prefixLength 0 shifts by 0 and
			// yields 255.255.255.255.
			int initmask = (int)(0xFFFFFFFF << (32 - prefixLength));
			
			int[] mask = new int[4];
			
			for(int i = 0; i < mask.length; i++) {
				// Byte i counted from the low end goes into slot 3 - i, so 0xFFFFFF00 gives {255,
				// 255, 255, 0}. The & 0xFF drops the sign bits carried in by the arithmetic shift.
				mask[mask.length - 1 - i] = (initmask >> (i * 8)) & 0xFF;
			}
			
			netmask += mask[0];
			for (int i = 1; i < mask.length; i++) {
				netmask += "." + mask[i];
			}
		    
			return netmask;
		}
}
