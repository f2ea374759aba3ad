package com.garnozo.audio.bean;

/**
 * One song in a search answer (Gson bean, fields named as in the answer).
 */
public class HttpAudioBean {
	private String filename;
	private String singername;
	private String hash;

	public String getFilename() {
		return filename;
	}

	public String getSingername() {
		return singername;
	}

	public String getHash() {
		return hash;
	}
}
