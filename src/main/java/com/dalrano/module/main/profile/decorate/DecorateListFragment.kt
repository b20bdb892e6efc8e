/*
 * Shows a user's decorations in a four-column grid, highlights the selected one and reports each
 * tap to a listener. The list and the current selection are read from the fragment arguments
 * rather than held in fields. The adapter's convert method therefore checks the stored selection
 * each time it binds a cell. A tap writes the new selection back into the arguments, tells the
 * listener and rebinds only the old and new cells. refreshFragment can swap the list later, and
 * does so only while the fragment is attached.
 */
package com.dalrano.module.main.profile.decorate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.view.CommonEmptyView
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.base.manager.DecorateManager
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.base.view.SvgaImageView
import com.dalrano.module.main.R
import com.lantalix.proto.UserDeco

class DecorateListFragment() : BaseFragment() {

    // Kept in the arguments, so the fragment the system rebuilds after a rotation shows the same.
    constructor(data: List<UserDeco>, selectUserDeco: UserDeco, listener: OnSelectListener) : this() {
        // The list is copied into an ArrayList because the Bundle needs a Serializable value, and
        // the List type alone does not promise one.
        arguments = Bundle().apply { putSerializable("data", ArrayList(data)); putSerializable("selectUserDeco", selectUserDeco) }
        this.listener = listener
    }

    /**
     * Read from the arguments on each access, so requireArguments throws for an instance built
     * with the no-argument constructor and never given arguments.
     */
    @Suppress("UNCHECKED_CAST")
    val data get() = requireArguments().getSerializable("data") as List<UserDeco>

    // The listener can't go in the arguments. A rebuilt tab takes the one its screen gives every
    // tab.
    var listener: OnSelectListener? = null
        get() = field ?: (activity as DecorateListActivity?)?.fragments?.firstOrNull()?.listener
        private set

    private var currentPosition = 0
    /**
     * The setter uses requireArguments, so it only works when the two-argument constructor or the
     * system has set the arguments.
     */
    var selectUserDeco: UserDeco?
        get() = arguments?.getSerializable("selectUserDeco") as UserDeco?
        private set(value) = requireArguments().putSerializable("selectUserDeco", value)
    /**
     * Created when the fragment is constructed, before any view exists; onViewCreated attaches it
     * to the RecyclerView.
     */
    private var adapter: BaseQuickAdapter<UserDeco, BaseViewHolder>? =
        object :
            BaseQuickAdapter<UserDeco, BaseViewHolder>(R.layout.profile_decorate_list_item_layout) {
            override fun convert(holder: BaseViewHolder, item: UserDeco) {

                val decorateIcon = holder.getView<SvgaImageView>(R.id.decorate_icon)
                val decorateName = holder.getView<TextView>(R.id.decorate_name)
                val desView = holder.getView<TextView>(R.id.des_view)

                // A decoId of zero or below is the default entry: it gets a fixed icon and label,
                // and no name.
                if (item.decoId <= 0) {

                    decorateIcon.setBackgroundResource(R.mipmap.decorate_default_icon)
                    decorateName.visibility = View.GONE
                    desView.text = "默认"
                } else {

                    val decoInfo = DecorateManager.get().getDecoInfo(item)
                    decorateIcon.display(decoInfo?.showUrl)
                    decorateName.text = decoInfo?.decoName
                    decorateName.visibility = View.VISIBLE

                    // With status 0 and a positive ableDay, the cell shows ableDay as a day count,
                    // e.g. 7 gives "7天"; otherwise it shows the time left until edTime.
                    if (item.status == 0 && item.ableDay > 0) {
                        desView.text = "${item.ableDay}天"
                    } else {
                        desView.text = getDecoStatusDes(item.stTime, item.edTime)
                    }
                }

                //选中标记
                if (selectUserDeco != null && selectUserDeco!!.decoId == item.decoId) {
                    holder.setBackgroundResource(
                        R.id.decorate_layout, R.drawable.common_pick_item_force_bg_8
                    )
                } else {
                    holder.setBackgroundResource(R.id.decorate_layout, 0)
                }
            }

            // Server time is divided by 1000 to compare with edTime in seconds. A gap of 200000 s
            // gives 2 by integer division, so "2天". A gap of 50000 s gives 0, so the second label.
            // edTime equal to now is not expired.
            private fun getDecoStatusDes(stTime: Long, edTime: Long): String {
                val currentTime = InitManager.get().getServerTime() / 1000
                if (edTime < currentTime) {
                    return "已过期"
                } else {
                    val remaingDay = (edTime - currentTime) / 60 / 60 / 24
                    return if (remaingDay < 1) "即将过期" else "${remaingDay.toInt()}天"
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.profile_decorate_list_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            GridLayoutManager(requireContext(), 4)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // With no item animator, notifyItemChanged redraws the highlight without a fade.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = null

        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.data?.get(position)
            // Found from the stored selection, not the last tap, so it is -1 when that decoration
            // is not in the list.
            currentPosition =
                adapter?.data?.indexOfFirst { it.decoId == selectUserDeco?.decoId } ?: -1

            // The selection is stored before the notify calls, so the rebinding cells see the new
            // choice.
            selectUserDeco = item
            listener?.onSelected(item!!)

            // Tapping the selected cell again still calls the listener but rebinds nothing.
            if (currentPosition != position) {
                if (currentPosition >= 0) {
                    adapter?.notifyItemChanged(currentPosition)
                }
                adapter?.notifyItemChanged(position)
            }
            currentPosition = position
        }

        adapter?.setEmptyView(
            CommonEmptyView(
                requireContext(),
                0,
                "还没有装扮，快去商城看看吧",
                resources.getColor(R.color.theme_light_color_alpha_80)
            )
        )
        adapter?.setList(data)
    }

    fun refreshFragment(data: List<UserDeco>) {

        // Before attachment the adapter has no RecyclerView, and onViewCreated loads the argument
        // list instead.
        if (isAdded) {
            adapter?.setList(data)
        }
    }

    interface OnSelectListener {
        fun onSelected(decorate: UserDeco)
    }
}
