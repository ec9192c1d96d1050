/*
 * Lists education entries (EducationItem) in rows built from ItemEducationBinding, and a row click
 * asks the presenter to open the education edit dialog at that row's position. The presenter is
 * read back from viewModelRef and cast to ProfilePresenter, both when holders are created and on
 * each click. If that cast fails, the row still binds but its clicks do nothing.
 */
package candidate.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import candidateprofile.binding.ItemEducationBinding
import profile.ProfilePageFragment
import com.syletia.jobs.candidateprofile.impl.view.BaseProfileListAdapter

class ClickableItemAdapter(presenter: ProfilePresenter? = null, private val enabled: Boolean = true) : BaseProfileListAdapter(presenter) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    val presenter = viewModelRef as? ProfilePresenter
    val inflater = LayoutInflater.from(parent.context)
    val itemViewBinding = ItemEducationBinding.inflate(inflater, parent, false)

    return ClickableItemViewHolder(presenter, itemViewBinding, enabled)
  }

  private class ClickableItemViewHolder(presenter: ProfilePresenter?, val binding: ItemEducationBinding, private val enabled: Boolean) : ItemViewHolder(
    presenter, binding.root) {

    override fun bind(item: Any?) {
      bind(item as ProfilePageFragment.EducationItem)
    }

    private fun bind(item: ProfilePageFragment.EducationItem) {
      binding.setIsCurrent(enabled)
      binding.setItem(item)
      binding.setOnClick { onItemClick() }
      binding.executePendingBindings()
    }

    private fun onItemClick() {
      val presenter = viewModelRef as? ProfilePresenter
      presenter?.editItem(adapterPosition)
    }
  }
}
