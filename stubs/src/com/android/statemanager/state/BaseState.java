// Stand-in for the state-layout library's BaseState (com.android.statemanager.state): one named state and the view it shows.
package com.android.statemanager.state;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A state a StateLayout can show. Subclasses need a public no-argument constructor, as the
 * repository creates them from their class.
 */
public abstract class BaseState<T extends StateProperty> {

    /** The name the state is registered and shown under. */
    public abstract String getState();

    /** Builds the view shown while the state is on; the container is the StateLayout. */
    public abstract View onCreateView(Context context, ViewGroup container);
}
