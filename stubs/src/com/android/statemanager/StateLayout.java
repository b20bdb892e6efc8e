// Stand-in for the state-layout library's StateLayout (com.android.statemanager): shows its own content or one registered state's view.
package com.android.statemanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.android.statemanager.loader.StateRepository;
import com.android.statemanager.state.BaseState;

import java.util.HashMap;
import java.util.Map;

public class StateLayout extends FrameLayout {
    /** The name that shows the layout's own children. */
    public static final String CORE_STATE = "CoreState";

    private final Map<String, View> mStateViews = new HashMap<>();

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the named state and hides the rest; "CoreState" shows the content from the layout. A
     * name nothing is registered under changes nothing.
     */
    public void showState(String state) {
        if (!CORE_STATE.equals(state) && !mStateViews.containsKey(state)) {
            BaseState<?> baseState = StateRepository.createState(state);
            if (baseState == null) {
                return;
            }
            View stateView = baseState.onCreateView(getContext(), this);
            mStateViews.put(state, stateView);
            addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        View shownView = mStateViews.get(state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStateView = mStateViews.containsValue(child);
            boolean visible = isStateView ? child == shownView : CORE_STATE.equals(state);
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
