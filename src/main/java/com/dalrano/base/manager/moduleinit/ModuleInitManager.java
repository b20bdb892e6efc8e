/*
 * Runs app-start initialization for registered modules. Each module whose filter accepts the
 * current process name gets init on the calling thread, in registration order. Afterwards one
 * pooled task runs asyncInit for those same modules, in the same order. The process name is looked
 * up by pid, with a fallback on Android P and above.
 */
package com.dalrano.base.manager.moduleinit;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.dalrano.base.utils.ThreadPool;

import java.util.ArrayList;
import java.util.List;

/**
 * 按注册顺序分发模块初始化：filter 通过的模块先在主线程 init，再到子线程 asyncInit
 */
public class ModuleInitManager {

    private final List<ModuleInit> moduleInits = new ArrayList<>();

    public void registerModuleInit(ModuleInit moduleInit) {
        moduleInits.add(moduleInit);
    }

    public void dispatchAppInit(final Application application) {
        String processName = getProcessName(application);
        final List<ModuleInit> asyncList = new ArrayList<>();
        for (ModuleInit moduleInit : moduleInits) {
            if (!moduleInit.filter(application, processName)) {
                continue;
            }
            moduleInit.init(application);
            asyncList.add(moduleInit);
        }
        if (asyncList.isEmpty()) {
            return;
        }
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // All asyncInit calls share one task, so a slow or throwing module delays or stops
                // the modules after it.
                for (ModuleInit moduleInit : asyncList) {
                    moduleInit.asyncInit(application);
                }
            }
        });
    }

    private static String getProcessName(Application application) {
        ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        // Below P with no matching pid, the name is null, and each filter receives that null.
        return null;
    }
}
