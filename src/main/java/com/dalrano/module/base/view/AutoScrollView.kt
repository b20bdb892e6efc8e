/*
 * Scrolls a tall image upward in an endless loop, decoding only the part that fits the view rather
 * than the whole bitmap. setImageRaw reads the image size and builds a BitmapRegionDecoder.
 * onMeasure turns the view size into a window height in image rows. startPlay runs a Timer whose
 * ticks add to a running scroll distance and request a redraw. onDraw maps that distance onto the
 * image with a modulo, and when the window runs past the bottom it fills the rest from the image
 * top, so the loop has no gap. Detaching pauses the timer and attaching resumes it.
 */
package com.dalrano.module.base.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import java.io.InputStream
import java.util.Timer
import java.util.TimerTask

class AutoScrollView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val TAG = "AUTO-PULL"
    private val DEFAULT_PAINT_TIME = 16
    private var mImageHeight: Int = 0
    private var mImageWidth: Int = 0
    private var mDecoder: BitmapRegionDecoder? = null
    private val mOptions = BitmapFactory.Options()
    private val mTopPicRect = Rect()
    private val mTopDestRect = Rect()
    private val mBottomDestRect = Rect()
    private val mBottomPicRect = Rect()
    /**
     * Image rows added per tick; the period getter may raise it so a short total time is still met
     * at a 16 ms frame.
     */
    internal var perDistance = 1
    /**
     * Tick interval in ms; zero means not yet computed, so startPlay derives it from period on
     * first use.
     */
    private var mPeriod: Long = 0
    private var timer: Timer? = null
    private var mViewWidth: Int = 0 //View宽度
    private var mViewHeight: Int = 0 //View高度
    private var mScale: Double = 0.toDouble() //缩放系数
    private var mLoadWidth: Int = 0 //每次加载的图片宽度
    private var mLoadHeight: Int = 0 //每次加载的图片高度
    /**
     * Total image rows scrolled so far; drawing only uses its remainder modulo the image height.
     */
    private var mPullDistances = 0
    /**
     * Time in ms for one full pass over the image height.
     */
    private var mTotalTime: Long = (60 * 2 * 1000).toLong()

    /**
     * Set once a region decode fails; onDraw stops drawing from then on.
     */
    private var throwError = false

    /**
     * Remembers across a detach whether the timer was running, so onAttachedToWindow can restart
     * it.
     */
    private var resumeOnAttach = false

    fun setImageRaw(imageResource: Int) {
        var inputStream: InputStream? = null
        try {
            inputStream = resources.openRawResource(imageResource)
            setImageStream(inputStream)
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            inputStream?.close()
        }
    }

    fun stop() {
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeOnAttach) {
            resumeOnAttach = false
            startPlay()
        }
    }

    override fun onDetachedFromWindow() {
        // Must be read before stop(), which clears timer.
        resumeOnAttach = timer != null
        stop()
        super.onDetachedFromWindow()
    }

    fun setTotalTime(totalTime: Long) {
        this.mTotalTime = totalTime
        // Only stores the new interval; a running timer keeps its old one until startPlay is
        // called again.
        mPeriod = period
    }

    fun startPlay() {
        // Cancels any earlier timer so only one ever feeds moveNext.
        stop()
        if (mPeriod <= 0) mPeriod = period
        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the Timer thread, which is why moveNext uses postInvalidate.
                moveNext(perDistance)
            }
        }, 0, mPeriod)
    }

    // 根据滚动一周的总时长计算定时间隔，必要时增大每次移动的距离
    private val period: Long
        get() {
            var period = DEFAULT_PAINT_TIME.toLong()
            val dpi = mImageHeight.toDouble()
            // per is image rows per ms. Example: height 3000 over 120000 ms gives 0.025, so a 16
            // ms frame moves 0.4 rows, below perDistance 1, and the period becomes 1 / 0.025 = 40
            // ms; height 24000 gives 3.2 rows per frame, so perDistance becomes 3 and the period
            // stays 16 ms.
            val per = dpi / mTotalTime
            val period1 = DEFAULT_PAINT_TIME * per
            if (period1 > perDistance) {
                perDistance = (DEFAULT_PAINT_TIME * per).toInt()
            } else {
                period = (perDistance / per).toLong()
            }
            return period
        }

    /**
     * 设置图片输入流
     */
    private fun setImageStream(inputStream: InputStream): Int {
        // mOptions is shared with decodeBitmap, so the RGB_565 config set here also applies to
        // every region drawn later.
        initOptions(inputStream, mOptions)
        mDecoder = BitmapRegionDecoder.newInstance(inputStream, false)
        mImageWidth = mOptions.outWidth
        mImageHeight = mOptions.outHeight
        requestLayout() // 更新view宽高尺寸
        return mOptions.outHeight
    }

    private fun initOptions(inputStream: InputStream, options: BitmapFactory.Options) {
        options.inJustDecodeBounds = true // 只解码宽高
        options.inPreferredConfig = Bitmap.Config.RGB_565
        BitmapFactory.decodeStream(inputStream, null, options)
        // Reset because decodeRegion reuses these options and must return real pixels.
        options.inJustDecodeBounds = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (mDecoder == null) {
            return
        }
        // Skips passes before the view has a width, since the scale is derived from it.
        if (measuredWidth == 0) {
            return
        }

        initParams()
    }

    private fun initParams() {
        mViewWidth = measuredWidth
        mViewHeight = measuredHeight
        // Example: a 1080 px wide view over a 540 px wide image gives scale 2.0, so a 1920 px tall
        // view shows 960 image rows.
        mScale = mViewWidth / mImageWidth.toDouble() // width = imageWidth * Scale
        mLoadWidth = mImageWidth
        mLoadHeight = (mViewHeight / mScale).toInt() // 每次加载的图片高度
        // right == 0 marks the source rect as not yet set up; onDraw uses the same test to skip
        // drawing.
        if (mTopPicRect.right == 0) {
            initPicRect(mTopPicRect)
        }
    }

    private fun initPicRect(rect: Rect) {
        rect.left = 0
        rect.top = 0
        rect.right = mLoadWidth
        rect.bottom = mLoadHeight
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mDecoder == null) {
            return
        }
        if (mTopPicRect.right == 0) {
            return
        }
        // If the window already covers the whole image there is nothing to scroll.
        if (mLoadHeight >= mImageHeight) {
            return
        }

        if (throwError) return

        // Rows taken from the image top when the window crosses the image bottom; zero when it
        // does not.
        val bottomPicRectHeight = bottomPicRectHeight

        // Example: image 1000, window 300, pull 800 gives a bottom part of 100, so the top slice
        // is rows 800 to 1000 and rows 0 to 100 follow beneath it.
        mTopPicRect.top = mPullDistances % mImageHeight
        mTopPicRect.bottom = mTopPicRect.top + mLoadHeight - bottomPicRectHeight

        if (bottomPicRectHeight == 0
                && mTopPicRect.bottom - mTopPicRect.top < mLoadHeight) {
            mTopPicRect.top = 0
            mTopPicRect.bottom = mLoadHeight
        }

        // 把起始点限定在0~imageHeight之内
        setTopPicRectByBottomHeight(bottomPicRectHeight)

        // Clamps the slice to the image, and if it is still taller than the window, pins it to end
        // at the image bottom.
        if (mTopPicRect.bottom > mImageHeight) {
            mTopPicRect.bottom = mImageHeight
        }
        if (mTopPicRect.bottom - mTopPicRect.top > mLoadHeight) {
            mTopPicRect.top = mImageHeight - (mLoadHeight - bottomPicRectHeight)
        }

        // 绘制上部分图 (保证mTopPicRect.top在0~picHeight之间)
        if (mTopPicRect.bottom > 0 && mTopPicRect.top < mImageHeight) { // 保证要绘制
            val temp = decodeBitmap(mTopPicRect)
            // 绘制目标范围(左，上，右，下)
            mTopDestRect.left = 0
            mTopDestRect.right = mViewWidth
            mTopDestRect.top = 0
            // The top slice fills the view except for the band, scaled to view pixels, that is
            // kept for the bottom part.
            mTopDestRect.bottom = (mViewHeight - bottomPicRectHeight * mScale).toInt()
            if (temp !== null){
                canvas.drawBitmap(temp!!, null, mTopDestRect, null)
                // Each frame decodes new bitmaps, so they are recycled right after drawing.
                temp.recycle()
            }

        }

        // 绘制从图片顶部接续的下部分图
        if (bottomPicRectHeight in 1..mLoadHeight) {
            mBottomPicRect.left = 0
            mBottomPicRect.right = mLoadWidth
            mBottomPicRect.top = 0
            mBottomPicRect.bottom = bottomPicRectHeight
            val temp = decodeBitmap(mBottomPicRect)
            mBottomDestRect.left = 0
            mBottomDestRect.right = mViewWidth
            // Starts exactly where the top destination ends, so the two slices meet with no seam.
            mBottomDestRect.top = (mViewHeight - bottomPicRectHeight * mScale).toInt()
            mBottomDestRect.bottom = mViewHeight
            if (temp!=null) {
                canvas.drawBitmap(temp, null, mBottomDestRect, null)
                temp.recycle()
            }
        }
    }

    private fun decodeBitmap(rect: Rect): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            bitmap = mDecoder?.decodeRegion(rect, mOptions)
        } catch (e: Throwable) {
            // Any failure, including running out of memory, turns off further drawing through
            // throwError instead of retrying on every frame.
            throwError = true
            System.gc()
        }

        return bitmap
    }

    private fun setTopPicRectByBottomHeight(bottomPicRectHeight: Int) {
        // Kotlin's % keeps the sign, so a negative pull distance gives a negative top, which is
        // moved back into range by adding one image height.
        if (mTopPicRect.top > mImageHeight) {
            mTopPicRect.top %= mImageHeight
            mTopPicRect.bottom = mTopPicRect.top + mLoadHeight - bottomPicRectHeight
        }
        if (mTopPicRect.top < 0) {
            mTopPicRect.top = mTopPicRect.top+ mImageHeight
            mTopPicRect.bottom = mTopPicRect.top + mLoadHeight - bottomPicRectHeight
        }
    }

    private val bottomPicRectHeight: Int
        get() {
            var bottomPicRectHeight = (mPullDistances + mLoadHeight) % mImageHeight
            // A remainder larger than the window means the window ends inside the image (image
            // 1000, window 300, pull 500 gives 800), so no wrapped part is needed.
            if (bottomPicRectHeight > mLoadHeight) {
                bottomPicRectHeight = 0
            }
            return bottomPicRectHeight
        }

    internal fun moveNext(finalDistances: Int) {
        // Only adds up the distance; onDraw works out where it falls in the image.
        mPullDistances += finalDistances
        postInvalidate()
    }

}
