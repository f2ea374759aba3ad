/*
 * Runnable loop that blocks on the resolver's server socket and passes each accepted socket to a
 * new ClientHandler of that resolver, ending at the first IOException.
 */
package com.garnozo.download;

import java.io.IOException;

class ConnectionAcceptor implements Runnable {

    final CachePathResolver server;

    ConnectionAcceptor(CachePathResolver server) {
        this.server = server;
    }

    /**
     * 接受连接
     */
    @Override
    public void run() {
        try {
            while (true) {
                server.new ClientHandler(server.serverSocket.accept());
            }
        } catch (IOException e) {
        }
    }

}
