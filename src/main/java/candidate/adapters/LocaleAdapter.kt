/*
 * Shows experience entries (ExperienceData) through ExperienceItemBinding and gives each row the
 * adapter's Locale through the binding. A row's edit click reaches the presenter's deleteItem,
 * which opens the experience edit dialog for that position.
 */
package candidate.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import candidateprofile.binding.ExperienceItemBinding
import profile.ProfilePageFragment
import java.util.Locale

class LocaleAdapter(presenter: ProfilePresenter? = null, locale: Locale, private val enabled: Boolean = true) : BaseProfileAdapter(presenter, locale) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseProfileViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val itemViewBinding = ExperienceItemBinding.inflate(inflater, parent, false)

    // The constructor requires a non-null Locale, so requireNotNull only narrows the base class's
    // nullable field and does not throw for adapters built here.
    return LocaleViewHolder(presenter, itemViewBinding, requireNotNull(locale), enabled)
  }

  private class LocaleViewHolder(presenter: ProfilePresenter?, val binding: ExperienceItemBinding, locale: Locale, private val enabled: Boolean) : BaseProfileViewHolder(
    presenter, binding.root, locale) {

    override fun bind(item: Any) {
      bind(item as ProfilePageFragment.ExperienceData)
    }

    private fun bind(item: ProfilePageFragment.ExperienceData) {
      binding.isCurrent = enabled
      binding.experienceItem = item
      binding.locale = locale
      binding.onEditClick = { onItemClick() }
      binding.executePendingBindings()
    }

    private fun onItemClick() {
      presenter?.deleteItem(adapterPosition)
    }
  }
}
