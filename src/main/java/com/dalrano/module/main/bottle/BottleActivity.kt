/*
 * Shows a drifting-bottle screen with five bottle slots, a bucket, and pick and post buttons, and
 * starts looping SVGA assets on the tree, the flower and the bottle slots when created. A slot's
 * visibility records whether a bottle sits there. Picking asks BottleModel for a bottle, hides the
 * slot, flies a bottle image from the slot to the bucket through BottleAnimPlayer, then opens
 * BottlePickDialog. Dropping or replying in that dialog, or posting through BottlePostDialog,
 * flies an image from the bucket back to a slot and fades the slot in. Tapping the bucket opens
 * the conversation screen for bottle chats.
 */
package com.dalrano.module.main.bottle

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.BToolBar
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.chat.sdk.enums.ChatType
import com.dalrano.module.main.R
import com.github.florent37.viewanimator.ViewAnimator
import com.github.florent37.viewanimator.ViewAnimator.animate
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.lantalix.proto.BottleInfo

@Route(path = "/main/bottle")
class BottleActivity : BaseActivity() {
    val viewModel by getViewModel(BottleModel::class.java) { }

    /**
     * Slot ids in search order. findBottleView takes the first visible slot and the post callback
     * keeps the last hidden one, so this order decides which slot each action uses.
     */
    val bottleViewIds = arrayListOf(
        R.id.bottle1_view,
        R.id.bottle2_view,
        R.id.bottle3_view,
        R.id.bottle4_view,
        R.id.bottle5_view
    )

