/** Stand-in for okserver (not served here): the end of a download, told on the main thread. */
package com.lzy.okserver.download;

import java.io.File;

public abstract class DownloadListener {

    public void onFinish(File file) {
    }

    public void onError(Exception e) {
    }
}
