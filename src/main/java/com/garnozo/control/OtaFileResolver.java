/*
 * Maps a request token to a local file for the CachePathResolver on the given port. "updateCar"
 * maps to examplecar.apk in the app files directory, and any token starting with "OTAUpdate-" maps
 * to update.zip in the OTA folder. Anything else maps to carStatusManager's cache file.
 */
package com.garnozo.control;

import java.io.File;
import java.io.IOException;

import com.garnozo.download.CachePathResolver;
import com.garnozo.util.StorageUtil;

class OtaFileResolver extends CachePathResolver {

    final DeviceManager.FileServerStartTask owner;

    OtaFileResolver(DeviceManager.FileServerStartTask task, int port) throws IOException {
        super(port);
        this.owner = task;
    }

    @Override
    protected String getFilePath(String token) {
        if ("updateCar".equals(token)) {
            return owner.deviceManager.context.getFilesDir().getAbsoluteFile() + "/examplecar.apk";
        }
        // A null token gets past the equals check but throws a NullPointerException here.
        if (token.startsWith("OTAUpdate-")) {
            return StorageUtil.getOtaFolder() + File.separator + "update.zip";
        }
        return owner.deviceManager.carStatusManager.getCacheFile(token).getPath();
    }

    @Override
    protected String getMimeType(String path) {
        return "";
    }
}
