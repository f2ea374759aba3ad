/*
 * Holds nothing: its constructor takes a FileListListener and does not store it.
 */
package com.garnozo.phone.holder;

import com.garnozo.phone.transfer.listener.FileListListener;

public class ListenerHolder {

    public ListenerHolder(FileListListener fileListListener) {
    }
}
