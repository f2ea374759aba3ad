package com.garnozo.audio.bean;

/**
 * Play-URL answer (Gson bean): {"url":"..."}.
 */
public class AudioPlayUrl {
	private String url;

	public String getUrl() {
		return url;
	}
}
