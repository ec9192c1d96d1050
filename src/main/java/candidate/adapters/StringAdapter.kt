/*
 * Shows each String item as a read-only skill row through ItemOtherSkillBinding, with no click
 * handlers wired.
 */
package candidate.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import candidateprofile.binding.ItemOtherSkillBinding

class StringAdapter(presenter: ProfilePresenter? = null) : BaseProfileAdapter(presenter) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseProfileViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val itemViewBinding = ItemOtherSkillBinding.inflate(inflater, parent, false)

    return StringViewHolder(presenter, itemViewBinding)
  }

  private class StringViewHolder(presenter: ProfilePresenter?, val binding: ItemOtherSkillBinding) : BaseProfileViewHolder(
    presenter, binding.root) {

    override fun bind(item: Any) {
      bind(item as String)
    }

    private fun bind(item: String) {
      // There is no executePendingBindings call, so the binding applies the text on its next
      // scheduled pass rather than at once.
      binding.skill = item
    }
  }
}
