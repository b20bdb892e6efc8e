// Stand-in for TurntableView's ITurntableListener (com.turntableview).
package com.turntableview;

public interface ITurntableListener {
    void onStart();

    void onEnd(int position, String name);
}
