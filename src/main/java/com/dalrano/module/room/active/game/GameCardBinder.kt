/*
 * Shows the current game question in a lazily inflated card inside a room view. initView finds the
 * ViewStub, and initModel subscribes to the game card model's askInfo LiveData, scoped to the
 * given lifecycle owner. The card is inflated on the first pushed question. Every later question
 * reuses the same views and adapter: it updates the stem text, shows or hides the stem image, and
 * replaces the answer list.
 */
package com.dalrano.module.room.active.game

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.app.imageloader.ui.imageview.CompatImageView
import com.dalrano.base.binder.LifecycleViewBinder
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomEngine
import com.lantalix.proto.AskInfo

class GameCardBinder(private val lifecycleOwner: LifecycleOwner) :
    LifecycleViewBinder(lifecycleOwner.lifecycle) {
    /**
     * The stub is kept only until inflation; stubView being non-null marks the card as already
     * inflated.
     */
    private var viewStub: ViewStub? = null
    private var stubView: View? = null

    private var questionView: TextView? = null

    private var questionImage: CompatImageView? = null
    private var answersView: RecyclerView? = null
    private var answersAdapter: GameAnswerAdapter? = null

    override fun initView(parent: ViewGroup) {
        super.initView(parent)
        // Must run before the first question arrives; with no stub found, inflateView leaves every
        // view null and show changes nothing.
        viewStub = parent.findViewById(R.id.gameCardLayout)
    }

    override fun initModel() {
        super.initModel()

        // Bound to the owner's lifecycle, so updates stop when it is destroyed. The latest
        // question is delivered again whenever the owner becomes active.
        RoomEngine.get().gameCardModel.askInfo.observe(lifecycleOwner, {
            show(it)
        })

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * A ViewStub can be inflated only once, so this guard keeps repeated questions from inflating
     * it again.
     */
    private fun inflateView() {
        if (stubView != null) {
            return
        }
        stubView = viewStub?.inflate()?.also {
            questionView = it.findViewById(R.id.question_title)
            questionImage = it.findViewById(R.id.question_image)
            answersView = it.findViewById(R.id.answers_list_iew)
        }

        //挂在adapter
        answersAdapter = GameAnswerAdapter()
        // The adapter is created only on the call that passes the guard, so later questions
        // refresh this same instance.
        answersView?.adapter = answersAdapter
    }

    private fun show(askInfo: AskInfo) {
        inflateView()

        questionView?.text = askInfo.StemDesc
        // An empty StemUrl hides the image with GONE, so it takes no space in the card.
        if (askInfo.StemUrl.isNotEmpty()) {
            questionImage?.visibility = View.VISIBLE
            questionImage?.load(askInfo.StemUrl)
        } else {
            questionImage?.visibility = View.GONE
        }

        //需要更新 选择列表
        answersAdapter?.setAnswer(askInfo)

    }

}
