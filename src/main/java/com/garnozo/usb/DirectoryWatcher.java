/*
 * Walks directory trees breadth-first from queued paths, reports each non-directory entry to a
 * FileEventListener, and attaches a FileObserver to every directory it visits. Observer callbacks
 * arrive on FileObserver's own thread and are turned into listener calls in onFileEvent. A newly
 * created subdirectory is queued and start runs again, which scans only that path but calls
 * startWatching on every observer in the list. start, stop and the add methods lock on this
 * watcher, so a new-directory event that arrives during a scan waits for it to finish.
 */
package com.garnozo.usb;

import android.os.FileObserver;

import com.garnozo.bean.LocationFile;
import com.garnozo.usb.listener.FileEventListener;

import java.io.File;
import java.util.ArrayList;

public class DirectoryWatcher {
    // inotify flag that marks an event on a directory
    private static final int IS_DIR = 0x40000000;

    /**
     * Directories still to scan; start takes them from the front and appends subdirectories, which
     * gives breadth-first order.
     */
    private ArrayList<String> pendingDirs = new ArrayList<String>();
    private ArrayList<WatchObserver> watchers = new ArrayList<WatchObserver>();
    private FileEventListener listener;

    public DirectoryWatcher(FileEventListener listener) {
        this.listener = listener;
    }

    public synchronized void addPath(String path) {
        pendingDirs.add(path);
    }

    public synchronized void addPaths(ArrayList<String> paths) {
        pendingDirs.addAll(paths);
    }

    /**
     * onScanStart and onScanEnd bracket the scan even when nothing is queued.
     */
    public synchronized void start() {
        if (listener != null) {
            listener.onScanStart();
        }
        while (!pendingDirs.isEmpty()) {
            String top = pendingDirs.remove(0);
            WatchObserver watcher = new WatchObserver(top);
            watchers.add(watcher);
            // listFiles returns null for an unreadable or non-directory path; such a path still
            // gets an observer but reports no entries.
            File[] files = new File(top).listFiles();

            if (files != null) {
                for (File f : files) {
                    // listFiles never returns . or .., so every subdirectory is queued.
                    if (f.isDirectory() && !f.getName().equals(".") && !f.getName().equals("..")) {
                        pendingDirs.add(f.getPath());
                    } else {
                        if (listener != null) {
                            LocationFile file = new LocationFile(f);
                            listener.onFileAdded(file);
                        }
                    }
                }
            }
        }

        for (int i = 0; i < watchers.size(); i++) {
            watchers.get(i).startWatching();
        }
        if (listener != null) {
            listener.onScanEnd();
        }
    }

    public synchronized void stop() {
        for (int i = 0; i < watchers.size(); i++) {
            watchers.get(i).stopWatching();
        }
        watchers.clear();
    }

    /**
     * Stops and drops only the first observer whose path equals the deleted directory; observers
     * of its subdirectories stay in the list.
     */
    private synchronized void removeWatcher(String path) {
        for (int i = 0; i < watchers.size(); i++) {
            WatchObserver observer = watchers.get(i);
            if (observer.path.equals(path)) {
                observer.stopWatching();
                watchers.remove(observer);
                break;
            }
        }
    }

    private void onFileEvent(int event, String path) {
        // The switch compares the whole event mask, so a case matches only when the bits are
        // equal; e.g. IS_DIR | DELETE never reaches the plain DELETE case.
        switch (event) {
            case FileObserver.CLOSE_WRITE:
                File attrFile = new File(path);
                if (attrFile.exists()) {
                    if (listener != null) {
                        LocationFile file = new LocationFile(attrFile);
                        listener.onFileRemoved(file);
                    }
                }
                break;
            case FileObserver.MOVED_FROM:
            case FileObserver.DELETE:
                if (listener != null) {
                    listener.onPathRemoved(path);
                }
                break;
            case FileObserver.MOVED_TO:
                File movedFile = new File(path);
                if (movedFile.exists()) {
                    if (listener != null) {
                        LocationFile file = new LocationFile(movedFile);
                        listener.onFileAdded(file);
                    }
                }
                break;
            // Running start here scans the new directory and reports its files before its own
            // observer begins watching.
            case IS_DIR | FileObserver.CREATE:
                File folder = new File(path);
                if (folder.isDirectory()) {
                    addPath(path);
                    start();
                }
                break;
            case IS_DIR | FileObserver.DELETE:
                removeWatcher(path);
                break;
            default:
                break;
        }
    }

    class WatchObserver extends FileObserver {
        private String path;

        public WatchObserver(String path) {
            super(path);
            this.path = path;
        }

        @Override
        public void onEvent(int event, String fileName) {
            String fp = path;
            if (fileName != null) {
                // fileName is null for events on the watched directory itself, which are then
                // reported with the directory's own path.
                fp = fp + "/" + fileName;
            }
            onFileEvent(event, fp);
        }

    }
}
