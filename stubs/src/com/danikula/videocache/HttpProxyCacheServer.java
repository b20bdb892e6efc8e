// Stand-in for AndroidVideoCache's HttpProxyCacheServer: downloads each URL once into the cache dir and then hands out the file:// URL.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {

    private final File cacheRoot;
    private final Set<String> downloading = new HashSet<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "VideoCache");
        thread.setDaemon(true);
        return thread;
    });

    private HttpProxyCacheServer(File cacheRoot) {
        this.cacheRoot = cacheRoot;
    }

    /**
     * The cached file's URL when the download is complete; otherwise the original URL, and the
     * download starts in the background.
     */
    public String getProxyUrl(String url) {
        File file = getCacheFile(url);
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        // Unlike AndroidVideoCache, which returns a local proxy URL that streams while it caches,
        // this stub returns an uncached URL unchanged, so playback reads the network until the
        // background download ends.
        if (url.startsWith("http")) {
            startDownload(url, file);
        }
        return url;
    }

    public boolean isCached(String url) {
        if (url.startsWith("file://")) {
            String path = Uri.parse(url).getPath();
            return path != null && new File(path).exists();
        }
        return getCacheFile(url).exists();
    }

    private synchronized void startDownload(final String url, final File file) {
        if (!downloading.add(url)) {
            return;
        }
        executor.execute(() -> {
            File temp = new File(file.getPath() + ".download");
            try (InputStream input = new URL(url).openStream();
                 OutputStream output = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = input.read(buffer)) != -1) {
                    output.write(buffer, 0, len);
                }
            } catch (IOException e) {
                temp.delete();
            }
            if (temp.exists() && !temp.renameTo(file)) {
                temp.delete();
            }
            synchronized (HttpProxyCacheServer.this) {
                downloading.remove(url);
            }
        });
    }

    private File getCacheFile(String url) {
        String name = md5(url);
        String path = Uri.parse(url).getLastPathSegment();
        if (path != null && path.lastIndexOf('.') > 0 && path.length() - path.lastIndexOf('.') <= 5) {
            name += path.substring(path.lastIndexOf('.'));
        }
        return new File(cacheRoot, name);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private final File cacheRoot;

        public Builder(Context context) {
            cacheRoot = new File(context.getExternalCacheDir() != null
                    ? context.getExternalCacheDir() : context.getCacheDir(), "video-cache");
        }

        public HttpProxyCacheServer build() {
            // No size limit is kept, unlike the real default of 512 MB with the oldest files
            // evicted.
            cacheRoot.mkdirs();
            return new HttpProxyCacheServer(cacheRoot);
        }
    }
}
