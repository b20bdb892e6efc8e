/*
 * Draws the message list into an offscreen layer and masks it with a vertical gradient so that
 * messages fade out toward the top edge. init builds the mask paint once, onSizeChanged records
 * the view size, and draw uses both.
 */
package com.dalrano.module.room.message.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrano.base.utils.UIUtils;

/**
 * 直播间评论消息列表
 * 处理列表顶部渐隐
 *
 */
public class MessageRecyclerView extends RecyclerView {

    private static final String TAG = "MessageRecyclerView";

    private int mWidth;
    private int mHeight;
    private Paint mFadingPaint;

    public MessageRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public MessageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MessageRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mFadingPaint = new Paint();
        mFadingPaint.setAntiAlias(true);
        // DST_IN keeps the pixels already drawn, scaled by the paint's alpha, so only the
        // gradient's alpha affects the result.
        mFadingPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        int h = UIUtils.dip2px(getContext(), 30);
        // 顶部 h 高度内从透明渐变到不透明
        Shader shader = new LinearGradient(0, 0, 0, h, 0, 0xff000000, Shader.TileMode.CLAMP);
        // CLAMP keeps full opacity below h, so only the top strip fades; halfway, at 15dp, pixels
        // keep about half their alpha.
        mFadingPaint.setShader(shader);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // These bound the layer and the mask in draw; both are zero before the first layout.
        mHeight = h;
        mWidth = w;
    }


    @Override
    public void draw(Canvas canvas) {
        // 使用离屏缓存
        canvas.saveLayer(0, 0, mWidth, mHeight, null, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        // Drawn after the children so that it masks them. The saved layer confines DST_IN to this
        // view's pixels, sparing what lies beneath.
        canvas.drawRect(0, 0, mWidth, mHeight, mFadingPaint);
        // Restoring composites the masked layer back onto the real canvas.
        canvas.restore();
    }
}
