/*
 * Process-wide holder for the Application, set through injection2App and read through get.
 */
package com.dalrano.base.app;

import android.app.Application;
import android.content.Context;

/**
 * 全局持有 Application，由 BaseApplication.onCreate 注入
 */
public class ApplicationProxy {

    private static final ApplicationProxy sInstance = new ApplicationProxy();

    private Application application;

    private ApplicationProxy() {
    }

    /**
     * A later call replaces the stored application.
     */
    public static void injection2App(Application application) {
        sInstance.application = application;
    }

    public static ApplicationProxy get() {
        return sInstance;
    }

    public Application getApplication() {
        return application;
    }

    public Context getApplicationContext() {
        // Throws NullPointerException if called before injection2App has stored an application.
        return application.getApplicationContext();
    }
}
