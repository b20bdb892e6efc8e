package com.dalrano.base.manager.moduleinit;

import android.app.Application;

/**
 * 一个需要在 Application 启动时初始化的模块，由 ModuleInitManager 分发
 */
public abstract class ModuleInit {

    /**
     * 主线程初始化
     */
    public abstract void init(Application application);

    /**
     * init 之后在子线程执行
     */
    public abstract void asyncInit(Application application);

    public abstract String tag();

    /**
     * @return true 时在当前进程初始化
     */
    public abstract boolean filter(Application application, String processName);
}
