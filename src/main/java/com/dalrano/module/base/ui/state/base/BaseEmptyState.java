/*
 * Abstract empty-screen state whose getState and nested BaseEmptyMo property both return STATE, so
 * a subclass and its data carry one shared key.
 */
package com.dalrano.module.base.ui.state.base;

import com.android.statemanager.state.BaseState;
import com.android.statemanager.state.StateProperty;

/**
 * "空状态"
 */
public abstract class BaseEmptyState<T extends BaseEmptyState.BaseEmptyMo> extends BaseState<T> {

    public static final String STATE = "LuxEmptyState";

    @Override
    public String getState() {
        return STATE;
    }

    public static class BaseEmptyMo implements StateProperty {

        @Override
        public String getState() {
            return STATE;
        }
    }
}
