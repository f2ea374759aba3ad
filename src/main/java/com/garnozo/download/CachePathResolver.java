/*
 * A subclass supplies getFilePath and may override listFiles and getMimeType. The constructor
 * binds the port and starts a daemon thread running ConnectionAcceptor. Each ClientHandler starts
 * its own daemon thread, reads the request line and headers, then answers with a JSON list, a
 * whole file, one byte range, or a 404, 405 or 416 status. Every reply says Connection: close and
 * the socket is closed afterwards, so a client needs a new connection per request.
 */
package com.garnozo.download;

import android.net.Uri;

import com.garnozo.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.util.StringTokenizer;

/**
 * 局域网HTTP文件服务（TCP）：每个连接只处理一个GET请求。请求路径去掉开头的"/"即为标识，
 * "list-"开头的标识由listFiles给出JSON列表，其余标识由getFilePath映射为本地文件，支持Range请求。
 */
public abstract class CachePathResolver {

    private static final String TAG = "CachePathResolver";

    /**
     * Bound in the constructor; a port already in use makes the constructor throw IOException.
     */
    ServerSocket serverSocket;

    /**
     * 绑定端口并在后台线程接受连接
     */
    public CachePathResolver(int port) throws IOException {
        serverSocket = new ServerSocket(port);
        Thread thread = new Thread(new ConnectionAcceptor(this));
        // Daemon threads do not keep the process alive once the other threads end.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * 标识对应的本地文件路径，可带"file://"前缀；null表示没有这个文件
     */
    protected abstract String getFilePath(String token);

    /**
     * "list-"开头的标识对应的JSON文本；null或空串表示不是列表
     */
    protected String listFiles(String token) {
        return null;
    }

    /**
     * 返回给客户端的Content-Type，空串时不发送
     */
    protected String getMimeType(String path) {
        String type = URLConnection.guessContentTypeFromName(path);
        // An unknown extension, such as a name ending in .xyz, gives null from
        // guessContentTypeFromName and falls back to application/octet-stream.
        return type != null ? type : "application/octet-stream";
    }

    /**
     * 停止服务：关闭监听端口，ConnectionAcceptor随之退出
     */
    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException e) {
        }
    }

    public void close() {
        stop();
    }

    /**
     * 在自己的线程上处理一个连接的一个请求，然后关闭连接
     */
    public class ClientHandler implements Runnable {

        private final Socket socket;

        /**
         * Starting the thread in the constructor means creating a ClientHandler is all it takes to
         * serve the socket.
         */
        public ClientHandler(Socket socket) {
            this.socket = socket;
            Thread thread = new Thread(this);
            thread.setDaemon(true);
            thread.start();
        }

        @Override
        public void run() {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "utf-8"));
                OutputStream out = socket.getOutputStream();
                // A connection closed before sending anything gives a null first line and is
                // dropped without a reply.
                String line = in.readLine();
                if (line == null) {
                    return;
                }
                StringTokenizer st = new StringTokenizer(line);
                String method = st.hasMoreTokens() ? st.nextToken() : "";
                // A request line such as "GET /abc.mp3 HTTP/1.1" yields method GET and uri
                // /abc.mp3; missing parts default to an empty method and "/".
                String uri = st.hasMoreTokens() ? st.nextToken() : "/";
                String range = null;
                // Headers are read up to the blank line before any reply is written; the Range
                // name is matched case-insensitively and the last such header wins.
                while ((line = in.readLine()) != null && line.length() > 0) {
                    int p = line.indexOf(':');
                    if (p > 0 && "range".equalsIgnoreCase(line.substring(0, p).trim())) {
                        range = line.substring(p + 1).trim();
                    }
                }
                // Any other method, HEAD included, gets 405 with an empty body.
                if (!"GET".equals(method)) {
                    sendText(out, "405 Method Not Allowed", "");
                    return;
                }
                int q = uri.indexOf('?');
                if (q >= 0) {
                    uri = uri.substring(0, q);
                }
                // "/music%20a.mp3?x=1" becomes the token "music a.mp3": the query is dropped, the
                // leading slash removed and percent escapes decoded.
                String token = Uri.decode(uri.startsWith("/") ? uri.substring(1) : uri);
                Logger.d(TAG, method + " " + token + (range != null ? " " + range : ""));

                if (token.startsWith("list-")) {
                    String list = listFiles(token);
                    // A null or empty list falls through, so a "list-" token can still be served
                    // as a file by getFilePath.
                    if (list != null && list.length() > 0) {
                        sendText(out, "200 OK", list);
                        return;
                    }
                }
                String path = getFilePath(token);
                if (path != null && path.startsWith("file://")) {
                    path = path.substring("file://".length());
                }
                File file = path != null ? new File(path) : null;
                // Directories and absent files both get 404.
                if (file == null || !file.isFile()) {
                    sendText(out, "404 Not Found", "");
                    return;
                }
                sendFile(out, file, range);
            } catch (Exception e) {
                Logger.e(TAG, "request failed: " + e);
            } finally {
                try {
                    socket.close();
                } catch (IOException e) {
                }
            }
        }

        /**
         * Every text reply is labelled JSON, including the empty bodies of 404 and 405.
         */
        private void sendText(OutputStream out, String status, String text) throws IOException {
            byte[] body = text.getBytes("utf-8");
            String header = "HTTP/1.1 " + status + "\r\n"
                    + "Content-Type: application/json; charset=utf-8\r\n"
                    + "Content-Length: " + body.length + "\r\n"
                    + "Connection: close\r\n\r\n";
            out.write(header.getBytes("utf-8"));
            out.write(body);
            out.flush();
        }

        /**
         * Range "bytes=a-b"或"bytes=a-"时回206，只发送这一段；无法解析的Range按整个文件发送
         */
        private void sendFile(OutputStream out, File file, String range) throws IOException {
            long fileLength = file.length();
            long start = -1;
            // Without a usable range the whole file is sent: start -1 marks no range and end is
            // the last byte.
            long end = fileLength - 1;
            if (range != null && range.startsWith("bytes=")) {
                String spec = range.substring("bytes=".length());
                int minus = spec.indexOf('-');
                try {
                    // minus must be above 0, so a suffix range like "bytes=-500" leaves start at
                    // -1 and the whole file goes out with 200.
                    if (minus > 0) {
                        start = Long.parseLong(spec.substring(0, minus).trim());
                        String last = spec.substring(minus + 1).trim();
                        // An end past the file is cut to the last byte: "bytes=0-5000" on a
                        // 2000-byte file serves bytes 0-1999.
                        if (last.length() > 0 && Long.parseLong(last) < end) {
                            end = Long.parseLong(last);
                        }
                    }
                } catch (NumberFormatException e) {
                    // A non-numeric bound such as "bytes=a-10" falls back to a full 200 reply.
                    start = -1;
                    end = fileLength - 1;
                }
            }

            String header;
            FileInputStream data;
            if (start >= 0) {
                // "bytes=3000-" on a 2000-byte file, or "bytes=900-100", ends here with 416 and
                // the file size in Content-Range.
                if (start >= fileLength || start > end) {
                    out.write(("HTTP/1.1 416 Range Not Satisfiable\r\n"
                            + "Content-Range: bytes */" + fileLength + "\r\n"
                            + "Content-Length: 0\r\n"
                            + "Connection: close\r\n\r\n").getBytes("utf-8"));
                    out.flush();
                    return;
                }
                // "bytes=500-999" on a 2000-byte file gives length 500 and the header "bytes
                // 500-999/2000".
                long length = end - start + 1;
                data = new LimitedFileInputStream(CachePathResolver.this, file, length);
                data.skip(start);
                header = "HTTP/1.1 206 Partial Content\r\n"
                        + "Content-Range: bytes " + start + "-" + end + "/" + fileLength + "\r\n"
                        + "Content-Length: " + length + "\r\n";
            } else {
                data = new FileInputStream(file);
                header = "HTTP/1.1 200 OK\r\n"
                        + "Content-Length: " + fileLength + "\r\n";
            }
            String mime = getMimeType(file.getPath());
            if (mime != null && mime.length() > 0) {
                header += "Content-Type: " + mime + "\r\n";
            }
            header += "Accept-Ranges: bytes\r\nConnection: close\r\n\r\n";
            try {
                out.write(header.getBytes("utf-8"));
                // available()是要发送的字节数：Range时为该段长度
                int pending = data.available();
                byte[] buf = new byte[16 * 1024];
                // pending caps the bytes written at what available reported, and a read of 0 or -1
                // ends the loop early.
                while (pending > 0) {
                    int read = data.read(buf, 0, Math.min(pending, buf.length));
                    if (read <= 0) {
                        break;
                    }
                    out.write(buf, 0, read);
                    pending -= read;
                }
                out.flush();
            } finally {
                // The stream is closed even when a write fails, for example when the client hangs
                // up mid-transfer; the socket itself is closed in run.
                data.close();
            }
        }
    }
}
