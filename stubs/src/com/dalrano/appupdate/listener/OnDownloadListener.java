// Stand-in for the (renamed) AppUpdate library's OnDownloadListener: progress of the APK download.
package com.dalrano.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {

    void start();

    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
