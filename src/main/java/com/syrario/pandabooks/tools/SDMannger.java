package com.syrario.pandabooks.tools;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Locale;

/**
 * Files of the download folder (set by MyApplication under the app's external files dir).
 */
public class SDMannger {
    static String TAG = "SDMannger";
    public static String downPath;

    /**
     * The folder's entries, null when it doesn't exist.
     */
    public static File[] getfiles(String dir) {
        return dir == null ? null : new File(dir).listFiles();
    }

    public static void delFlie(File[] files) {
        if (files == null) return;
        for (File f : files) delFlie(f.getPath());
    }

    /**
     * Deletes a file, or a folder with its contents.
     */
    public static void delFlie(String path) {
        if (path == null) return;
        File f = new File(path);
        delFlie(f.listFiles());
        f.delete();
    }

    /**
     * Bytes of a file, or of a folder's contents.
     */
    public static long getPathSize(String path) {
        File f = new File(path);
        File[] files = f.listFiles();
        if (files == null) return f.length();
        long size = 0;
        for (File c : files) size += getPathSize(c.getPath());
        return size;
    }

    /**
     * Bytes as megabytes, e.g. "1.50 M".
     */
    public static String getMSize(long bytes) {
        return String.format(Locale.CHINA, "%.2f M", bytes / 1048576.0);
    }

    /**
     * Appends the text to log.txt beside the download folder.
     */
    public static void saveLog(String text) {
        try (FileWriter w = new FileWriter(new File(new File(downPath).getParentFile(), "log.txt"), true)) {
            w.write(text + "\n");
        } catch (Exception e) {
            Log.e(TAG, "saveLog: " + e.getMessage());
        }
    }

    public static void logAll() {
        Log.e(TAG, "logAll: " + downPath + " " + Arrays.toString(getfiles(downPath)));
    }
}
