// Stand-in for PLDroidPlayer 2.0.x's AVOptions (not served here): a map of player options.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

/**
 * The stored options are kept in a map that nothing in this stub reads.
 */
public class AVOptions {
    public static final String KEY_MEDIACODEC = "mediacodec";
    public static final String KEY_CACHE_DIR = "cache-dir";
    public static final String KEY_PREPARE_TIMEOUT = "timeout";
    public static final String KEY_LIVE_STREAMING = "live-streaming";
    public static final int MEDIA_CODEC_AUTO = 2;
    private Map<String, Object> options = new HashMap<>();

    public void setInteger(String key, int value) {
        options.put(key, value);
    }

    public void setString(String key, String value) {
        options.put(key, value);
    }
}
