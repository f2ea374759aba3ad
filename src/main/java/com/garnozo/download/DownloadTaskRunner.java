package com.garnozo.download;

/**
 * Removes the finished head item from the manager's queue unless the download was cancelled.
 */
class DownloadTaskRunner extends DownloadTask {

    final DownloadManager manager;

    DownloadTaskRunner(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDownloadComplete() {
        if (!manager.downloader.isCancelled()) {
            synchronized (manager) {
                if (manager.tasks.size() > 0) {
                    manager.tasks.remove(0);
                }
            }
            // current is still set here, since run clears it only after download returns.
            manager.current.getListener().onFinish();
        }
    }

}
