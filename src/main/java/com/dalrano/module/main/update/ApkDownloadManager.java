/*
 * Downloads an APK over HTTP with OkHttp into a file under the directory given at construction,
 * and reports each stage to an OnDownloadListener. download stores the URL, file name and listener
 * in fields, then newCall reports start and enqueues an asynchronous request, so the copy runs in
 * OkHttp's callback thread. The body is streamed to disk in 2048-byte chunks, with a progress
 * report after each chunk. cancel only raises a flag that the copy loop checks between chunks, and
 * the run ends with done, cancel or error.
 */
package com.dalrano.module.main.update;

import com.dalrano.appupdate.base.BaseHttpDownloadManager;
import com.dalrano.appupdate.listener.OnDownloadListener;
import com.dalrano.appupdate.utils.FileUtil;
import com.dalrano.appupdate.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApkDownloadManager extends BaseHttpDownloadManager {

    private static final String TAG = "Bao8DownloadManager";

    /**
     * 用于取消下载
     */
    private boolean shutdown = false;

    /**
     * These per-download fields are overwritten by every download call, and the response callback
     * reads apkName and listener when the response arrives, not when the request was made.
     */
    private String apkUrl;

    private String apkName;

    private String downloadPath;

    private OnDownloadListener listener;

    private final OkHttpClient okHttpClient;

    /**
     * The download directory is fixed for the life of the instance, and each manager builds its
     * own OkHttpClient.
     */
    public ApkDownloadManager(String downloadPath) {
        this.downloadPath = downloadPath;
        this.okHttpClient = new OkHttpClient();
    }

    @Override
    public void download(String apkUrl, String apkName, OnDownloadListener listener) {
        this.apkUrl = apkUrl;
        this.apkName = apkName;
        this.listener = listener;

        newCall();
    }

    /**
     * Only sets the flag, which is tested in the copy loop; the flag is cleared only when that
     * loop reports the cancellation.
     */
    @Override
    public void cancel() {
        this.shutdown = true;
    }

    /**
     * listener.start runs on the caller's thread before the request is queued; every later
     * listener call comes from the OkHttp callback.
     */
    private void newCall() {
        listener.start();
        final Request request = new Request.Builder()
                .url(apkUrl)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                listener.error(e);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // A non-2xx status closes the body and reports an IOException such as "HTTP 404"
                // without touching the file.
                if (!response.isSuccessful()) {
                    response.close();
                    listener.error(new IOException("HTTP " + response.code()));
                    return;
                }
                // Any earlier file with the same name is removed before a new one is created.
                if (FileUtil.fileExists(downloadPath, apkName)) {
                    FileUtil.delete(downloadPath, apkName);
                }

                final byte[] buffer = new byte[2048];
                int len;
                long total = 0;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    final long contentLength = response.body().contentLength();
                    final File file = FileUtil.createFile(downloadPath, apkName);
                    fos = new FileOutputStream(file);
                    // The read happens before the flag is tested, so the chunk read when cancel is
                    // seen is not written; with full reads, a 5000-byte body reports totals 2048,
                    // 4096 and 5000.
                    while ((len = is.read(buffer)) != -1 && !shutdown) {
                        fos.write(buffer, 0, len);
                        total += len;
                        listener.downloading((int) contentLength, (int) total);
                    }
                    // Clears the flag so this instance can download again; the finally block
                    // closes both streams.
                    if (shutdown) {
                        shutdown = false;
                        LogUtil.d(TAG, "fullDownload: 取消了下载");
                        listener.cancel();
                        return;
                    }
                    // The output is flushed and closed before done is called, so the listener gets
                    // a fully written file.
                    fos.flush();
                    fos.close();
                    is.close();
                    listener.done(file);
                } catch (final Exception e) {
                    listener.error(e);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (final IOException e) {
                            //ignore
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (final IOException e) {
                            //ignore
                        }
                    }
                }
            }
        });
    }
}
