/*
 * Decodes JSON instruction responses from DeviceManager by instruction code and response type, and
 * updates the current device, the OTA and file-select listeners, or the cached file selection. The
 * first case carries brightness, volume, OTA and file-select replies; the second carries delete
 * results.
 */
package com.garnozo.phone.bus;

import android.util.Log;

import com.google.gson.JsonElement;
import com.garnozo.bean.DeviceBean;
import com.garnozo.bussiness.bean.BrightnessResponse;
import com.garnozo.bussiness.bean.DeleteFileResponse;
import com.garnozo.bussiness.bean.InstructionResponse;
import com.garnozo.bussiness.bean.VolumeResponse;
import com.garnozo.bussiness.listener.MessageHandler;

class InstructionResponseHandler implements MessageHandler {
	final BusManager owner;

	InstructionResponseHandler(BusManager owner) {
		this.owner = owner;
	}

	@Override
	public void onMessage(int instruction, JsonElement jsonStr) {
		Log.e("aa", owner.gson.toJson(jsonStr));
		Log.e("aa", " " + instruction);
		switch (instruction) {
		case 262145:
			// Parsed first into the generic response only to read its type, then parsed again into
			// the specific response class for that type.
			InstructionResponse response = owner.gson.fromJson(jsonStr, InstructionResponse.class);
			Log.e("aa", "getType:" + response.getType());
			if ("brightess_response".equals(response.getType())) {
				DeviceBean currentDevice = owner.getCurrentDevice();
				BrightnessResponse children1 = owner.gson.fromJson(jsonStr, BrightnessResponse.class);
				// With no linked device, the parsed brightness is discarded.
				if (null != currentDevice) {
					currentDevice.setBrightness(children1.getPercent());
				}
			} else if ("volume_response".equals(response.getType())) {
				DeviceBean currentDevice = owner.getCurrentDevice();
				VolumeResponse children = owner.gson.fromJson(jsonStr, VolumeResponse.class);
				if (null != currentDevice) {
					currentDevice.setVolume(children.getPercent());
				}
			} else if ("ota_update_response".equals(response.getType())) {
				Log.i("aa", "getType:" + response.getType());
				if (owner.otaListener != null) {
					owner.otaListener.onPathChanged(owner.gson.toJson(jsonStr));
				}
			} else {
				if (owner.fileListener != null) {
					Log.e("asdasd", owner.gson.toJson(jsonStr));
					owner.fileListener.onFileSelected(response.getmFile(), response.getFileType());
				}
			}
			break;
		case 262146:
			DeleteFileResponse deleteFileResponse = owner.gson.fromJson(jsonStr, DeleteFileResponse.class);
			// Listed IDs are removed from the cache whatever the status, but the delete callback
			// fires only on status 0, and is then cleared so it fires once.
			owner.fileSelection.removeFilesById(deleteFileResponse.getmDelFileList());
			if (deleteFileResponse.getStatus() == 0) {
				if (owner.operationCallback != null) {
					owner.operationCallback.onStatusChanged(0);
					owner.operationCallback = null;
				}
			}
			break;
		}
	}
}