    val bottleAnimPlayer = BottleAnimPlayer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bottle_activity)
        UIUtils.setStatusBarTransparent(this, false)

        findViewById<BToolBar>(R.id.toolbar)?.apply {
            setBackgroundColor(resources.getColor(R.color.transparent))
        }
        findViewById<BToolBar>(R.id.toolbar)?.apply {
            setTitle("漂流瓶")
        }
        findViewById<BToolBar>(R.id.toolbar)?.apply {
            setBackClickListener(object : BToolBar.OnBackClickListener {
                override fun onClick() {
                    finishView()
                }
            })
        }

        // Slots missing from the layout are skipped; each slot that is present picks its own
        // bottle when tapped.
        bottleViewIds.forEach {
            val view = findViewById<View?>(it) ?: return@forEach
            view.setOnClickListener {
                pickBottle(it)
            }
        }

        // Opens the conversation route with the bottle chat type passed as the "type" extra.
        findViewById<ImageView?>(R.id.bottle_bucket_view)?.setOnClickListener {
            ARouter.getInstance().build("/chat/ConversationActivity")
                .withInt("type", ChatType.BOTTLE.value)
                .navigation()
        }

        // Picks from the first visible slot; when every slot is hidden, the tap does nothing.
        findViewById<ImageView>(R.id.bottle_pick_view).setOnClickListener {
            findBottleView()?.let {
                pickBottle(it)
            }
        }

        findViewById<ImageView>(R.id.bottle_post_view).setOnClickListener {
            BottlePostDialog(object : BottlePostDialog.CallBack {
                override fun onPostSucceed(t: BottleInfo) {
                    // Target the last hidden bottle slot, or the test view if none is hidden
                    var view = findViewById(R.id.test_view) as View
                    // Example: if slots 2 and 4 are hidden, the loop ends with slot 4 as the
                    // target.
                    bottleViewIds.forEach {
                        val v = findViewById<View>(it)
                        if (v.visibility != View.VISIBLE) {
                            view = v
                        }
                    }

                    // The bottle flies from the bucket to the chosen slot. Only after the flight
                    // does the slot become visible and fade from transparent to opaque.
                    bottleAnimPlayer.postBottleAnim(
                        findViewById(R.id.container),
                        findViewById(R.id.bottle_bucket_view),
                        view
                    ) {
                        view.visibility = View.VISIBLE
                        animate(view)
                            .alpha(0F, 1F)
                            .start()
                    }
                }
            }).show(supportFragmentManager, "")
        }

        findViewById<SVGAImageView?>(R.id.bottle_flower_view)?.setOnClickListener {
            playFlowerAnim()
        }

        startAnim("bottle_tree.svga", findViewById<SVGAImageView>(R.id.bottle_tree_view))
        startAnim("bottle_flower.svga", findViewById<SVGAImageView>(R.id.bottle_flower_view))

        playBottleAnim()
    }

    /**
     * Returns the first visible slot in bottleViewIds order, or null when all five are hidden.
     */
    private fun findBottleView(): View? {
        bottleViewIds.forEach {
            val v = findViewById<View>(it)
            if (v.visibility == View.VISIBLE) {
                return v
            }
        }

        return null
    }

    private fun pickBottle(view: View) {
        // The slot is hidden only after the server returns a bottle, so a failed request leaves it
        // unchanged and only shows the error text as a toast.
        viewModel.pickBottle(object : ApiObserver<BottleInfo>() {
            override fun onNext(t: BottleInfo) {
                // INVISIBLE, unlike GONE, keeps the slot's size and position, which pickBottleAnim
                // needs for its zero-size check and its start point.
                view.visibility = View.INVISIBLE
                bottleAnimPlayer.pickBottleAnim(
                    findViewById(R.id.container),
                    view,
                    findViewById(R.id.bottle_bucket_view)
                ) {
                    // The dialog opens only if isResume() is true; otherwise the slot stays
                    // hidden. If pickBottleAnim returns early because a view has zero size, this
                    // block never runs.
                    if (isResume()) {
                        BottlePickDialog(t, object : BottlePickDialog.CallBack {
                            override fun onDropSucceed() {
                                postAnim()
                            }

                            override fun onReplyDSucceed() {
                                postAnim()
                            }

                            // Both dialog outcomes send a bottle back to the same slot it was
                            // picked from.
                            private fun postAnim() {
                                bottleAnimPlayer.postBottleAnim(
                                    findViewById(R.id.container),
                                    findViewById(R.id.bottle_bucket_view),
                                    view
                                ) {
                                    view.visibility = View.VISIBLE
                                    animate(view)
                                        .alpha(0F, 1F)
                                        .start()
                                }
                            }

                        }).show(supportFragmentManager, "")
                    }
                }
            }

            override fun onError(exception: ApiException) {
                showToast(exception.toString())
            }
        })
    }

    /**
     * Non-null while the flower pulse runs; playFlowerAnim uses it to ignore taps until onStop
     * clears it.
     */
    private var flowerAnim: ViewAnimator? = null
    private fun playFlowerAnim() {
        if (flowerAnim != null) {
            return
        }
        // Scales the flower up to 1.2 and back to 1 on both axes, with one repeat.
        flowerAnim =
            animate(findViewById<SVGAImageView>(R.id.bottle_flower_view))
                .scaleY(1F, 1.2F, 1F)
                .scaleX(1F, 1.2F, 1F)
                .repeatCount(1)
                .start()
                .duration(1000)
                .onStop {
                    flowerAnim = null
                }
    }

    private fun playBottleAnim() {
        startAnim("bottle.svga", findViewById<SVGAImageView>(R.id.bottle1_view))
        startAnim("bottle.svga", findViewById<SVGAImageView>(R.id.bottle2_view))
        startAnim("bottle.svga", findViewById<SVGAImageView>(R.id.bottle3_view))
        startAnim("bottle.svga", findViewById<SVGAImageView>(R.id.bottle4_view))
        startAnim("bottle.svga", findViewById<SVGAImageView>(R.id.bottle5_view))
    }

    /**
     * Decodes an SVGA file from assets with the shared parser and, on success, sets it as the
     * view's drawable and starts playback. Decode errors are ignored, and a null view is left
     * untouched.
     */
    private fun startAnim(fileName: String, view: SVGAImageView?) {
        SVGAParser.shareParser().decodeFromAssets(
            fileName,
            object : SVGAParser.ParseCompletion {
                override fun onError() {
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem)
                    view?.setImageDrawable(drawable)
                    view?.startAnimation()
                }
            })
    }
}
