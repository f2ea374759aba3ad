// Stand-in for the callback of com.network.download.HttpDownloader, a downloader library no Maven
// registry serves. Called on the download's own thread, not the main one.
package com.network.download;

public interface DownloadListener {

    /** The whole body was written to savePath. */
    void onSuccess(String savePath);

    /** The download failed; savePath may hold part of the body. */
    void onFailure(Exception e);
}
