/*
 * Abstract loading state whose getState and nested BaseLoadingMo property both return STATE;
 * subclasses choose a BaseLoadingMo subtype as data and inherit the shared key.
 */
package com.dalrano.module.base.ui.state.base;

import com.android.statemanager.state.BaseState;
import com.android.statemanager.state.StateProperty;

/**
 * "加载状态"
 */
public abstract class BaseLoadingState<T extends BaseLoadingState.BaseLoadingMo> extends BaseState<T> {

    public static final String STATE = "LuxLoadingState";

    @Override
    public String getState() {
        return STATE;
    }

    public static class BaseLoadingMo implements StateProperty {

        @Override
        public String getState() {
            return STATE;
        }
    }
}
