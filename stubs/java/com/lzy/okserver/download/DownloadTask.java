/** Stand-in for okserver (not served here): one OkHttp GET into the download folder, on a worker thread. */
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public class DownloadTask {

    private static final OkHttpClient client = new OkHttpClient();
    private final String tag;
    private final String url;
    private String fileName;
    private final List<DownloadListener> listeners = new ArrayList<>();

    public DownloadTask(String tag, String url) {
        this.tag = tag;
        this.url = url;
    }

    public DownloadTask fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        listeners.add(listener);
        return this;
    }

    /**
     * Downloads in one pass on a new thread, with no progress, pause, resume or saved state,
     * unlike okserver's task.
     */
    public void start() {
        final OkDownload okDownload = OkDownload.getInstance();
        okDownload.getTaskMap().put(tag, this);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File file = null;
            Exception error = null;
            try {
                File dir = new File(okDownload.getFolder());
                dir.mkdirs();
                file = new File(dir, fileName != null ? fileName : url.substring(url.lastIndexOf('/') + 1));
                try (Response res = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!res.isSuccessful()) throw new IOException("HTTP " + res.code());
                    try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                        sink.writeAll(res.body().source());
                    }
                }
            } catch (Exception e) {
                error = e;
                if (file != null) file.delete();
            }
            okDownload.getTaskMap().remove(tag, DownloadTask.this);
            final File done = file;
            final Exception failed = error;
            main.post(() -> {
                for (DownloadListener l : listeners) {
                    if (failed == null) l.onFinish(done);
                    else l.onError(failed);
                }
            });
        }).start();
    }
}
