/*
 * Backs a RecyclerView with a mutable list of untyped items. Callers can replace the whole list
 * through setData or the onEvent callback, or add, remove and replace single entries, and each
 * change triggers notifyDataSetChanged. Binding casts every holder to ItemViewHolder and gives it
 * the item at its position, so subclasses must create only ItemViewHolder subclasses.
 */
package com.syletia.jobs.candidateprofile.impl.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callback.EventCallback
import java.util.Locale

abstract class BaseProfileListAdapter(val viewModelRef: ViewModelRef?, private val locale: Locale? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), EventCallback {
    var items: ArrayList<Any?> = arrayListOf()
        private set

    /**
     * The event payload must be a List, otherwise the cast throws ClassCastException.
     */
    override fun onEvent(args: Any) = setData(args as List<Any?>)

    fun addItem(data: Any?) {
        items.add(data)
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        if (items.size > position) {
            items.removeAt(position)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindItem(holder as ItemViewHolder, position)

    open fun bindItem(holder: ItemViewHolder, position: Int) = holder.bind(items[position])

    fun replaceItem(data: Any?, position: Int) {
        if (items.size > position) {
            items[position] = data
            notifyDataSetChanged()
        }
    }

    abstract class ItemViewHolder(val viewModelRef: ViewModelRef?, val view: View, val locale: Locale? = null) : RecyclerView.ViewHolder(view) {
        abstract fun bind(data: Any?)
    }

    open fun setData(data: List<Any?>) {
        // Copies the list, so later changes to the caller's list do not reach the adapter.
        items = ArrayList(data)
        notifyDataSetChanged()
    }

}
