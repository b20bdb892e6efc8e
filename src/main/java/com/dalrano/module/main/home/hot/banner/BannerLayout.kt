/*
 * Shows one to four Banner entries in a layout chosen by entry count. When the count changes it
 * inflates a fresh layout; when the count stays the same it rebinds the existing views. updateView
 * is the single entry point: it picks reuse or re-inflation, then binds each slot with the long,
 * short or square item style. It then registers a one-shot global layout listener that reports the
 * bound view and list once layout completes. currentSize must match the count of the inflated
 * layout for rebinding to be valid, and item clicks are forwarded to a listener that is read at
 * click time.
 */
package com.dalrano.module.main.home.hot.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.imageloader.ui.imageview.CompatImageView
import com.dalrano.module.main.R
import com.lantalix.proto.Banner

class BannerLayout : ConstraintLayout {


    // 设置布局
    private var currentContentView: View? = null

    // 设置item个数
    private var currentSize = 0

    // 设置Item点击监听
    private var bannerItemClickListener: OnBannerItemClickListener? = null

    // 初始化完成的监听
    private var bannerInitLayoutListener: OnInitLayoutListener? = null

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    /**
     * 更新数据
     *
     * @param list
     */
    fun updateView(list: List<Banner>) {
        // Rebinding happens only when a layout exists and its slot count equals the new list size.
        // For example, a 3-item list followed by another 3-item list reuses the views, while 3
        // followed by 4 clears them and inflates the four-slot layout.
        if (currentContentView != null) {
            if (currentSize == list.size) {
                updateItemView(currentContentView!!, list)
            } else {
                currentContentView = showItemView(list)
            }
        } else {
            currentContentView = showItemView(list)
        }
        //在监听中回调，等初始化完了回调
        val contentView = currentContentView
        contentView?.getViewTreeObserver()?.let {
            it.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener before the callback stops later layout passes from
                    // calling onInitLayout again.
                    contentView.getViewTreeObserver()?.removeOnGlobalLayoutListener(this)
                    bannerInitLayoutListener?.onInitLayout(contentView, list)
                }
            })
        }
    }

    private fun showItemView(list: List<Banner>): View? {
        // Clearing first discards the old layout even when the new size has no matching layout,
        // leaving the banner empty.
        removeAllViews()
        // currentSize is stored even for sizes with no layout, such as 5. Because
        // currentContentView then becomes null, the next updateView re-inflates regardless of this
        // value.
        currentSize = list.size
        when (list.size) {
            1 -> return showOneItem(list)
            2 -> return showTwoItem(list)
            3 -> return showThreeItem(list)
            4 -> return showFourItem(list)
        }
        // Sizes 0 and above 4 fall through to here.
        return null
    }

    /**
     * The caller must have checked that view was inflated for this same count. On a mismatch, the
     * size guards in the two-, three- and four-item methods turn the call into a no-op.
     */
    private fun updateItemView(view: View, list: List<Banner>) {
        when (list.size) {
            1 -> updateOneItem(view, list)
            2 -> updateTwoItem(view, list)
            3 -> updateThreeItem(view, list)
            4 -> updateFourItem(view, list)
        }
    }

    /**
     * 设置Item点击事件
     *
     * @param bannerItemClickListener
     */
    fun setBannerItemClickListener(bannerItemClickListener: OnBannerItemClickListener) {
        this.bannerItemClickListener = bannerItemClickListener
    }

    /**
     * 初始化布局的监听
     *
     * @param bannerInitLayoutListener
     */
    fun setBannerInitLayoutListener(bannerInitLayoutListener: OnInitLayoutListener) {
        this.bannerInitLayoutListener = bannerInitLayoutListener
    }

    /**
     * 展示一个Item
     *
     * @param list
     * @return
     */
    private fun showOneItem(list: List<Banner>): View? {
        // Because this is passed as root, inflate attaches the layout to the banner and returns
        // the banner itself. Later lookups therefore search the whole banner, and the one-item
        // click listener is set on the banner.
        val view: View = inflate(context, R.layout.home_banner_layout1, this)
        updateOneItem(view, list)
        return view
    }

    /**
     * 更新一个Item
     *
     * @param view
     * @param list
     */
    private fun updateOneItem(view: View, list: List<Banner>) {
        // Unlike the other update methods, this only checks for emptiness, so a longer list would
        // show just its first entry. updateView reaches here only with exactly one entry.
        if (list.isEmpty()) {
            return
        }
        val data = list[0]
        showLongImageItem(view, data)
    }

    /**
     * 展示两个Item
     *
     * @param list
     * @return
     */
    private fun showTwoItem(list: List<Banner>): View? {
        val view: View = inflate(context, R.layout.home_banner_layout2, this)
        updateTwoItem(view, list)
        return view
    }

    /**
     * 更新两个Item
     *
     * @param contentView
     * @param list
     */
    private fun updateTwoItem(contentView: View, list: List<Banner>) {
        // Returning on a count mismatch avoids indexing past the end of the list.
        if (list.size != 2) {
            return
        }
        val data1 = list[0]
        val data2 = list[1]
        val firstView = contentView.findViewById<View>(R.id.first_layout)
        showShortImageItem(firstView, data1)
        val secondView = contentView.findViewById<View>(R.id.second_layout)
        showShortImageItem(secondView, data2)
    }

    /**
     * 展示三个Item
     *
     * @param list
     * @return
     */
    private fun showThreeItem(list: List<Banner>): View? {
        val view: View = inflate(context, R.layout.home_banner_layout3, this)
        updateThreeItem(view, list)
        return view
    }

    /**
     * 更新三个Item
     *
     * @param contentView
     * @param list
     */
    private fun updateThreeItem(contentView: View, list: List<Banner>) {
        if (list.size != 3) {
            return
        }
        val data1 = list[0]
        val data2 = list[1]
        val data3 = list[2]
        val firstView = contentView.findViewById<View>(R.id.first_layout)
        // The first slot uses the square style, with middleImage and the optional jump button and
        // avatar list. The remaining two slots use the short style.
        showSquareImageItem(firstView, data1)
        val secondView = contentView.findViewById<View>(R.id.second_layout)
        showShortImageItem(secondView, data2)
        val threeView = contentView.findViewById<View>(R.id.three_layout)
        showShortImageItem(threeView, data3)
    }

    /**
     * 显示4个Item
     *
     * @param list
     * @return
     */
    private fun showFourItem(list: List<Banner>): View? {
        val view: View = inflate(context, R.layout.home_banner_layout4, this)
        updateFourItem(view, list)
        return view
    }

    /**
     * 刷新4个Item
     *
     * @param contentView
     * @param list
     */
    private fun updateFourItem(contentView: View, list: List<Banner>) {
        if (list.size != 4) {
            return
        }
        val data1 = list[0]
        val data2 = list[1]
        val data3 = list[2]
        val data4 = list[3]
        val firstView = contentView.findViewById<View>(R.id.first_layout)
        // All four slots use the short style with shortImage.
        showShortImageItem(firstView, data1)
        val secondView = contentView.findViewById<View>(R.id.second_layout)
        showShortImageItem(secondView, data2)
        val threeView = contentView.findViewById<View>(R.id.three_layout)
        showShortImageItem(threeView, data3)
        val fourView = contentView.findViewById<View>(R.id.four_layout)
        showShortImageItem(fourView, data4)
    }

    /**
     * 显示长图Item
     *
     * @param itemView
     * @param data
     */
    private fun showLongImageItem(itemView: View, data: Banner?) {
        // Every lookup may return null when the slot lacks that id, so each binding below is
        // null-safe.
        val bgView = getBgView(itemView)
        bgView?.load(data?.longImage)
        val titleView = getTitleView(itemView)
        titleView?.setText(data?.title)
        val subTitleView = getSubTitleView(itemView)
        subTitleView?.setText(data?.subTitle)
        val userListView = getUserListView(itemView)
        // The long style always hides the avatar list and the jump button, whatever the data
        // contains.
        userListView?.visibility = GONE
        val jumpButton = getJumpButton(itemView)
        jumpButton?.visibility = GONE
        // The lambda reads bannerItemClickListener at click time, so a listener set after binding
        // still receives the event.
        itemView.setOnClickListener {
            bannerItemClickListener?.onClick(data)
        }
    }

    /**
     * 显示窄图Item
     *
     * @param itemView
     * @param data
     */
    private fun showShortImageItem(itemView: View, data: Banner?) {
        // Works like the long style but loads shortImage, and it also always hides the avatar list
        // and the jump button.
        val bgView = getBgView(itemView)
        bgView?.load(data?.shortImage)
        val titleView = getTitleView(itemView)
        titleView?.setText(data?.title)
        val subTitleView = getSubTitleView(itemView)
        subTitleView?.setText(data?.subTitle)
        val userListView = getUserListView(itemView)
        userListView?.visibility = GONE
        val jumpButton = getJumpButton(itemView)
        jumpButton?.visibility = GONE
        itemView.setOnClickListener {
            bannerItemClickListener?.onClick(data)
        }
    }

    /**
     * 展示方图item
     *
     * @param itemView
     * @param data
     */
    private fun showSquareImageItem(itemView: View, data: Banner?) {
        val bgView = getBgView(itemView)
        bgView?.load(data?.middleImage)

        // 显示标题
        val titleView = getTitleView(itemView)
        titleView?.setText(data?.title)
        // 显示副标题
        val subTitleView = getSubTitleView(itemView)
        subTitleView?.setText(data?.subTitle)
        // 显示跳转按钮
        val jumpButton = getJumpButton(itemView)
        // The jump button is shown only when icon is a non-empty string. For example, an icon of
        // "" or null hides it.
        if (data?.icon != null && data?.icon!!.length > 0) {
            jumpButton?.visibility = VISIBLE
            jumpButton?.load(data?.icon)
            // A tap on the jump button is routed through itemView.performClick, so it reports the
            // same Banner as a tap on the slot.
            jumpButton?.setOnClickListener {
                itemView.performClick()
            }
        } else {
            jumpButton?.visibility = GONE
        }
        // 显示用户头像
        val userListView = getUserListView(itemView)
        // The avatar list is shown only when avatars holds at least one entry. Otherwise it is
        // hidden, so stale avatars from a previous binding do not remain visible.
        if (data?.avatars != null && !data?.avatars!!.isEmpty()) {
            userListView?.visibility = VISIBLE
            userListView?.showIconList(data?.avatars)
        } else {
            userListView?.visibility = GONE
        }

        // This is set on every bind, replacing the previous listener, so the click always reports
        // the most recently bound Banner.
        itemView.setOnClickListener {
            bannerItemClickListener?.onClick(data)
        }
    }

    /**
     * These lookups search only the subtree of itemView and return null when no view there has
     * that id.
     */
    private fun getBgView(itemView: View): CompatImageView? {
        return itemView.findViewById(R.id.bg_view)
    }

    private fun getTitleView(itemView: View): TextView? {
        return itemView.findViewById(R.id.title_view)
    }

    private fun getSubTitleView(itemView: View): TextView? {
        return itemView.findViewById(R.id.sub_title_view)
    }

    private fun getUserListView(itemView: View): BannerIconAnimList? {
        return itemView.findViewById(R.id.user_list_view)
    }

    private fun getJumpButton(itemView: View): CompatImageView? {
        return itemView.findViewById(R.id.jump_button)
    }

    /**
     * data is nullable in this callback, so implementations must handle null.
     */
    interface OnBannerItemClickListener {
        fun onClick(data: Banner?)
    }

    /**
     * contentView is the view returned by the inflate call, which is this banner itself, and list
     * is the exact list given to that updateView call.
     */
    interface OnInitLayoutListener {
        fun onInitLayout(contentView: View, list: List<Banner>)
    }
}
