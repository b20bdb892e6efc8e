/*
 * Shows a bottom sheet of the actions that apply to one seat and reports the tapped one. Once the
 * view exists, the cancel button is wired and SeatOperationHelper builds the seat's menu list,
 * which fills a vertical RecyclerView through SeatOperateAdapter. A row tap passes its
 * OperationMenu to the optional listener and then closes the sheet.
 */
package com.dalrano.module.room.operate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalrano.base.view.bottomsheet.BaseBottomSheetDialogFragment
import com.dalrano.module.room.R
import com.dalrano.module.room.seat.SeatOperationHelper
import com.lantalix.proto.RoomMicro

/**
 * @description 麦位操作的弹窗
 */
class SeatOperateDialog(private val roomMicro: RoomMicro? = null, val clickListener: OnClickListener?=null) :
    BaseBottomSheetDialogFragment() {

    private val adapter = SeatOperateAdapter(R.layout.seat_operation_menu_item)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // With a null root, the layout_ attributes on the layout's root element are not applied.
        return inflater.inflate(R.layout.seat_operate_fragment,null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.cancel_button).setOnClickListener { dismiss() }
        initOperationMenu()
    }

    /**
     *初始化操作的菜单
     */
    private fun initOperationMenu() {
        // If no actions apply to this seat, the sheet closes without showing anything. So does a sheet
        // the framework rebuilt after a recreation: it has no seat and no listener.
        val operationMenuList = roomMicro?.let { SeatOperationHelper.operationMenuList(it) }.orEmpty()
        if (operationMenuList.isEmpty()) {
            dismiss()
            return
        }
        requireView().findViewById<RecyclerView>(R.id.operation_layout)?.apply {
            layoutManager = LinearLayoutManager(this@SeatOperateDialog.context, RecyclerView.VERTICAL, false)
            adapter = this@SeatOperateDialog.adapter
        }
        adapter.apply {
            setOnItemClickListener { _, _, position ->
                val item = adapter.data.get(position)
                clickListener?.onClick(item)
                dismiss()
            }
            setList(operationMenuList)
        }
    }
    /**
     * It is declared as a fun interface so that callers can pass a lambda as the clickListener.
     */
    fun interface OnClickListener{
        fun onClick(menu: OperationMenu)
    }
}
