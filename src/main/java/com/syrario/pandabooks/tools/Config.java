/*
 * Holds the player cache directory path, built under the external storage root when the class
 * loads.
 */
package com.syrario.pandabooks.tools;

import android.os.Environment;

public class Config {

    public static final String SDCARD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String DEFAULT_CACHE_DIR = SDCARD_DIR + "/PLDroidPlayer";

}
