/*
 * Places up to nine image thumbnails in a grid of square cells, with a translucent "+N" overlay on
 * the ninth cell when more URLs exist and show-all is off. Children are positioned by hand.
 * setUrlList stores the URLs, notifyDataSetChanged posts refresh, and refresh rebuilds every
 * child, sets this view's height through its LayoutParams and calls layout on each child directly.
 * The first refresh waits for onLayout because the cell size depends on the laid-out width.
 * Subclasses decide how one image is sized and how each image loads and responds to taps.
 */
package com.dalrano.module.main.moment.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dalrano.base.utils.UIUtils
import com.dalrano.module.base.view.RatioImageView
import com.dalrano.module.main.R
import java.util.ArrayList
import java.util.TimerTask

abstract class NineGridLayout : ViewGroup {
    private val DEFUALT_SPACING = 3f
    private val MAX_COUNT = 9
    /**
     * Gap between cells in pixels; the styleable sapcing attribute overrides the default.
     */
    private var mSpacing = DEFUALT_SPACING//px
    private var mTotalWidth = 0
    private var mSingleWidth = 0
    private var mColumns = 0
    private var mRows = 0
    /**
     * Stays true until the first onLayout; until then setUrlList only stores URLs, because the
     * width is not yet known.
     */
    private var mIsFirst = true
    private var mIsShowAll = false
    private val mUrlList: MutableList<String> = ArrayList()

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.NineGridLayout)
        mSpacing = ta.getDimension(R.styleable.NineGridLayout_sapcing, DEFUALT_SPACING)
        ta.recycle()
        // The list is always empty at construction, so the view starts out GONE.
        if (getListSize(mUrlList) == 0) visibility = View.GONE
    }

    protected abstract fun displayImage(imageView: RatioImageView?, url: String?)
    protected abstract fun onClickImage(position: Int, url: String?, urlList: List<String>?)

    /**
     * 判断是一张图时的动作
     *
     * @return true：按照正常逻辑执行，false,不走正常逻辑。
     */
    protected abstract fun displayOneImage(
        imageView: RatioImageView?,
        url: String?,
        parentWidth: Int
    ): Boolean

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, r: Int, bottom: Int) {
        mTotalWidth = r - left
        // Each cell is a third of the width left after two gaps. Example: width 606 with spacing 3
        // gives (606 − 6) / 3 = 200.
        mSingleWidth = ((mTotalWidth - mSpacing * 2) / 3).toInt()
        if (mIsFirst) {
            // The first layout starts the first refresh, because mTotalWidth and mSingleWidth now
            // hold real values.
            notifyDataSetChanged()
            mIsFirst = false
        }
    }

    fun setSpacing(spacing: Float) {
        mSpacing = spacing
    }

    fun setIsShowAll(isShowAll: Boolean) {
        mIsShowAll = isShowAll
    }

    fun setUrlList(urlList: List<String>?) {
        if (getListSize(urlList) == 0) {
            visibility = View.GONE
            return
        }

        val newList = mutableListOf<String>()
        urlList?.forEach {
            // Entries that don't start with "http" get a fixed host prefix; entries starting with
            // "http" or "https" are kept as they are.
            if (!it.startsWith("http")) {
                newList.add("https://cdn.example/$it")
                return@forEach
            }
            newList.add(it)
        }


        visibility = View.VISIBLE
        mUrlList.clear()
        mUrlList.addAll(newList)
        // Before the first layout, the list is only stored, and onLayout triggers the refresh.
        if (!mIsFirst) notifyDataSetChanged()
    }

    fun notifyDataSetChanged() {
        // TimerTask is a Runnable here; post queues refresh on the UI thread so it runs after the
        // current pass and not inside it.
        post(object : TimerTask() {
            override fun run() {
                refresh()
            }
        })
    }

    private fun refresh() {
        // Each refresh rebuilds all children from mUrlList.
        removeAllViews()
        val urlList = mUrlList
        val length = getListSize(urlList)
        visibility = if (length > 0) View.VISIBLE else View.GONE
        if (length == 1) {
            val url = urlList[0]
            val item = createImageView(0, url)
            val layoutParams = getLayoutParams()
            // This square height is only a default; displayOneImage may replace it through
            // setOneImageLayoutParams.
            layoutParams.height = mSingleWidth
            setLayoutParams(layoutParams)
            item.layout(0, 0, mSingleWidth, mSingleWidth)
            if (displayOneImage(item, url, mTotalWidth)) {
                layoutImageView(item, 0, url, false)
            } else {
                addView(item)
            }
            return
        }
        generateChildrenLayout(length)
        layoutParams()
        for (i in 0 until length) {
            val url = urlList[i]
            if (!mIsShowAll) {
                // Without show-all, indexes 0–7 are plain cells. Index 8 gets the "+N" overlay and
                // ends the loop only when there are more than nine URLs. Example: 12 URLs give
                // nine cells, and the ninth shows "+3".
                if (i < MAX_COUNT - 1) {
                    layoutImageView(createImageView(i, url), i, url, false)
                } else {
                    if (length > MAX_COUNT) {
                        layoutImageView(createImageView(i, url), i, url, true)
                        break
                    } else {
                        layoutImageView(createImageView(i, url), i, url, false)
                    }
                }
            } else {
                layoutImageView(createImageView(i, url), i, url, false)
            }
        }
    }

    private fun layoutParams() {
        val singleWidthHeight = mSingleWidth
        val params = getLayoutParams()
        // Height is rows of cells plus the gaps between rows. Example: 2 rows of 200 with spacing
        // 3 give 403.
        params.height = (singleWidthHeight * mRows + mSpacing * (mRows - 1)).toInt()
        setLayoutParams(params)
    }

    private fun createImageView(i: Int, url: String): RatioImageView {
        val item = RatioImageView(context)
        item.scaleType = ImageView.ScaleType.CENTER_CROP
        item.setRadius(UIUtils.dip2px(context, 10))
        item.setStrokeWidth(0)
        item.setStrokeColor(0)
        // The tap passes the list as it is at tap time, not at creation time.
        item.setOnClickListener { onClickImage(i, url, mUrlList) }
        return item
    }

    private fun layoutImageView(pView: RatioImageView, i: Int, url: String, showNum: Boolean) {
        val singleWidth = ((mTotalWidth - mSpacing * 2) / 3).toInt()
        val position = findPosition(i)
        val left = ((singleWidth + mSpacing) * position[1]).toInt()
        val top = ((singleWidth + mSpacing) * position[0]).toInt()
        val right = left + singleWidth
        val bottom = top + singleWidth
        pView.layout(left, top, right, bottom)
        addView(pView)
        if (showNum) {
            // Counts the URLs beyond the nine shown.
            val moreNum = getListSize(mUrlList) - MAX_COUNT
            if (moreNum > 0) {
                val rlMore = TextView(context)
                rlMore.text = "+$moreNum"
                rlMore.setTextColor(Color.WHITE)
                // The top padding is half a cell minus the height of one 30-size line, pushing the
                // count down toward the cell's middle.
                rlMore.setPadding(0, singleWidth / 2 - getFontHeight(30f), 0, 0)
                rlMore.textSize = 30f
                rlMore.gravity = Gravity.CENTER
                rlMore.setBackgroundColor(Color.BLACK)
                // Alpha 120 of 255 makes the black layer translucent, so the image shows through.
                rlMore.background.alpha = 120
                rlMore.layout(left, top, right, bottom)
                addView(rlMore)
            }
        }
        displayImage(pView, url)
    }

    /**
     * 判断点在3X3矩阵中的位置
     */
    private fun findPosition(childNum: Int): IntArray {
        // Cells are numbered row by row: index = row × mColumns + column. Example: with 2 columns,
        // index 3 is row 1, column 1. An index outside the grid returns row 0, column 0.
        val position = IntArray(2)
        for (i in 0 until mRows) {
            for (j in 0 until mColumns) {
                if (i * mColumns + j == childNum) {
                    position[0] = i //行
                    position[1] = j //列
                    break
                }
            }
        }
        return position
    }

    /**
     * 确定行列数。
     */
    private fun generateChildrenLayout(length: Int) {
        // 1–3 images use one row, 4 use 2×2, and 5–6 use 2×3. With 7 or more, columns are 3 and
        // rows are 3, or ceil(length / 3) with show-all (10 gives 4).
        if (length <= 3) {
            mRows = 1
            mColumns = length
        } else if (length <= 6) {
            mRows = 2
            mColumns = 3
            if (length == 4) {
                mColumns = 2
            }
        } else {
            mColumns = 3
            if (mIsShowAll) {
                mRows = length / 3
                if (length % 3 > 0) {
                    mRows++
                }
            } else {
                mRows = 3
            }
        }
    }

    // 设置一张图时，图片的大小
    protected fun setOneImageLayoutParams(imageView: RatioImageView, width: Int, height: Int) {
        // Gives the child the requested size and bounds and makes this view exactly as tall as the
        // image.
        val lp = ViewGroup.LayoutParams(width, height)
        imageView.layoutParams = lp
        imageView.layout(0, 0, width, height)
        val viewParams = getLayoutParams()
        viewParams.height = height
        setLayoutParams(viewParams)
    }

    private fun getListSize(list: List<String>?): Int {
        // Null and empty lists both count as 0.
        return if (list == null || list.size == 0) 0 else list.size
    }

    private fun getFontHeight(fontSize: Float): Int {
        val paint = Paint()
        paint.textSize = fontSize
        val fm = paint.fontMetrics
        // Line height is descent minus ascent, rounded up to whole pixels.
        return Math.ceil((fm.descent - fm.ascent).toDouble()).toInt()
    }
}
