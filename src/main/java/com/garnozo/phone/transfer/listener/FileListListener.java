/*
 * Callbacks that report a count, then a loaded FileBean list tagged with an int which.
 */
package com.garnozo.phone.transfer.listener;

import com.garnozo.bean.FileBean;

import java.util.ArrayList;

public interface FileListListener {
    void onCount(int count);

    void onFilesLoaded(int which, ArrayList<FileBean> list);
}
