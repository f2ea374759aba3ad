/*
 * Keeps an ordered list of DownloadItems and downloads them one at a time through a single
 * DownloadTaskRunner. Each run takes the head of the list, downloads it, clears current and calls
 * addListener on AppContext again. addTask and start make the same addListener call. The runner
 * removes the head in onDownloadComplete, and every list change shown here locks on this manager.
 */
package com.garnozo.download;

import android.util.Log;

import com.garnozo.bussiness.thread.BusinessTask;
import com.garnozo.control.AppContext;
import com.garnozo.download.task.DownloadItem;

import java.util.ArrayList;

public class DownloadManager extends BusinessTask {

    /**
     * The item at index 0 is the one run downloads; the runner removes index 0 when a transfer
     * ends without cancel.
     */
    ArrayList<DownloadItem> tasks = new ArrayList<DownloadItem>();

    DownloadTask downloader = new DownloadTaskRunner(this);

    DownloadItem current = null;

    /**
     * Returns null and adds nothing when a queued item already has an equal save path; otherwise
     * appends the item and returns it.
     */
    public DownloadItem addTask(DownloadItem downloadItem) {
        synchronized (this) {
            for (int i = 0; i < tasks.size(); i ++) {
                if (tasks.get(i).getSavePath().equals(downloadItem.getSavePath())) {
                    downloadItem = null;
                    return downloadItem;
                }
            }
            tasks.add(downloadItem);
            if (tasks.size() == 1) {
                AppContext.getInstance().addListener(this);
            }
        }
        return downloadItem;
    }

    /**
     * Cancels the transfer only when this item is the one being downloaded, and calls the item's
     * onFinish even if it was not in the list.
     */
    public boolean removeTask(DownloadItem downloadItem) {
        synchronized (this) {
            if (current == downloadItem) {
                downloader.cancel();
            }
            tasks.remove(downloadItem);
            downloadItem.getListener().onFinish();
        }
        return true;
    }

    public void cancelAll() {
        synchronized (this) {
            downloader.cancel();
            for (int i = 0; i < tasks.size(); i++) {
                tasks.get(i).cancel();
            }
            tasks.clear();
        }
    }

    /**
     * Runs the queue again from its head.
     */
    public void start() {
        AppContext.getInstance().addListener(this);
    }

    public ArrayList<DownloadItem> getTasks() {
    	Log.i("1","mDownLoadList:"+tasks);
        return tasks;
    }

    @Override
    public void run() {
        if (tasks.size() > 0) {
            // current stays set for the whole download so the runner's onDownloadComplete can
            // reach this item's listener.
            current = tasks.get(0);
            try {
                downloader.setListener(current.getListener());
                downloader.download(current.getFile().getPath(), current.getSavePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
            current = null;
            AppContext.getInstance().addListener(this);
        }
    }

}
