/*
 * Holds one song's metadata and exposes it through the FileBean getters, so audio entries sit in
 * the same lists as other files; thumbnail, date and size come back as null, null and 0.
 */
package com.garnozo.audio.bean;

import com.garnozo.bean.FileBean;

/**
 * A song in the music lists. Local songs have a "file://" path; a song from a search takes its
 * hash as id until a play URL is set as its path.
 */
public class MusicBean extends FileBean {
	private String audioID;
	private String audioTitle;
	private String audioAlbum;
	private String audioArtist;
	private String audioPath;
	private int audioDuration;

	public MusicBean() {
	}

	/**
	 * Copies a search result: the hash becomes the id, the file name the title and the singer the
	 * artist, while path, album and duration stay unset until set later.
	 */
	public MusicBean(HttpAudioBean audio) {
		audioID = audio.getHash();
		audioTitle = audio.getFilename();
		audioArtist = audio.getSingername();
	}

	public String getAudioID() {
		return audioID;
	}

	public void setAudioID(String audioID) {
		this.audioID = audioID;
	}

	public String getAudioTitle() {
		return audioTitle;
	}

	public void setAudioTitle(String audioTitle) {
		this.audioTitle = audioTitle;
	}

	public String getAudioAlbum() {
		return audioAlbum;
	}

	public void setAudioAlbum(String audioAlbum) {
		this.audioAlbum = audioAlbum;
	}

	public String getAudioArtist() {
		return audioArtist;
	}

	public void setAudioArtist(String audioArtist) {
		this.audioArtist = audioArtist;
	}

	public String getAudioPath() {
		return audioPath;
	}

	public void setAudioPath(String audioPath) {
		this.audioPath = audioPath;
	}

	public int getAudioDuration() {
		return audioDuration;
	}

	public void setAudioDuration(int audioDuration) {
		this.audioDuration = audioDuration;
	}

	/**
	 * Returns audioPath, so for a searched song the FileBean path is null until a play URL is
	 * stored with setAudioPath.
	 */
	@Override
	public String getPath() {
		return audioPath;
	}

	@Override
	public int getFileType() {
		return MULTIMEDIA_ACTIVITY_CLASSIFY_AUDIO;
	}

	@Override
	public String getFileName() {
		return audioTitle;
	}

	@Override
	public String getThumbnail() {
		return null;
	}

	@Override
	public long getSize() {
		return 0;
	}

	@Override
	public String getDate() {
		return null;
	}

	/**
	 * For songs built from HttpAudioBean this id is the search hash.
	 */
	@Override
	public String getFileID() {
		return audioID;
	}
}
