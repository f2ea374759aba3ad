package com.garnozo.config;

import com.garnozo.env.ServerConfig;
import com.garnozo.env.ServerManager;

/**
 * ServerManager.config under the names the track screens use; ServerManager.setEnvironment keeps
 * both equal to it.
 */
public class AppConfig {
	public static ServerConfig config = ServerManager.config;
	public static ServerConfig serverInfo = ServerManager.config;
}
