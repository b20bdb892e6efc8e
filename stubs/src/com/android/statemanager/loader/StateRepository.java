// Stand-in for the state-layout library's StateRepository (com.android.statemanager.loader): the registered state classes by name.
package com.android.statemanager.loader;

import com.android.statemanager.state.BaseState;

import java.util.HashMap;
import java.util.Map;

public class StateRepository {
    private static final Map<String, Class<? extends BaseState<?>>> STATES = new HashMap<>();

    public static void registerState(String state, Class<? extends BaseState<?>> stateClass) {
        STATES.put(state, stateClass);
    }

    /** A new instance of the state registered under that name, or null if there is none. */
    public static BaseState<?> createState(String state) {
        Class<? extends BaseState<?>> stateClass = STATES.get(state);
        if (stateClass == null) {
            return null;
        }
        try {
            return stateClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create state " + state, e);
        }
    }
}
