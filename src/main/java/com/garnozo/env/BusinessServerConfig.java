package com.garnozo.env;

public class BusinessServerConfig extends ServerConfig {
	@Override
	public String getDataServiceUrl() {
		return "http://" + resolveHost(ServerConstants.BUSINESS_HOST) + ":"
				+ ServerConstants.PORT_DATA;
	}

	@Override
	public String getWebUrl() {
		return "http://" + resolveHost(ServerConstants.BUSINESS_HOST) + ":"
				+ ServerConstants.PORT_BUSINESS;
	}

	@Override
	public String getFileServiceUrl() {
		return "http://" + resolveHost(ServerConstants.THIRDPARTY_HOST)
				+ ":" + ServerConstants.PORT_BUSINESS;
	}

	@Override
	public String getStatisticsUrl() {
		return "http://" + resolveHost(ServerConstants.JC_HOST) + ":"
				+ ServerConstants.PORT_WEB;
	}

	@Override
	public String getLogcatUrl() {
		return "http://" + resolveHost(ServerConstants.LOGCAT_HOST) + ":"
				+ ServerConstants.PORT_LOGCAT;
	}

	/**
	 * getHost and getDomain return the bare host name, not the resolveHost result.
	 */
	@Override
	public String getHost() {
		return ServerConstants.BUSINESS_HOST;
	}

	@Override
	public String getPort() {
		return ServerConstants.PORT_BUSINESS;
	}

	@Override
	public String getDomain() {
		return ServerConstants.BUSINESS_HOST;
	}
}
