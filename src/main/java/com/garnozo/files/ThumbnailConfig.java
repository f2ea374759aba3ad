/*
 * Holds the suffix added to a video's path to name its thumbnail file.
 */
package com.garnozo.files;

public interface ThumbnailConfig {
	String thumbnailSuffix = ".thumbail";
}
