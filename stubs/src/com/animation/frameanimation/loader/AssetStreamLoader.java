// Stand-in for the (renamed) APNG4Android AssetStreamLoader: reads an animation from the assets.
package com.animation.frameanimation.loader;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class AssetStreamLoader implements Loader {
    private final Context context;
    private final String assetName;

    public AssetStreamLoader(Context context, String assetName) {
        this.context = context.getApplicationContext();
        this.assetName = assetName;
    }

    @Override
    public InputStream obtain() throws IOException {
        return context.getAssets().open(assetName);
    }
}
