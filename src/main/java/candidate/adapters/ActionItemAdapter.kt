/*
 * Shows language entries (ActionItem values) in rows inflated from LanguageItemBinding. A click on
 * a row's remove control asks the presenter to open the language edit dialog for that row's
 * position.
 */
package candidate.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import candidateprofile.binding.LanguageItemBinding
import profile.ProfilePageFragment

class ActionItemAdapter(presenter: ProfilePresenter? = null, private val enabled: Boolean = true) : BaseProfileAdapter(presenter) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseProfileViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val itemViewBinding = LanguageItemBinding.inflate(inflater, parent, false)

    return ActionItemViewHolder(presenter, itemViewBinding, enabled)
  }

  private class ActionItemViewHolder(presenter: ProfilePresenter?, val binding: LanguageItemBinding, private val enabled: Boolean) : BaseProfileViewHolder(
    presenter, binding.root) {

    override fun bind(item: Any) {
      bind(item as ProfilePageFragment.ActionItem)
    }

    private fun bind(item: ProfilePageFragment.ActionItem) {
      // The selected flag copies the adapter-wide enabled value, so every row shows the same
      // state.
      binding.isSelected = enabled
      binding.language = item
      binding.onRemoveClick = { onItemClick() }
      binding.executePendingBindings()
    }

    private fun onItemClick() {
      // adapterPosition is the row's current index, and moveItem opens the language edit dialog
      // for that index.
      presenter?.moveItem(adapterPosition)
    }
  }
}
