// Stand-in for BigImageViewPager's ImagePreview (cc.shinichi.library): a full-screen dialog paging through the images, closed by a tap or a vertical drag.
package cc.shinichi.library;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pages the images in a full-screen Dialog holding a ViewPager, each loaded by Glide, rather than
 * in the library's own preview activity; a tap, or a vertical drag in an enabled direction, closes
 * it.
 */
public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private List<String> imageList = new ArrayList<>();
    private int index;
    private boolean enableDragClose;
    private boolean enableUpDragClose;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImage(String image) {
        imageList = Collections.singletonList(image);
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = new ArrayList<>(imageList);
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        this.enableDragClose = enableDragClose;
        return this;
    }

    public ImagePreview setEnableUpDragClose(boolean enableUpDragClose) {
        this.enableUpDragClose = enableUpDragClose;
        return this;
    }

    /**
     * Shows the images and clears the settings for the next preview.
     */
    public void start() {
        // A missing context or an empty list just returns here, where the library's start throws
        // an IllegalArgumentException instead.
        if (context == null || imageList.isEmpty()) {
            return;
        }
        final Context ctx = context;
        final List<String> images = imageList;
        final boolean dragDown = enableDragClose;
        final boolean dragUp = enableUpDragClose;
        final Dialog dialog = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager viewPager = new ViewPager(ctx);
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(ctx);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnTouchListener(new CloseTouchListener(dialog, dragDown, dragUp));
                Glide.with(ctx).load(images.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(Math.max(0, Math.min(index, images.size() - 1)), false);
        dialog.setContentView(viewPager);
        dialog.show();

        context = null;
        imageList = new ArrayList<>();
        index = 0;
        enableDragClose = false;
        enableUpDragClose = false;
    }

    /**
     * A tap closes the preview; so does a vertical drag past a sixth of the height in an enabled
     * direction. A shorter drag springs back.
     */
    private static class CloseTouchListener implements View.OnTouchListener {
        private final Dialog dialog;
        private final boolean dragDown;
        private final boolean dragUp;
        private float downX;
        private float downY;

        CloseTouchListener(Dialog dialog, boolean dragDown, boolean dragUp) {
            this.dialog = dialog;
            this.dragDown = dragDown;
            this.dragUp = dragUp;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float dx = event.getRawX() - downX;
            float dy = event.getRawY() - downY;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(dy) > Math.abs(dx) && ((dy > 0 && dragDown) || (dy < 0 && dragUp))) {
                        v.setTranslationY(dy);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    if ((Math.abs(dx) < slop && Math.abs(dy) < slop) || Math.abs(v.getTranslationY()) > v.getHeight() / 6f) {
                        dialog.dismiss();
                    } else {
                        v.animate().translationY(0).setDuration(200).start();
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    v.animate().translationY(0).setDuration(200).start();
                    return true;
                default:
                    return true;
            }
        }
    }
}
