/*
 * Walks one or more directory trees depth-first and reports every non-directory entry whose name
 * does not start with a dot to a FileEventListener, between onScanStart and onScanEnd. It attaches
 * no observers, so the result is a one-time snapshot of the tree.
 */
package com.garnozo.usb;

import com.garnozo.bean.LocationFile;
import com.garnozo.log.Logger;
import com.garnozo.usb.listener.FileEventListener;

import java.io.File;
import java.util.ArrayList;

public class UsbFileSelector {

    private static final String LOG_TAG = "USBFileManage";

    private FileEventListener listener;

    public UsbFileSelector(FileEventListener listener) {
        this.listener = listener;
    }

    public void selectPath(String filePath) {
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(filePath);

        selectPaths(paths);

    }

    /**
     * Paths are scanned in list order; an exception from any scan is logged and returns before
     * onScanEnd, so the listener sees a start with no end.
     */
    public void selectPaths(ArrayList<String> filePaths) {
        if (listener != null) {
            listener.onScanStart();
        }
        try {
            for (int i = 0; i < filePaths.size(); i++) {
                Logger.d(LOG_TAG, "select [" + i + "] path:" + filePaths.get(i));
                scanDirectory(filePaths.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(LOG_TAG, "Select File ===============================>err");
            return;
        }

        if (listener != null) {
            listener.onScanEnd();
        }
    }


    /**
     * Recursively reports the files under the given directory, skipping hidden entries.
     */
    private void scanDirectory(String directoryPath) throws Exception {
        File root = new File(directoryPath);


        // A path that is not a directory is only logged, so selecting a single file reports
        // nothing.
        if (!root.isDirectory()) {
            Logger.e(LOG_TAG, "selectFile not is directory");
        } else {
            File[] fs = root.listFiles();
            if (fs != null) {

                // A directory's files are all reported before any of its subdirectories is
                // entered; e.g. for a/x, a/b/y and a/z, both x and z come before y.
                ArrayList<File> directorys = new ArrayList<File>();

                for (int i = 0; i < fs.length; i++) {
                    // Names beginning with a dot are skipped, which also covers .., so hidden
                    // directories are never entered.
                    if (!fs[i].getName().startsWith(".") && !fs[i].getName().startsWith("..")) {
                        if (fs[i].isDirectory()) {
                            directorys.add(fs[i]);
                        } else {
                            if (listener != null) {
                                LocationFile file = new LocationFile(fs[i]);
                                listener.onFileAdded(file);

                            }
                        }
                    }
                }

                for (int i = 0; i < directorys.size(); i++) {
                    scanDirectory(directorys.get(i).getAbsolutePath());
                }
            } else {
                // listFiles gives null on an I/O error or a denied read; the directory is logged
                // and its contents are skipped.
                Logger.e(LOG_TAG, "selectFileWholeDevice =====> fs == null");
                Logger.e(LOG_TAG, "selectFileWholeDevice =====> fs == null,file paht = " + directoryPath);
                Logger.e(LOG_TAG, "selectFileWholeDevice =====> fs == null,file paht = " + root.getAbsolutePath());

            }
        }
    }


}
