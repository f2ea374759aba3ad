package com.garnozo.env;

import java.net.InetAddress;

/**
 * One server environment: the host, port and base URLs that BusinessServerConfig and
 * TestServerConfig fill in from ServerConstants.
 */
public abstract class ServerConfig {
	public abstract String getDataServiceUrl();

	public abstract String getWebUrl();

	public abstract String getFileServiceUrl();

	public abstract String getStatisticsUrl();

	public abstract String getLogcatUrl();

	public abstract String getHost();

	public abstract String getPort();

	public abstract String getDomain();

	// 更新检查用 Web 地址
	public String getServerUrl() {
		return getWebUrl();
	}

	// 日志上传用数据服务地址
	public String getDataServerUrl() {
		return getDataServiceUrl();
	}

	// chaus_dataservice 与 mspro/thirdparty 页面的地址
	public String getBaseUrl() {
		return getDataServiceUrl();
	}

	// 轨迹页面再自行解析这个主机名
	public String getServerAddress() {
		return getHost();
	}

	/**
	 * Turns a host name into its IP address text; the name itself when it cannot be resolved.
	 */
	protected String resolveHost(String host) {
		try {
			return InetAddress.getByName(host).getHostAddress();
		} catch (Exception e) {
			return host;
		}
	}
}
