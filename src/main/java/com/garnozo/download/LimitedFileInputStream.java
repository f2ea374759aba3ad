/*
 * FileInputStream whose available always reports the length given to the constructor, cast to int,
 * however much has been read; e.g. 5000 stays 5000.
 */
package com.garnozo.download;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

class LimitedFileInputStream extends FileInputStream {

    private final long length;
    final CachePathResolver server;

    LimitedFileInputStream(CachePathResolver server, File file, long length) throws FileNotFoundException {
        super(file);
        this.server = server;
        this.length = length;
    }

    @Override
    public int available() throws IOException {
        return (int) length;
    }
}
