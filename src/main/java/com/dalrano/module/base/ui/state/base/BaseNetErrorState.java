/*
 * Abstract network-error state whose getState and nested BaseNetErrorMo property both return
 * STATE; subclasses choose a BaseNetErrorMo subtype as data and inherit the same key.
 */
package com.dalrano.module.base.ui.state.base;

import com.android.statemanager.state.BaseState;
import com.android.statemanager.state.StateProperty;

/**
 * "网络错误状态"
 */
public abstract class BaseNetErrorState<T extends BaseNetErrorState.BaseNetErrorMo> extends BaseState<T> {

    public static final String STATE = "LuxNetErrorState";

    @Override
    public String getState() {
        return STATE;
    }

    public static class BaseNetErrorMo implements StateProperty {

        @Override
        public String getState() {
            return STATE;
        }
    }
}
