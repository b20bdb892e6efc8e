/*
 * Static entry point that builds a GlideRequests bound to the given context.
 */
package com.app.imageloader.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Glide的生成API入口（按Glide注解处理器生成的样子手写），返回能给出GlideRequest的GlideRequests
 */
public final class GlideApp {
  private GlideApp() {
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    // Glide.get yields the process-wide Glide instance; Glide.with yields the context-scoped
    // RequestManager.
    return new GlideRequests(Glide.get(context), Glide.with(context), context);
  }
}
