/*
 * Offered each HttpFile built on a watcher removal event. Returning true makes the controller drop
 * this callback.
 */
package com.garnozo.instruction;

import com.garnozo.bean.HttpFile;

public interface FileCallback {
    public boolean accept(HttpFile file);
}
