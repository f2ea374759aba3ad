/*
 * Keeps one process-wide set of host, device ID, identify, description and status values in static
 * fields, so every caller reads and writes the same copy and no instance is needed.
 */
package com.garnozo.socket.bean;

public class DeveloperOptionsBean {
    /**
     * Static, so a later setHost replaces the value for every reader at once.
     */
    private static String host;
    private static String deviceId;
    private static String identify;
    private static String description;
    /**
     * status starts at 1, while every string field starts null until its setter is called.
     */
    private static int status = 1;

    public static int getStatus() {
        return status;
    }

    public static void setStatus(int status) {
        DeveloperOptionsBean.status = status;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static void setDeviceId(String deviceId) {
        DeveloperOptionsBean.deviceId = deviceId;
    }

    public static String getHost() {
        return host;
    }

    public static void setHost(String host) {
        DeveloperOptionsBean.host = host;
    }

    public static String getIdentify() {
        return identify;
    }

    public static void setIdentify(String identify) {
        DeveloperOptionsBean.identify = identify;
    }

    public static String getDescription() {
        return description;
    }

    public static void setDescription(String description) {
        DeveloperOptionsBean.description = description;
    }
}
