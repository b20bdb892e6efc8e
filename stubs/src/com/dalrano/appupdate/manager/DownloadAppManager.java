// Stand-in for the (renamed) AppUpdate library's DownloadManager: drives the configured downloader, reports on the main thread, shows progress and opens the installer.
package com.dalrano.appupdate.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.dalrano.appupdate.base.BaseHttpDownloadManager;
import com.dalrano.appupdate.config.UpdateConfiguration;
import com.dalrano.appupdate.listener.OnDownloadListener;
import com.dalrano.appupdate.utils.FileUtil;
import com.dalrano.appupdate.utils.LogUtil;

import java.io.File;

/**
 * Singleton that fetches the update APK through the configured BaseHttpDownloadManager, reposts
 * its callbacks to the main thread, shows a progress notification and opens the installer when
 * done; it skips fetching when a cached file already has the expected MD5. Unlike the AppUpdate
 * library, download() shows no update dialog and never compares apkVersionCode with the installed
 * version, so the version code and description are stored but not used.
 */
public class DownloadAppManager {

    private static final String TAG = "DownloadAppManager";
    private static final String CHANNEL_ID = "appUpdate";
    private static final int NOTIFY_ID = 1011;

    private static DownloadAppManager sInstance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String apkUrl = "";
    private String apkName;
    private int smallIcon = -1;
    private int apkVersionCode = Integer.MIN_VALUE;
    private String apkVersionName = "";
    private String apkDescription = "";
    private String apkMD5 = "";
    private UpdateConfiguration configuration;
    private boolean downloading = false;

    private DownloadAppManager(Context context) {
        this.context = context.getApplicationContext();
        this.apkName = this.context.getPackageName() + ".apk";
    }

    public static synchronized DownloadAppManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DownloadAppManager(context);
        }
        return sInstance;
    }

    /**
     * The instance made earlier by getInstance(Context).
     */
    public static DownloadAppManager getInstance() {
        return sInstance;
    }

    public DownloadAppManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadAppManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadAppManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public UpdateConfiguration getConfiguration() {
        if (configuration == null) {
            configuration = new UpdateConfiguration();
        }
        return configuration;
    }

    public DownloadAppManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadAppManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadAppManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public DownloadAppManager setApkMD5(String apkMD5) {
        this.apkMD5 = apkMD5;
        return this;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public String getDownloadPath() {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return dir.getAbsolutePath();
    }

    /**
     * Whether the downloaded APK is there and its MD5 is the given one.
     */
    public boolean checkApkMD5(String md5) {
        File apk = new File(getDownloadPath(), apkName);
        return !TextUtils.isEmpty(md5) && apk.exists() && md5.equalsIgnoreCase(FileUtil.getFileMD5(apk));
    }

    /**
     * An APK already downloaded with the expected MD5 is used as it is; otherwise the configured
     * downloader fetches it.
     */
    public void download() {
        if (downloading) {
            return;
        }
        final UpdateConfiguration config = getConfiguration();
        LogUtil.init(config.isEnableLog());
        if (checkApkMD5(apkMD5)) {
            LogUtil.d(TAG, "download: 已下载过 " + apkName);
            onDone(new File(getDownloadPath(), apkName));
            return;
        }
        BaseHttpDownloadManager httpManager = config.getHttpManager();
        // Without a downloader this stub reports an error, whereas the library falls back to its
        // own built-in HTTP downloader.
        if (TextUtils.isEmpty(apkUrl) || httpManager == null) {
            onError(new IllegalArgumentException("apkUrl or httpManager is not set"));
            return;
        }
        downloading = true;
        httpManager.download(apkUrl, apkName, new OnDownloadListener() {
            private int lastPercent = -1;

            @Override
            public void start() {
                mainHandler.post(() -> {
                    LogUtil.d(TAG, "start: " + apkUrl);
                    if (config.isShowBgdToast()) {
                        Toast.makeText(context, "正在后台下载新版本…", Toast.LENGTH_SHORT).show();
                    }
                    notifyProgress(0, 0);
                    OnDownloadListener listener = getConfiguration().getOnDownloadListener();
                    if (listener != null) {
                        listener.start();
                    }
                });
            }

            @Override
            public void downloading(final int max, final int progress) {
                // Only changes of the whole percent are passed on.
                int percent = max > 0 ? (int) (progress * 100L / max) : -1;
                if (percent >= 0 && percent == lastPercent) {
                    return;
                }
                lastPercent = percent;
                mainHandler.post(() -> {
                    notifyProgress(max, progress);
                    OnDownloadListener listener = getConfiguration().getOnDownloadListener();
                    if (listener != null) {
                        listener.downloading(max, progress);
                    }
                });
            }

            @Override
            public void done(final File apk) {
                mainHandler.post(() -> {
                    downloading = false;
                    onDone(apk);
                });
            }

            @Override
            public void cancel() {
                mainHandler.post(() -> {
                    downloading = false;
                    cancelNotification();
                    OnDownloadListener listener = getConfiguration().getOnDownloadListener();
                    if (listener != null) {
                        listener.cancel();
                    }
                });
            }

            @Override
            public void error(final Exception e) {
                mainHandler.post(() -> {
                    downloading = false;
                    onError(e);
                });
            }
        });
    }

    private void onDone(File apk) {
        LogUtil.d(TAG, "done: " + apk);
        cancelNotification();
        OnDownloadListener listener = getConfiguration().getOnDownloadListener();
        if (listener != null) {
            listener.done(apk);
        }
        if (getConfiguration().isJumpInstallPage()) {
            install(apk);
        }
    }

    private void onError(Exception e) {
        LogUtil.d(TAG, "error: " + e);
        cancelNotification();
        OnDownloadListener listener = getConfiguration().getOnDownloadListener();
        if (listener != null) {
            listener.error(e);
        }
    }

    /**
     * The APK is handed to the installer through the FileProvider "<package>.appupdate.fileprovider"
     * from Android 7 on.
     */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".appupdate.fileprovider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // no FileProvider declared or no installer to open the APK
            LogUtil.i(TAG, "install: " + e);
        }
    }

    private void notifyProgress(int max, int progress) {
        // With no small icon set, the download runs without any notification, while the library's
        // parameter check refuses to start the download at all.
        if (!getConfiguration().isShowNotification() || smallIcon == -1) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW));
        }
        int percent = max > 0 ? (int) (progress * 100L / max) : 0;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle("正在下载新版本 " + apkVersionName)
                .setContentText(percent + "%")
                .setProgress(100, percent, max <= 0)
                .setOnlyAlertOnce(true)
                .setOngoing(true);
        manager.notify(NOTIFY_ID, builder.build());
    }

    private void cancelNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIFY_ID);
    }
}
