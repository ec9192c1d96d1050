/*
 * Shows each string item as the title of a JobItemBinding row; rows carry the shared
 * PreferencesCallback but bind only the text.
 */
package app.preferences.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import candidateprofile.binding.JobItemBinding
import com.syletia.jobs.candidateprofile.impl.view.BaseProfileListAdapter

class TextListAdapter(callback: PreferencesCallback) : BaseProfileListAdapter(callback) {
    class TextViewHolder(callback: PreferencesCallback, private val binding: JobItemBinding)
        : ItemViewHolder(callback, binding.root) {

        override fun bind(item: Any?) {
            // Items must be strings; other types throw ClassCastException.
            bindText(item as String)
        }

        fun bindText(item: String) {
            binding.setTitle(item)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val callback = viewModelRef as PreferencesCallback

        // attachToParent is false because RecyclerView attaches the row itself.
        return TextViewHolder(callback, JobItemBinding.inflate(layoutInflater, parent, false))
    }
}
