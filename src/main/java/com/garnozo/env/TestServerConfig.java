package com.garnozo.env;

/**
 * Every URL uses TEST_HOST. Only the data service uses PORT_DATA; all others share PORT_WEB.
 * getHost and getDomain return the host without resolveHost.
 */
public class TestServerConfig extends ServerConfig {
    @Override
	public String getDataServiceUrl() {
		return "http://" + resolveHost(ServerConstants.TEST_HOST)
		+ ":" + ServerConstants.PORT_DATA;
	}

    @Override
	public String getWebUrl() {
		return "http://" + resolveHost(ServerConstants.TEST_HOST)
		+ ":" + ServerConstants.PORT_WEB;
	}

    @Override
	public String getFileServiceUrl() {
		return "http://" + resolveHost(ServerConstants.TEST_HOST)
		+ ":" + ServerConstants.PORT_WEB;
	}

    @Override
	public String getStatisticsUrl() {
		return "http://" + resolveHost(ServerConstants.TEST_HOST)
		+ ":" + ServerConstants.PORT_WEB;
	}

    @Override
	public String getLogcatUrl() {
		return "http://" + resolveHost(ServerConstants.TEST_HOST)
		+ ":" + ServerConstants.PORT_WEB;
	}

    @Override
    public String getHost() {
        return ServerConstants.TEST_HOST;
    }

    @Override
    public String getPort() {
        return ServerConstants.PORT_WEB;
    }

    @Override
    public String getDomain() {
        return ServerConstants.TEST_HOST;
    }
}
