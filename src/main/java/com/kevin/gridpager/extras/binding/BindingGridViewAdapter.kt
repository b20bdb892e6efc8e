/*
 * Builds grid items with data binding: each new holder inflates getLayoutRes, stores the binding
 * and gets one configureViewHolder call. On bind, the clickable base first sets its tags and
 * listeners, then setVariable fills the layout.
 */
package com.kevin.gridpager.extras.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.kevin.gridpager.extras.ClickableGridViewAdapter

abstract class BindingGridViewAdapter<T> : ClickableGridViewAdapter<T, BindingViewHolder>() {
    abstract fun getLayoutRes(): Int
    abstract fun setVariable(binding: ViewDataBinding, item: T, position: Int)

    open fun configureViewHolder(holder: BindingViewHolder) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), getLayoutRes(), parent, false)
        return BindingViewHolder(binding.root).apply {
            setBinding(binding)
            configureViewHolder(this)
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int, pagePosition: Int, item: T) {
        super.onBindViewHolder(holder, position, pagePosition, item)
        setVariable(holder.getBinding(), item, position)
        // Applies the pending variable changes at once, so the item view is up to date before it
        // is shown instead of waiting for the next frame.
        holder.getBinding<ViewDataBinding>().executePendingBindings()
    }
}
