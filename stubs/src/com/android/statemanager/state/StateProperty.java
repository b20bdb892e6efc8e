// Stand-in for the state-layout library's StateProperty (com.android.statemanager.state).
package com.android.statemanager.state;

/**
 * Data that goes with a state; it names the state it belongs to.
 */
public interface StateProperty {
    String getState();
}
