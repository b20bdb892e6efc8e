// Stand-in for the (renamed) APNG4Android DecodeOption: decoding options of a frame-animation drawable.
package com.animation.frameanimation.decode;

public class DecodeOption {
    /**
     * Whether the decoded frame may stay cached after the animation stops.
     */
    public boolean enableBitmapCache = true;
}
