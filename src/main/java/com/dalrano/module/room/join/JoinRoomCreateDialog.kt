/*
 * Shows a form for creating a room: a name field whose hint supplies the default name, two toggle
 * buttons for the mode, and a five-column grid of channels fed by JoinRoomModel's channelList. The
 * chosen mode and channel live in currentRoomModel and currentRoomChan. The grid's bind code reads
 * the channel to style the selected cell, and updateConfirmButton reads it together with the name
 * to enable confirm. onViewCreated wires every listener and attaches the adapter before it calls
 * loadRoomChannel, so the first list emission finds the grid and the button ready.
 */
package com.dalrano.module.room.join

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.BEditText
import com.dalrano.module.base.base.BaseDialogFragment
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.room.R
import com.gyf.immersionbar.ImmersionBar
import com.lantalix.proto.ROOM_MODE
import com.lantalix.proto.RoomChan

/**
 * Collects a room name, a mode and a channel, then hands them to the callback. Every close path
 * also calls either onConfirm or onCancel. Rebuilt by the framework after a recreation, it has no
 * callback and closes at once; the activity asks again.
 */
class JoinRoomCreateDialog(private val callback: CallBack? = null) : BaseDialogFragment() {

    /**
     * Selected channel; it is null until a non-empty list arrives, and confirm stays disabled
     * while it is null.
     */
    private var currentRoomChan: RoomChan? = null

    interface CallBack {
        fun onConfirm(roomName: String, model: ROOM_MODE, channel: RoomChan)
        fun onCancel()
    }

