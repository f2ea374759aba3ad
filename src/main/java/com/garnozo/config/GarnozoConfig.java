package com.garnozo.config;

import com.google.gson.annotations.SerializedName;
import com.garnozo.instruction.bean.ActivityInstruction;
import com.garnozo.instruction.bean.KeyCodeInstruction;
import com.garnozo.instruction.bean.NavigationInstruction;
import com.garnozo.instruction.bean.ReceiveBroadcastInstruction;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 自动化配置文件的实体类,对应于在youshi.cfg中配置的字段
 * <p/>
 * 字段的JSON键名由@SerializedName指定
 */
public class GarnozoConfig {
	public static final String VERSION = "V1.0";//优视配置类的版本号
	@SerializedName("e")
	private String name;//配置文件的名称
	@SerializedName("f")
	private String path;//配置文件的路径
	public static final int DEFAULT_VALUE = 0;//默认值

	@SerializedName("c")
	private ArrayList<String> whiteList;
	@SerializedName("d")
	private ArrayList<String> blackList;

	@SerializedName("h")
	private HashMap<String, KeyCodeInstruction> keyCodeInstructions;//KeyCode指令类
	@SerializedName("i")
	private NavigationInstruction navigationInstruction;//NAVIGATION指令类
	@SerializedName("j")
	private HashMap<String, ActivityInstruction> activityInstructions;//ActivityInstruction指令类
	@SerializedName("m")
	private HashMap<String, ReceiveBroadcastInstruction> receiveBroadcastInstructions;//ReceiveBroadcastInstruction指令类
	/**
	 * Gson leaves int fields at 0 when their key is absent. Object, list and map fields stay null.
	 */
	@SerializedName("k")
	private int startDelay;
	@SerializedName("l")
	private int endDelay;
	@SerializedName("g")
	private int retryCount;
	@SerializedName("a")
	private int connectMode;//连接方式，0时启动心跳线程


	/**
	 * Returns the held map itself, so changes made by the caller alter this config.
	 */
	public HashMap<String, ReceiveBroadcastInstruction> getReceiveBroadcastInstructions() {
		return receiveBroadcastInstructions;
	}

	public void setReceiveBroadcastInstructions(
			HashMap<String, ReceiveBroadcastInstruction> receiveBroadcastInstructions) {
		this.receiveBroadcastInstructions = receiveBroadcastInstructions;
	}

	public int getStartDelay() {
		return startDelay;
	}

	public void setStartDelay(int startDelay) {
		this.startDelay = startDelay;
	}

	public int getEndDelay() {
		return endDelay;
	}

	public void setEndDelay(int endDelay) {
		this.endDelay = endDelay;
	}

	public ArrayList<String> getWhiteList() {
		return whiteList;
	}

	public void setWhiteList(ArrayList<String> whiteList) {
		this.whiteList = whiteList;
	}

	/**
	 * 获取keyCode指令类
	 *
	 * @return 返回keyCode指令类
	 */
	public HashMap<String, KeyCodeInstruction> getKeyCodeInstructions() {
		return keyCodeInstructions;
	}

	/**
	 * 设置keyCode指令类
	 *
	 * @param keyCodeInstructions keyCode指令类
	 */
	public void setKeyCodeInstructions(HashMap<String, KeyCodeInstruction> keyCodeInstructions) {
		this.keyCodeInstructions = keyCodeInstructions;
	}

	/**
	 * 获取NAVIGATION指令类
	 *
	 * @return 返回NAVIGATION指令类
	 */
	public NavigationInstruction getNavigationInstruction() {
		return navigationInstruction;
	}

	/**
	 * 设置NAVIGATION指令类
	 *
	 * @param navigationInstruction NAVIGATION指令
	 */
	public void setNavigationInstruction(NavigationInstruction navigationInstruction) {
		this.navigationInstruction = navigationInstruction;
	}

	/**
	 * 获取ActivityInstruction指令类
	 *
	 * @return 返回ActivityInstruction指令类
	 */
	public HashMap<String, ActivityInstruction> getActivityInstructions() {
		return activityInstructions;
	}

	/**
	 * 设置ActivityInstruction指令类
	 *
	 * @param activityInstructions ActivityInstruction指令类
	 */
	public void setActivityInstructions(HashMap<String, ActivityInstruction> activityInstructions) {
		this.activityInstructions = activityInstructions;
	}

	/**
	 * 获取优视配置类的版本号
	 *
	 * @return 优视配置类的版本号
	 */
	public static String getVersion() {
		return VERSION;
	}

	/**
	 * 获取本配置文件中keyCode、Activity与Navigation指令的名称
	 *
	 * @return 返回指令名的列表
	 */
	public ArrayList<String> getAllInstructionNames() {
		// Order is: keyCode names first, then activity names, then "Navigation" if a navigation
		// instruction exists. Broadcast instructions are not listed, and duplicates across maps
		// are kept. For example, keyCode {"back"}, activity {"home"} and navigation present give
		// ["back", "home", "Navigation"].
		ArrayList<String> list = new ArrayList<String>();
		// A map that is null, as when a config lacks key h or j, contributes no names.
		if (keyCodeInstructions != null) {
			for (String instructionName : keyCodeInstructions.keySet()) {
				list.add(instructionName);
			}
		}
		if (activityInstructions != null) {
			for (String instructionName : activityInstructions.keySet()) {
				list.add(instructionName);
			}
		}
		if (navigationInstruction != null) {
			list.add("Navigation");
		}
		return list;
	}

	/**
	 * 获取此配置文件的名称
	 *
	 * @return 返回配置文件的名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * 设置此配置文件的名称
	 *
	 * @param name 配置文件的名称
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 获取此配置文件的路径
	 *
	 * @return 配置文件的路径
	 */
	public String getPath() {
		return path;
	}


	/**
	 * 此配置文件的路径
	 *
	 * @param path 路径
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * get blacklist
	 *
	 * @return blacklist
	 */
	public ArrayList<String> getBlackList() {
		return blackList;
	}

	/**
	 * get retry count
	 *
	 * @return retry count
	 */
	public int getRetryCount() {
		return retryCount;
	}

	/**
	 * get connect mode
	 *
	 * @return connect mode
	 */
	public int getConnectMode() {
		return connectMode;
	}

	/**
	 * set blacklist
	 *
	 * @param blackList blacklist
	 */
	public void setBlackList(ArrayList<String> blackList) {
		this.blackList = blackList;
	}

	/**
	 * set retry count
	 *
	 * @param retryCount retry count
	 */
	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

}
