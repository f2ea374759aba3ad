/*
 * Gson fills data and its info list from the search answer; either getter returns null when that
 * part of the answer is missing.
 */
package com.garnozo.audio.bean;

import java.util.List;

/**
 * Search answer (Gson bean): {"data":{"info":[HttpAudioBean, ...]}}.
 */
public class HttpAudio {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private List<HttpAudioBean> info;

		public List<HttpAudioBean> getInfo() {
			return info;
		}
	}
}
