package com.syrario.pandabooks.tools;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Size of a remote file. Blocks, so call it off the main thread.
 */
public class UrlGetFileSizeTools {

    /**
     * The Content-Length of url, 0 when unknown or unreachable (never -1, which callers read as "not fetched yet").
     */
    public static long getFileLength(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            long length = conn.getContentLengthLong();
            conn.disconnect();
            return Math.max(length, 0);
        } catch (Exception e) {
            return 0;
        }
    }
}
