/*
 * Shows each string item in a ContractTypeItemBinding row by passing it to setContractType; the
 * base adapter calls bind with each item.
 */
package app.preferences.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import candidateprofile.binding.ContractTypeItemBinding
import com.syletia.jobs.candidateprofile.impl.view.BaseProfileListAdapter

class TagListAdapter(callback: PreferencesCallback) : BaseProfileListAdapter(callback) {
    class TagViewHolder(callback: PreferencesCallback, private val binding: ContractTypeItemBinding)
        : ItemViewHolder(callback, binding.root) {

        override fun bind(item: Any?) {
            // Non-string items throw ClassCastException here.
            bindText(item as String)
        }

        fun bindText(item: String) {
            binding.setContractType(item)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The adapter's viewModelRef must be a PreferencesCallback or this cast throws; every
        // holder receives that same callback.
        val callback = viewModelRef as PreferencesCallback

        return TagViewHolder(callback, ContractTypeItemBinding.inflate(layoutInflater, parent, false))
    }
}
