/*
 * Shows the room's activity entries as a vertical RecyclerView list. It uses a slide-in layout
 * animation and 20dp transparent gaps between rows. The list is built in place with one entry and
 * handed to ActiveListAdapter. A row tap is dispatched on the entry's id: -1 opens the luck
 * turntable dialog, and -2 asks RoomEngine's game card model to start a game card.
 */
package com.dalrano.module.room.active

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.divider.Divider
import com.dalrano.base.view.divider.DividerItemDecoration
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomEngine
import com.dalrano.module.room.active.luck.LuckTurntableDialog

class ActiveListFragment : BaseFragment() {

    /**
     * Created with the fragment rather than the view, so a recreated view reattaches the same
     * adapter and its data.
     */
    private val adapter = ActiveListAdapter(R.layout.active_list_item)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // a container.
        return inflater.inflate(R.layout.active_list_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // Children slide in from the right in adapter order. A delay of 0.5 starts each item half
        // the animation's duration after the previous one; with a 300 ms animation, the second row
        // begins at 150 ms.
        val animation: Animation =
            AnimationUtils.loadAnimation(context, R.anim.slide_in_right)
        val controller = LayoutAnimationController(animation)
        controller.order = LayoutAnimationController.ORDER_NORMAL
        controller.delay = 0.5f
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutAnimation = controller

        // Every row position gets the same transparent 20dp horizontal divider, which acts purely
        // as spacing.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            DividerItemDecoration().setDividerLookup(object :
                DividerItemDecoration.SimpleDividerLookup() {
                override fun getHorizontalDivider(position: Int): Divider {
                    return divider
                }

                // Built once when the lookup object is created and reused for all positions. It is
                // only read from getHorizontalDivider, which runs after construction.
                val divider: Divider = Divider.Builder().color(Color.TRANSPARENT).size(
                    UIUtils.dip2px(
                        this@ActiveListFragment.context,
                        20
                    )
                ).build()
            })
        )

        // Generated resource ids are positive, so this entry shows the static icon, and the
        // adapter never plays its SVGA asset.
        val list = arrayListOf<ActiveInfo>()
        list.add(
            ActiveInfo(
                -1,
                R.mipmap.active_luck_turntable_icon,
                "active_luck_turntable_icon_anim.svga",
                ""
            )
        )

        adapter.setList(list)
        // Ids other than -1 and -2 fall through with no action.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            if (item.id == -1) {
                val dialog = LuckTurntableDialog()
                // The dialog needs the fragment to be attached; a null activity makes the !!
                // throw.
                dialog.show(activity?.supportFragmentManager!!, "")
            } else if (item.id == -2) {
                RoomEngine.get().gameCardModel.startGameCard()
            }
        }

    }
}
