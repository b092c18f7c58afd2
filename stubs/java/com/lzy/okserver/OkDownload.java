/** Stand-in for okserver (OkGo 3.x download manager, not served here): the download folder and the running tasks by tag. */
package com.lzy.okserver;

import com.lzy.okserver.download.DownloadTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OkDownload {

    private static final OkDownload instance = new OkDownload();
    private final Map<String, DownloadTask> taskMap = new ConcurrentHashMap<>();
    private String folder;

    public static OkDownload getInstance() {
        return instance;
    }

    public static DownloadTask request(String tag, String url) {
        return new DownloadTask(tag, url);
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    public String getFolder() {
        return folder;
    }

    public Map<String, DownloadTask> getTaskMap() {
        return taskMap;
    }

    public boolean hasTask(String tag) {
        return tag != null && taskMap.containsKey(tag);
    }
}
