/*
 * Shows bubble backgrounds on views. An id is looked up in ZipConfig's bubble table, one of three
 * image paths is chosen by screen density, and the file at that path is decoded and set on the
 * view as a nine-patch drawable. Decoded bitmaps are kept in an LRU cache keyed by path, so a
 * repeated display skips the file read. Every failure returns false instead of throwing.
 */
package com.dalrano.module.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;

import com.dalrano.base.app.ApplicationProxy;
import com.dalrano.base.utils.UIUtils;
import com.dalrano.module.base.manager.zip.BubbleInfo;
import com.dalrano.module.base.manager.zip.ZipConfig;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class BubbleDisplay {

    private static final String TAG = "BubbleDisplay";
    private int mDensity;
    private int mPadding = 10;
    private static BubbleDisplay sInstance;
    /**
     * Static, but created in the constructor, so it exists only after getInstance has run once;
     * LruCache's default sizing counts entries, so it holds up to 20 bitmaps.
     */
    private static LruCache<String, Bitmap> mCache;

    private BubbleDisplay() {
        Context context = ApplicationProxy.get().getApplicationContext();
        // Rounded up so fractional densities map to whole steps; for example, 2.75 becomes 3.
        mDensity = (int) Math.ceil(UIUtils.getDensity(context));
        mPadding = UIUtils.dip2px(context, 8);
        mCache = new LruCache<>(20);
    }

    public static BubbleDisplay getInstance() {
        if (sInstance == null) {
            synchronized (BubbleDisplay.class) {
                if (sInstance == null) {
                    sInstance = new BubbleDisplay();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns false for a non-positive id, an unknown id, or an image list without exactly three
     * entries; otherwise it hands the chosen path to the path overload.
     */
    public boolean display(Context context, int id, View view) {
        if (id <= 0) {
            return false;
        }

        if (mDensity <= 0) {
            Logger.e(TAG, "mDensity <= 0", new RuntimeException());
            return false;
        }

        BubbleInfo bubbleInfo = ZipConfig.INSTANCE.getBubble().get(id);
        if (bubbleInfo == null) {
            Logger.e(TAG, "bubbleInfo == null", new RuntimeException());
            return false;
        }

        List<String> imageList = bubbleInfo.getImageList();
        if (imageList != null && imageList.size() == 3) {
            // 按屏幕密度选图，超出范围时取最后一张
            int density = mDensity - 1;
            if (density >= 2) {
                density = 2;
            }
            return display(context, imageList.get(density), view);
        }
        return false;
    }

    public boolean display(Context context, String path, View view) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // A cache hit still builds a fresh drawable, so each view gets its own NinePatchDrawable
        // over the cached bitmap.
        Bitmap bitmap = mCache.get(path);
        if (bitmap != null) {
            view.setBackground(getNinePatchByBitmap(context, bitmap));
            return true;
        }
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                bitmap = BitmapFactory.decodeStream(fis);
                Drawable drawable = bitmap == null ? null : getNinePatchByBitmap(context, bitmap);
                if (drawable != null) {
                    view.setBackground(drawable);
                    // Only bitmaps that yield a nine-patch drawable are cached, so a plain image
                    // is read and rejected again on every call.
                    mCache.put(path, bitmap);
                    return true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns null when the bitmap has no valid nine-patch chunk; the drawable gets an empty
     * padding Rect.
     */
    private Drawable getNinePatchByBitmap(Context context, Bitmap bitmap) {
        final byte[] chunk = bitmap.getNinePatchChunk();
        if (NinePatch.isNinePatchChunk(chunk)) {
            return new NinePatchDrawable(
                    context.getResources(),
                    bitmap,
                    bitmap.getNinePatchChunk(),
                    new Rect(),
                    null
            );
        }
        return null;
    }
}
