/*
 * Shows each string item of the list in a WorkingHoursTypeItemBinding row. The adapter only
 * creates view holders, and the base adapter hands each holder its item through bind.
 */
package app.preferences.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import candidateprofile.binding.WorkingHoursTypeItemBinding
import com.syletia.jobs.candidateprofile.impl.view.BaseProfileListAdapter

class PlainTextAdapter(callback: PreferencesCallback) : BaseProfileListAdapter(callback) {
    class PlainTextViewHolder(callback: PreferencesCallback, private val binding: WorkingHoursTypeItemBinding)
        : ItemViewHolder(callback, binding.root) {

        override fun bind(item: Any?) {
            // Items must be strings; any other type throws ClassCastException here.
            bindText(item as String)
        }

        fun bindText(item: String) {
            binding.setWorkingHoursType(item)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val callback = viewModelRef as PreferencesCallback

        // attachToParent is false because RecyclerView adds the row to its parent itself.
        return PlainTextViewHolder(callback, WorkingHoursTypeItemBinding.inflate(layoutInflater, parent, false))
    }
}
