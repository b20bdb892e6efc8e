// Stand-in for the (renamed) APNG4Android ResourceStreamLoader: reads an animation from a raw or drawable resource.
package com.animation.frameanimation.loader;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class ResourceStreamLoader implements Loader {
    private final Context context;
    private final int resId;

    public ResourceStreamLoader(Context context, int resId) {
        this.context = context.getApplicationContext();
        this.resId = resId;
    }

    @Override
    public InputStream obtain() throws IOException {
        return context.getResources().openRawResource(resId);
    }
}
