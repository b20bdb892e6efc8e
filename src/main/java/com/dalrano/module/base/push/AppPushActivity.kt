/*
 * Shows incoming push cards in a list, newest on top, and closes itself once no cards are left.
 * Each intent that carries a PushEntity under "pushContent" adds a card, vibrates the device, and
 * on the first card slides the list into view. Swipe, cancel, confirm and clear each report to the
 * AppPushProvider that ARouter resolves at "/room/RoomPushProvider". A handler ticks once a second
 * to count cards down and drop the ones whose time has run out. When the adapter empties,
 * finishView() is called, and finish() stops the animation, the ticks and the data observer.
 */
package com.dalrano.module.base.push

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.utils.VibratorUtils
import com.dalrano.module.base.R
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.route.AppPushProvider
import com.github.florent37.viewanimator.ViewAnimator

@Route(path = "/push/AppPushActivity")
class AppPushActivity : BaseActivity() {
    /**
     * Only the whole-data-changed callback is overridden, so this check runs on full refreshes,
     * not on single item removals.
     */
    private val adapterDataObserver: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            if (adapter.itemCount <= 0) {
                finishView()
            }
        }
    }
    /**
     * Lets finish(), which can run more than once, unregister the observer only once.
     */
    private var registerAdapterDataObserver = false
    private var viewAnimator: ViewAnimator? = null
    private val adapter = AppPushAdapter(arrayListOf(), this)
    /**
     * Created while the activity is being built, so it uses the main thread's looper and every
     * tick runs on the UI thread.
     */
    private val timeHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.push_activity)
        refreshTime()
        findViewById<FrameLayout>(R.id.root_layout).setOnClickListener {
            finishView()
        }
        findViewById<TextView>(R.id.clear).setOnClickListener {
            clearMessage()
        }

        val listener = object : OnItemSwipeListener {
            // The entity is captured when the swipe starts, so onItemSwiped does not have to look
            // it up by position.
            private var swipePushEntity: PushEntity? = null
            override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                // An out-of-range position stores null, so a later onItemSwiped reports nothing to
                // the provider.
                swipePushEntity = if (pos >= 0 && pos < adapter.data.size) {
                    adapter.data[pos]
                } else {
                    null
                }
            }

            // Runs when the swipe gesture ends, so swiping away the last card closes the screen.
            override fun clearView(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                if (adapter.itemCount <= 0) {
                    finishView()
                }
            }

            override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, position: Int) {
                swipePushEntity?.let {
                    (ARouter.getInstance().build("/room/RoomPushProvider").navigation() as AppPushProvider).onCancel(it)
                }
                // Cleared so that a later swipe cannot cancel this entity a second time.
                swipePushEntity = null
            }

            override fun onItemSwipeMoving(canvas: Canvas, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, isCurrentlyActive: Boolean) {}
        }

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.draggableModule.isSwipeEnabled = true
        adapter.draggableModule.setOnItemSwipeListener(listener)
        // Cards can be swiped out toward either horizontal edge.
        adapter.draggableModule.itemTouchHelperCallback.setSwipeMoveFlags(ItemTouchHelper.START or ItemTouchHelper.END)
        // Child clicks reach the listener below only for these registered view ids.
        adapter.addChildClickViewIds(R.id.confirm, R.id.cancel)
        adapter.setOnItemChildClickListener { _, view, position ->
            val provider = ARouter.getInstance().build("/room/RoomPushProvider").navigation() as AppPushProvider
            // Confirm closes the whole screen even if other cards remain; cancel removes only the
            // tapped card.
            if (view.id == R.id.confirm) {
                provider.onConfirm(adapter.data[position])
                finishView()
            } else if (view.id == R.id.cancel) {
                provider.onCancel(adapter.data[position])
                adapter.removeAt(position)
            }
        }
        registerAdapterDataObserver = true
        adapter.registerAdapterDataObserver(adapterDataObserver)
        // The launching intent goes through the same path as intents that arrive later in
        // onNewIntent.
        updateUI(intent)
    }

    /**
     * The provider receives the whole current list in one call, and then the screen closes.
     */
    private fun clearMessage() {
        (ARouter.getInstance().build("/room/RoomPushProvider").navigation() as AppPushProvider).onClear(adapter.data)
        finishView()
    }

    override fun finish() {
        super.finish()
        // Passing 0, 0 turns off the exit transition.
        overridePendingTransition(0, 0)
        viewAnimator?.cancel()
        timeHandler.removeCallbacksAndMessages(null)
        if (registerAdapterDataObserver) {
            adapter.unregisterAdapterDataObserver(adapterDataObserver)
            registerAdapterDataObserver = false
        }
    }

    /**
     * Clears the ticks again for the case where the activity is destroyed without finish()
     * running.
     */
    override fun onDestroy() {
        timeHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A push that arrives while the screen is open is stacked above the existing cards.
        updateUI(intent)
    }

    private fun updateUI(intent: Intent?) {
        val serializable = intent?.getSerializableExtra("pushContent")
        // A missing extra or a wrong type adds nothing and calls finishView(), even when cards are
        // already shown.
        if (serializable == null || serializable !is PushEntity) {
            finishView()
            return
        }

        VibratorUtils.vibrator()
        // The card goes in at index 0, and the list scrolls there so the new card is visible.
        adapter.addData(0, serializable)
        findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
        // The animation is built only once per activity instance. It waits for the list to be laid
        // out, then slides it from 120dp above its place down to 0 over 400 ms.
        if (viewAnimator == null) {
            val height = UIUtils.dip2px(this, 120)
            viewAnimator = ViewAnimator.animate(findViewById<RecyclerView>(R.id.recycler_view))
                .waitForHeight()
                .duration(400)
                .translationY(-height * 1f, 0f)
                .start()
        }
    }

    /**
     * Ticks once a second. Each run reposts itself before updating, so it runs until finish()
     * or onDestroy() clears the handler.
     */
    private fun refreshTime() {
        timeHandler.postDelayed(object : Runnable {
            override fun run() {
                timeHandler.postDelayed(this, 1000)
                updateTimeView()
            }
        }, 1000)
    }

    /**
     * Collects expired entities during the loop and removes them afterwards, so the adapter list
     * is not changed while it is being iterated.
     */
    private fun updateTimeView() {
        val removeList = arrayListOf<PushEntity>()
        adapter.data.forEachIndexed { index, entity ->
            if (entity.duration > 0) {
                val elapsed = System.currentTimeMillis() - entity.createTime
                // Whole seconds left. For example, duration 15 with 4,700 ms elapsed gives 4700 /
                // 1000 = 4, so the remainder is 11. That value is sent as the change payload.
                val remainder = (entity.duration - elapsed / 1000).toInt()
                if (remainder <= 0) {
                    removeList.add(entity)
                } else {
                    adapter.notifyItemChanged(index, remainder)
                }
            }
        }
        removeList.forEach {
            adapter.remove(it)
        }
    }
}
