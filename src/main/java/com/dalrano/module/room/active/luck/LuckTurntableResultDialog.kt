/*
 * Shows the prizes from one spin in a dialog that slides down into place. The prize list is passed
 * through the fragment arguments and read lazily once the view exists. An empty list switches to
 * the no-prize title and empty view. Otherwise the prizes fill a grid of at most three columns.
 * Tapping the root layout or the close view dismisses it.
 */
package com.dalrano.module.room.active.luck

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrano.base.utils.UIUtils
import com.dalrano.module.base.base.BaseDialogFragment
import com.dalrano.module.room.R
import com.github.florent37.viewanimator.ViewAnimator
import com.lantalix.proto.BagItem

/**
 * The no-argument constructor lets the framework re-create the dialog, which then rebuilds its
 * content only from the arguments.
 */
@SuppressLint("SetTextI18n")
class LuckTurntableResultDialog() : BaseDialogFragment() {

    constructor(resultList: List<BagItem>) : this() {
        val bundle = Bundle()
        // The list is copied into an ArrayList because putSerializable needs a Serializable value,
        // which List does not guarantee; BagItem must be Serializable as well.
        bundle.putSerializable("resultList", ArrayList(resultList))
        arguments = bundle
    }

    /** Kept in the arguments, so the dialog the framework rebuilds after a recreation shows the same prizes. */
    @Suppress("UNCHECKED_CAST")
    private val resultList by lazy { requireArguments().getSerializable("resultList") as List<BagItem> }

    private var adapter: LuckTurntableResultAdapter? =
        LuckTurntableResultAdapter(R.layout.active_luck_turntable_result_list_item)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with a null parent means the root view's layout_ attributes in the XML are not
        // applied.
        return inflater.inflate(R.layout.active_luck_turntable_result_dialog, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dismissAllowingStateLoss lets a tap dismiss the dialog even after its state has been
        // saved, without throwing.
        requireView().findViewById<FrameLayout>(R.id.root_layout).setOnClickListener {
            dismissAllowingStateLoss()
        }
        requireView().findViewById<TextView>(R.id.close_view).setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The root starts 400 dp above its place and moves down to it over 300 ms.
        ViewAnimator.animate(requireView().findViewById<FrameLayout>(R.id.root_layout))
            .translationY(UIUtils.dip2px(context, -400).toFloat(), 0f)
            .duration(300)
            .start()
        if (resultList.isEmpty()) {
            requireView().findViewById<TextView>(R.id.title_view).text =
                "未中奖"
            requireView().findViewById<TextView>(R.id.empty_view).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
        } else {
            // The column count equals the number of prizes, capped at three. Two prizes give two
            // columns, while seven give three columns in rows of 3, 3 and 1.
            val spanCount = if (resultList.size < 3) {
                resultList.size
            } else 3
            requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                GridLayoutManager(context!!, spanCount)
            requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
            // The list is set after the adapter is attached, so the grid draws it at once.
            adapter?.setList(resultList)
            requireView().findViewById<TextView>(R.id.title_view).text =
                "中奖啦"
            requireView().findViewById<TextView>(R.id.empty_view).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
        }
    }
}
