// Stand-in for SVGAPlayer-Android's SVGAParser: reads the .svga bytes from assets or a URL and hands back a movie without sprites.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SVGAParser {

    /**
     * Every movie gets these 20 frames at 20 fps in this stub, whatever the file holds; SVGAPlayer
     * reads frames and FPS from the file's own parameters.
     */
    private static final int FRAMES = 20;
    private static final int FPS = 20;

    private static final SVGAParser sInstance = new SVGAParser();

    private static final ExecutorService sExecutor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "SVGAParser");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public static SVGAParser shareParser() {
        return sInstance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        final Context context = this.context;
        sExecutor.execute(() -> {
            if (context == null) {
                complete(null, callback);
                return;
            }
            try (InputStream input = context.getAssets().open(name)) {
                complete(readEntity(input), callback);
            } catch (IOException e) {
                complete(null, callback);
            }
        });
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        sExecutor.execute(() -> {
            try (InputStream input = url.openStream()) {
                complete(readEntity(input), callback);
            } catch (IOException e) {
                complete(null, callback);
            }
        });
    }

    /**
     * The movie's bytes are read through; this stand-in renders no sprites, so none are kept.
     */
    private SVGAVideoEntity readEntity(InputStream input) throws IOException {
        byte[] buffer = new byte[4096];
        while (input.read(buffer) != -1) {
            // read through
        }
        return new SVGAVideoEntity(new SVGAVideoEntity.MovieEntity(), FRAMES, FPS);
    }

    private void complete(final SVGAVideoEntity entity, final ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> {
            if (entity != null) {
                callback.onComplete(entity);
            } else {
                callback.onError();
            }
        });
    }
}
