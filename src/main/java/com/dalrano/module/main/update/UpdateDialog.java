/*
 * Dialog that offers an upgrade and shows the progress of the APK download it starts. It
 * implements OnDownloadListener, so the download manager's start, progress, done and error reports
 * switch it between showing the progress bar and showing the confirm button. After construction,
 * setUpdateInfo fills in the texts, picks forced or optional mode from the status, and sets the
 * first button state. That state depends on whether a download is already running or a matching
 * APK is already present. Clicking confirm asks for storage permission and then starts a download
 * that uses ApkDownloadManager and reports back to this dialog.
 */
package com.dalrano.module.main.update;

import android.Manifest;
import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalrano.appupdate.config.UpdateConfiguration;
import com.dalrano.appupdate.listener.OnDownloadListener;
import com.dalrano.appupdate.manager.DownloadAppManager;
import com.dalrano.base.app.ApplicationProxy;
import com.dalrano.base.utils.OnViewClickListener;
import com.dalrano.base.view.NumberProgressBar;
import com.dalrano.module.main.R;
import com.dalrano.permission.CompatPermission;
import com.lantalix.proto.UpgradeInfo;

import java.io.File;

public class UpdateDialog extends Dialog implements OnDownloadListener {

    private NumberProgressBar mProgress;
    /**
     * The confirm button and the progress bar are toggled so that at most one of them is visible
     * at a time.
     */
    private TextView confirmBtn = null;
    private FragmentActivity mActivity;


    /**
     * The layout must be set before findViewById, and both views are looked up once here.
     */
    public UpdateDialog(final FragmentActivity activity) {
        super(activity, R.style.NormalDialog);
        this.mActivity = activity;
        setContentView(R.layout.setting_update_dialog);

        this.confirmBtn = (TextView) findViewById(R.id.confirm);
        this.mProgress = (NumberProgressBar) findViewById(R.id.progress);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The bar starts at 2 of 100 rather than 0, the same floor that downloading keeps.
     */
    @Override
    public void start() {
        confirmBtn.setVisibility(View.INVISIBLE);
        mProgress.setMax(100);
        mProgress.setProgress(2);
        mProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Converts bytes to a percentage: max 1000 and progress 500 give 50, while progress 15 gives
     * 1, which is raised to 2.
     */
    @Override
    public void downloading(final int max, final int progress) {
        int curr = (int) (progress / (double) max * 100.0);
        curr = Math.max(curr, 2);
        mProgress.setMax(100);
        mProgress.setProgress(curr);
        mProgress.setVisibility(View.VISIBLE);
        confirmBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * The file argument is not used; only the button changes to its install label.
     */
    @Override
    public void done(final File apk) {
        confirmBtn.setText("安装");
        confirmBtn.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Puts the update-now label back, so the user can start the download again.
     */
    @Override
    public void error(final Exception e) {
        confirmBtn.setText("立即更新");
        confirmBtn.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.INVISIBLE);
    }

    public void setUpdateInfo(UpgradeInfo info, boolean doUpdate) {
        TextView titleView = (TextView) findViewById(R.id.title);
        TextView version = (TextView) findViewById(R.id.tv_version);
        TextView summaryView = (TextView) findViewById(R.id.summary);
        final CheckBox checkBox = (CheckBox) findViewById(R.id.checkbox);
        final TextView versionDes = (TextView) findViewById(R.id.version_des);

        // Status 4 is forced mode: the dialog can't be dismissed, the cancel button is hidden and
        // a warning is shown. Any other status leaves it cancelable.
        if (info.status == 4) {
            setCancelable(false);
            checkBox.setVisibility(View.GONE);
            findViewById(R.id.cancel).setVisibility(View.GONE);
            versionDes.setVisibility(View.VISIBLE);
            versionDes.setText("1.0.7.1007版本太低啦，已影响正常使用，必须更新哦");
        } else {
            setCancelable(true);
            checkBox.setVisibility(View.GONE);
            versionDes.setVisibility(View.GONE);
        }
        titleView.setText("发现新版本");
        version.setText(info.version + "");

        // tips is treated as HTML.
        summaryView.setText(Html.fromHtml(info.tips));
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // If a download is already in progress, this dialog becomes its listener so that its
        // progress shows here.
        final DownloadAppManager appManager = DownloadAppManager.getInstance(ApplicationProxy.get().getApplicationContext());
        if (appManager.isDownloading()) {
            confirmBtn.setText("安装中");
            confirmBtn.setVisibility(View.INVISIBLE);
            mProgress.setVisibility(View.VISIBLE);
            appManager.getConfiguration()
                    .setOnDownloadListener(this);
        } else {
            // When checkApkMD5 accepts the info's md5, the button offers install; otherwise it
            // offers the download.
            if (appManager.checkApkMD5(info.md5)) {
                confirmBtn.setText("安装");
                confirmBtn.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.INVISIBLE);

            } else {
                confirmBtn.setText("立即更新");
                confirmBtn.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.INVISIBLE);
            }

        }

        // The click runs the same steps whatever the button's label: the download starts only when
        // storage permission is granted, and on refusal only the rationale check is made.
        confirmBtn.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                CompatPermission.INSTANCE.requestStorage(mActivity, "normal", it -> {
                    if (it) {
                        startDownload(info);
                    } else {
                        CompatPermission.INSTANCE.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    return null;
                });
            }
        });
    }

    /**
     * Shortcut that passes true for doUpdate.
     */
    public void setUpdateInfo(UpgradeInfo info) {
        setUpdateInfo(info, true);
    }


    /**
     * A null info is ignored. The configuration uses ApkDownloadManager with the download path of
     * the same DownloadAppManager, turns on the jump to the install page, and makes this dialog
     * the listener.
     */
    private void startDownload(final UpgradeInfo info) {
        if (info == null) {
            return;
        }
        DownloadAppManager appManager = DownloadAppManager.getInstance(ApplicationProxy.get().getApplicationContext());
        final UpdateConfiguration configuration = new UpdateConfiguration()
                //输出日志
                .setEnableLog(true)
                //设置自定义的下载
                .setHttpManager(new ApkDownloadManager(appManager.getDownloadPath()))
                //下载完成自动跳转安装页面
                .setJumpInstallPage(true)
                .setShowNotification(true)
                .setShowBgdToast(false)
                .setForcedUpgrade(false)
                .setOnDownloadListener(this);
        // The no-argument getInstance is called after getInstance with a context above. The
        // version code is fixed at 1, and the URL, version name, tips and md5 come from info.
        DownloadAppManager.getInstance()
                .setApkUrl(info.downUrl)
                .setSmallIcon(R.mipmap.douyin_launcher)
                .setConfiguration(configuration)
                .setApkVersionCode(1)
                .setApkVersionName(info.version)
                .setApkDescription(info.tips)
                .setApkMD5(info.md5)
                .download();

    }


}
