/*
 * Keeps a list of arbitrary items for a RecyclerView and hands each one to the holder's bind(Any),
 * which each subclass casts to its own item type. Every change, including a single add, replace or
 * remove, calls notifyDataSetChanged, so the whole list redraws.
 */
package candidate.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callback.EventCallback
import java.util.Locale

abstract class BaseProfileAdapter(val presenter: ProfilePresenter?, val locale: Locale? = null) : RecyclerView.Adapter<BaseProfileAdapter.BaseProfileViewHolder>(), EventCallback {

  var items: ArrayList<Any> = arrayListOf()

  override fun onEvent(data: Any) {
    setData(data as List<Any>)
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun onBindViewHolder(holder: BaseProfileViewHolder, position: Int) {
    bindItem(holder, position)
  }

  open fun bindItem(holder: BaseProfileViewHolder, position: Int) {
    val item = items[position]
    holder.bind(item)
  }

  fun addItem(item: Any) {
    items.add(item)
    notifyDataSetChanged()
  }

  fun replaceItem(item: Any, position: Int) {
    // Positions at or past the end are ignored: with 3 items, position 3 changes nothing.
    if (items.size > position) {
      items[position] = item
      notifyDataSetChanged()
    }
  }

  fun removeItem(position: Int) {
    if (items.size > position) {
      items.removeAt(position)
      notifyDataSetChanged()
    }
  }

  fun setData(data: List<Any>) {
    // Copies data, so later changes to the caller's list do not reach the adapter.
    this.items = ArrayList(data)
    notifyDataSetChanged()
  }

  abstract class BaseProfileViewHolder(val presenter: ProfilePresenter?, val view: View, val locale: Locale? = null) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: Any)
  }
}