    /**
     * Starts as RM_NORMAL to match the updateModelButtons call at the end of onViewCreated.
     */
    private var currentRoomModel: ROOM_MODE = ROOM_MODE.RM_NORMAL
    /**
     * Cell backgrounds are picked from this array by list position, so with six entries position 7
     * uses index 1.
     */
    private val colors = arrayOf("#80F44336", "#8003A9F4", "#80FF9800", "#802196F3", "#803F51B5", "#80009688")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.join_room_create_dialog, null)
    }

    /**
     * The block passed to getViewModel subscribes to channelList; each emission resets the
     * selection to the first channel (null for an empty list), replaces the grid data and
     * re-evaluates the confirm button.
     */
    private val viewModel : JoinRoomModel by getViewModel {
        channelList.observe(it) { list ->
            currentRoomChan = list.firstOrNull()
            channelAdapter.setList(list)
            updateConfirmButton()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a callback no result can be delivered, so the dialog closes before any listener
        // is set or channels are loaded.
        if (callback == null) {
            dismissAllowingStateLoss()
            return
        }

        ImmersionBar.with(this, true)
            .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            .statusBarDarkFont(true)
            .init()

        // Tapping the root area cancels; here and on confirm, dismiss runs before the callback.
        requireView().findViewById<FrameLayout>(R.id.root_layout).setOnClickListener {
            dismiss()
            callback?.onCancel()
        }

        requireView().findViewById<TextView>(R.id.confirm_button).setOnClickListener {
            // An empty field falls back to the hint, which onViewCreated sets to the user's
            // nickname followed by a room suffix.
            var roomName = requireView().findViewById<BEditText>(R.id.edit_room_name_view)?.text.toString()
            if (TextUtils.isEmpty(roomName)) {
                roomName = requireView().findViewById<BEditText>(R.id.edit_room_name_view)?.hint.toString()
            }
            // The button may already be made unclickable, but this check still blocks a confirm
            // without a channel and shows a toast instead.
            if (currentRoomChan == null) {
                showToast("请选择一个频道")
                return@setOnClickListener
            }
            dismiss()
            callback?.onConfirm(roomName, currentRoomModel, currentRoomChan!!)
        }

        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(context, 5)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = channelAdapter
        channelAdapter.addChildClickViewIds(R.id.text_view)
        // Tapping a cell stores that channel, rebinds every cell so the old and new selection both
        // restyle, and re-checks the confirm button.
        channelAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.text_view) {
                currentRoomChan = channelAdapter.data[position]
                channelAdapter.notifyDataSetChanged()
                updateConfirmButton()
            }
        }

        requireView().findViewById<BEditText>(R.id.edit_room_name_view).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateConfirmButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Setting the hint does not fire the text watcher; the next updateConfirmButton call picks
        // it up.
        requireView().findViewById<BEditText>(R.id.edit_room_name_view).hint = LoginManager.get().loginUser.nickName + "的房间"

        requireView().findViewById<TextView>(R.id.model_normal_view).setOnClickListener {
            updateModelButtons(ROOM_MODE.RM_NORMAL)
        }

        requireView().findViewById<TextView>(R.id.model_private_view).setOnClickListener {
            updateModelButtons(ROOM_MODE.RM_FRIEND)
        }

        // Applies the default mode's styling and stores the mode before any tap.
        updateModelButtons(ROOM_MODE.RM_NORMAL)

        viewModel.loadRoomChannel()
    }

    /**
     * Stores the mode and styles the two buttons as a pair: the chosen one white and bold, the
     * other black and normal. A mode other than these two is stored but leaves both buttons as
     * they were.
     */
    private fun updateModelButtons(roomModel: ROOM_MODE) {
        currentRoomModel = roomModel
        if (roomModel == ROOM_MODE.RM_NORMAL) {
            requireView().findViewById<TextView>(R.id.model_normal_view).isSelected = true
            requireView().findViewById<TextView>(R.id.model_normal_view).setTextColor(Color.WHITE)
            requireView().findViewById<TextView>(R.id.model_normal_view).typeface = Typeface.DEFAULT_BOLD
            requireView().findViewById<TextView>(R.id.model_private_view).isSelected = false
            requireView().findViewById<TextView>(R.id.model_private_view).setTextColor(Color.BLACK)
            requireView().findViewById<TextView>(R.id.model_private_view).typeface = Typeface.DEFAULT
        } else if (roomModel == ROOM_MODE.RM_FRIEND) {
            requireView().findViewById<TextView>(R.id.model_normal_view).isSelected = false
            requireView().findViewById<TextView>(R.id.model_normal_view).setTextColor(Color.BLACK)
            requireView().findViewById<TextView>(R.id.model_normal_view).typeface = Typeface.DEFAULT
            requireView().findViewById<TextView>(R.id.model_private_view).isSelected = true
            requireView().findViewById<TextView>(R.id.model_private_view).setTextColor(Color.WHITE)
            requireView().findViewById<TextView>(R.id.model_private_view).typeface = Typeface.DEFAULT_BOLD
        }
    }

    /**
     * Uses the same text-or-hint rule as the confirm click. Red and clickable only with a
     * non-empty name and a channel, otherwise grey and not clickable. Once the hint is set the
     * name is never empty, so the channel decides.
     */
    private fun updateConfirmButton() {
        var roomName = requireView().findViewById<BEditText>(R.id.edit_room_name_view)?.text.toString()
        if (TextUtils.isEmpty(roomName)) {
            roomName = requireView().findViewById<BEditText>(R.id.edit_room_name_view)?.hint.toString()
        }
        if (roomName.isNotEmpty() && currentRoomChan != null) {
            requireView().findViewById<TextView>(R.id.confirm_button).setTextColor(Color.RED)
            requireView().findViewById<TextView>(R.id.confirm_button).isClickable = true
        } else {
            requireView().findViewById<TextView>(R.id.confirm_button).setTextColor(Color.parseColor("#ACACAC"))
            requireView().findViewById<TextView>(R.id.confirm_button).isClickable = false
        }
    }

    /**
     * Cells are matched to the selection by chanId, not by reference: the selected cell is 16sp
     * white bold, while the others, and every cell when nothing is selected, are 14sp black
     * normal.
     */
    private val channelAdapter : BaseQuickAdapter<RoomChan, BaseViewHolder> = object : BaseQuickAdapter<RoomChan, BaseViewHolder>(R.layout.setting_room_channel_list_item) {

        override fun convert(holder: BaseViewHolder, item: RoomChan) {
            val view = holder.getView<TextView>(R.id.text_view)
            view.text = item.chanName

            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE // 矩形
            drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            drawable.cornerRadius = UIUtils.dip2px(context, 16).toFloat() // 设置圆角弧度
            // Colour is the adapter position modulo six, so positions 0 and 6 share the first
            // colour.
            drawable.setColor(Color.parseColor(colors[holder.adapterPosition % colors.size]))

            currentRoomChan?.let {
                if (it.chanId == item.chanId) {
                    view.textSize = 16f
                    view.setTextColor(Color.WHITE)
                    view.typeface = Typeface.DEFAULT_BOLD
                } else {
                    view.textSize = 14f
                    view.setTextColor(Color.BLACK)
                    view.typeface = Typeface.DEFAULT
                }
            } ?: run {
                view.textSize = 14f
                view.setTextColor(Color.BLACK)
                view.typeface = Typeface.DEFAULT
            }

            view.background = drawable
        }

    }
}
