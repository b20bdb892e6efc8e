/*
 * Resolves an image URL to its downloaded file on disk through Glide. Both methods block the
 * calling thread until the download finishes. On any failure they print the stack trace and return
 * null.
 */
package com.dalrano.module.base.manager.picture;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

public class ImageCacheUtils {
    //磁盘中获取文件:Glide4.x
    public static File getCacheFileTo4x(Context context, String url) {
        try {
            //获取缓存文件。get()是同步方法，需要放在子线程中
            return Glide.with(context)
                    .downloadOnly()
                    .load(url)
                    .submit()
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the request or the wait fails, so callers must handle a null file.
        return null;
    }


    //磁盘中获取文件:Glide3.x
    public static File getCacheFileTo3x(Context context, String url) {
        try {
            //获取缓存文件
            return Glide.with(context)
                    .load(url)
                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
