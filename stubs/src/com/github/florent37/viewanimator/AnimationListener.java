// Stand-in for ViewAnimator's AnimationListener (com.github.florent37.viewanimator).
package com.github.florent37.viewanimator;

/**
 * Callbacks for an animation's start and stop.
 */
public class AnimationListener {

    public interface Start {
        void onStart();
    }

    public interface Stop {
        void onStop();
    }
}
