/*
 * Wraps one Glide instance, RequestManager and Context, and turns them into typed GlideRequest
 * builders. load is shorthand for a Drawable request, and asBitmap adds a shared bitmap decode
 * option.
 */
package com.app.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * 对应Glide生成的GlideRequests：从Glide.with得到的RequestManager上建立GlideRequest
 */
public final class GlideRequests {
  /**
   * Locked so the shared options cannot be changed in place; apply merges their values into each
   * bitmap request.
   */
  private static final RequestOptions DECODE_TYPE_BITMAP = RequestOptions.decodeTypeOf(Bitmap.class).lock();

  private final Glide glide;
  private final RequestManager requestManager;
  private final Context context;

  GlideRequests(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Context context) {
    this.glide = glide;
    this.requestManager = requestManager;
    this.context = context;
  }

  @NonNull
  @CheckResult
  public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
    // Each call creates a fresh builder, so options set on one request never carry over to
    // another.
    return new GlideRequest<>(glide, requestManager, resourceClass, context);
  }

  @NonNull
  @CheckResult
  public GlideRequest<Bitmap> asBitmap() {
    // as returns a GlideRequest, so the apply result is that same builder and the cast holds.
    return (GlideRequest<Bitmap>) as(Bitmap.class).apply(DECODE_TYPE_BITMAP);
  }

  @NonNull
  @CheckResult
  public GlideRequest<Drawable> asDrawable() {
    return as(Drawable.class);
  }

  @NonNull
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable Object model) {
    return asDrawable().load(model);
  }
}
