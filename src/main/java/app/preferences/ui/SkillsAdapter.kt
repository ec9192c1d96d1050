/*
 * Shows an editable list of skill strings. Clicking a row removes it, and a row's selection change
 * reports the new text and row position through PreferencesCallback. notifySkillAdded and
 * notifySkillChanged edit the list, and getSkills reads the current items back.
 */
package app.preferences.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import candidateprofile.binding.ItemJobEditBinding
import com.syletia.jobs.candidateprofile.impl.view.BaseProfileListAdapter

class SkillsAdapter(val context: Context, callback: PreferencesCallback) : BaseProfileListAdapter(callback) {
    class SkillViewHolder(callback: PreferencesCallback, private val binding: ItemJobEditBinding, val onDeleteSkill: (position: Int) -> Unit)
        : ItemViewHolder(callback, binding.root) {

        override fun bind(item: Any?) {
            bindSkill(item as String)
        }

        fun bindSkill(item: String) {
            binding.setTitle(item)
            binding.setOnItemClick {
                val position = adapterPosition
                // adapterPosition is -1 (RecyclerView.NO_POSITION) while the holder is not bound
                // to a row, so such clicks are ignored.
                if (position >= 0) {
                    (viewModelRef as PreferencesCallback).onAddSkillClick()
                    // The callback is notified before the row at this position is removed from the
                    // adapter's items.
                    onDeleteSkill(position)
                }
            }
            binding.setOnSelectionChanged { skill: Any? ->
                (viewModelRef as PreferencesCallback).onSkillChanged(skill as String, adapterPosition)
            }
        }

    }

    fun notifySkillAdded(jobTitle: String) {
        addItem(jobTitle)
    }

    fun notifySkillChanged(jobTitle: String, position: Int) {
        replaceItem(jobTitle, position)
    }

    fun getSkills() = items.map { it as String }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val callback = viewModelRef as PreferencesCallback

        // The holder is a nested class, not an inner one, so removing its row reaches the
        // adapter's removeItem through this lambda.
        return SkillViewHolder(callback, ItemJobEditBinding.inflateView(layoutInflater, parent, false), { idx ->
            removeItem(idx)
        })
    }
}
