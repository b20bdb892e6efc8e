/*
 * Hosts a swipeable pager with a guest page and a message page, and hides the guest page when the
 * room's base info reports canChair 2. The page list is built by updateFragment both when the view
 * is created and when a room-info change carries a different canChair value. The last selected
 * page index is saved as a preference and restored after the adapter is set. A small icon for the
 * other page appears only while the pager is at rest, and tapping it jumps there. getViewByUid
 * hands out either a seat view from the guest page or the guest icon.
 */
package com.dalrano.module.room.guest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.dalrano.base.utils.Preference
import com.dalrano.base.view.CustomViewPager
import com.dalrano.base.view.fragment.CommonFragmentPagerAdapter
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomBaseFragment
import com.dalrano.module.room.RoomEngine
import com.dalrano.module.room.guest.view.GuestGuideIcon
import com.dalrano.module.room.message.MessageFragment
import com.github.florent37.viewanimator.ViewAnimator
import com.orhanobut.logger.Logger

class GuestMessagePagerFragment : RoomBaseFragment() {
    /**
     * Last canChair value used to build the pages, so the observer rebuilds only on a real change.
     */
    private var canChair = 0

    init {
        // Tied to this fragment's lifecycle; it can fire before the view exists, hence the isAdded
        // and view checks.
        RoomEngine.get().roomModel.roomInfoChange.observe(this, Observer {
            if (it != null) {
                // A null rbase or canChair still counts as different from the stored Int, so it
                // also triggers a rebuild.
                if (isAdded && view != null && (canChair != it.rbase?.canChair)) {
                    updateFragment()
                }
            }
        })
    }

    private val guestFragment = GuestFragment()
    private val messageFragment = MessageFragment()
    /**
     * Shared with the pager adapter; updateFragment clears and refills it before handing it to a
     * new adapter.
     */
    private val fragments = ArrayList<BaseFragment>()

    /**
     * Saved through a preference delegate, so the chosen page is reused the next time this
     * fragment opens.
     */
    private var pagerCurrentItem: Int by Preference("guest_message_current_item", 0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.guest_pager_fragment, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The message fragment is kept for the whole life of this fragment, so its observers are
        // released only here.
        messageFragment.releaseObservers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewPager = getView()!!.findViewById<CustomViewPager>(R.id.view_pager)
        viewPager.setScrollEnable(true)
        getView()!!.findViewById<CustomViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // A non-zero offset means a swipe is under way, so both icons hide until the pager
                // settles on a page.
                if (positionOffset != 0f) {
                    getView()!!.findViewById<ImageView>(R.id.message_icon).visibility = View.GONE
                    getView()!!.findViewById<GuestGuideIcon>(R.id.guest_icon).visibility = View.GONE
                } else {
                    showTipIcon(position, fragments.size)
                }
                Logger.i("view_pager- onPageScrolled  position:$position  ," +
                        " positionOffset:$positionOffset  ,  positionOffsetPixels:$positionOffsetPixels")
            }

            override fun onPageSelected(position: Int) {

                Logger.i("view_pager- onPageSelected")


                // Every selection is written to the preference at once.
                pagerCurrentItem = position
            }

        })

        getView()!!.findViewById<GuestGuideIcon>(R.id.guest_icon).setOnClickListener {
            getView()!!.findViewById<CustomViewPager>(R.id.view_pager).currentItem = 0
        }
        getView()!!.findViewById<ImageView>(R.id.message_icon).setOnClickListener {
            getView()!!.findViewById<CustomViewPager>(R.id.view_pager).currentItem = 1
        }
        // The adapter must be in place before the saved index is applied, or there are no pages to
        // select.
        updateFragment()
        getView()!!.findViewById<CustomViewPager>(R.id.view_pager).currentItem = pagerCurrentItem
        showTipIcon(pagerCurrentItem , fragments.size)
    }


    private fun updateFragment() {
        if(fragments == null){
            return
        }
         // Reads the engine's current base info and falls back to 1 when it is missing, which
         // gives both pages.
         canChair = RoomEngine.get().roomBaseInfo?.canChair ?: 1
        fragments.clear()
        // Example: canChair 2 leaves only the message page, while 1 or any other value gives guest
        // at index 0 and message at index 1.
        if (canChair == 2) {
            fragments.add(messageFragment)
        } else {

            fragments.add(guestFragment)
            fragments.add(messageFragment)
        }
        // A new adapter each time makes the pager rebuild its pages from the refilled list.
        view!!.findViewById<CustomViewPager>(R.id.view_pager).adapter = CommonFragmentPagerAdapter(childFragmentManager, fragments)
    }

    private fun showTipIcon(position: Int, size: Int) {
        // With a single page there is nothing to switch to, so neither icon shows.
        if (size <= 1) {
            view!!.findViewById<ImageView>(R.id.message_icon).visibility = View.GONE
            view!!.findViewById<GuestGuideIcon>(R.id.guest_icon).visibility = View.GONE
            return
        }
        when (position) {
            0 -> {
                view!!.findViewById<ImageView>(R.id.message_icon).visibility = View.VISIBLE
                view!!.findViewById<GuestGuideIcon>(R.id.guest_icon).visibility = View.GONE
                // On the guest page the message icon is shown as a link to page 1, popping to 1.5
                // times its size and fading in to half opacity over 200 ms.
                ViewAnimator
                        .animate(view!!.findViewById<ImageView>(R.id.message_icon))
                        .scale(1F, 1.5F, 1F)
                        .alpha(0f, 0.5f)
                        .duration(200)
                        .start()
            }
            1 -> {

                view!!.findViewById<ImageView>(R.id.message_icon).visibility = View.GONE
                view!!.findViewById<GuestGuideIcon>(R.id.guest_icon).visibility = View.VISIBLE
                ViewAnimator
                        .animate(view!!.findViewById<GuestGuideIcon>(R.id.guest_icon))
                        .scale(1F, 1.5F, 1F)
                        .alpha(0f, 0.5f)
                        .duration(200)
                        .start()
            }
        }
    }

    override fun getViewByUid(uid: Long): View? {
        // Non-positive uids and a detached fragment get no view.
        if (uid <= 0 || !isAdded) return null
        val viewPager = view!!.findViewById<CustomViewPager>(R.id.view_pager)
        return if (viewPager != null && viewPager.currentItem == 0) {
            guestFragment.getViewByUid(uid)
        } else {
            view!!.findViewById<GuestGuideIcon>(R.id.guest_icon)
        }
    }

}
