// Stand-in for the (renamed) APNG4Android Loader: opens the animation's bytes, once per decode.
package com.animation.frameanimation.loader;

import java.io.IOException;
import java.io.InputStream;

public interface Loader {
    InputStream obtain() throws IOException;
}
