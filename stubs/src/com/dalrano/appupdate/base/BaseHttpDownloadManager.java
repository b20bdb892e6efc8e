// Stand-in for the (renamed) AppUpdate library's BaseHttpDownloadManager: the pluggable APK downloader.
package com.dalrano.appupdate.base;

import com.dalrano.appupdate.listener.OnDownloadListener;

public abstract class BaseHttpDownloadManager {

    public abstract void download(String apkUrl, String apkName, OnDownloadListener listener);

    public abstract void cancel();
}
