/*
 * Displays driving-licence categories, one CandidateProfileDrivingLicenseCategory per row, through
 * DrivingLicenceCategoryBinding. Rows are display-only: they have no click handler, and the
 * presenter is passed along but never called.
 */
package candidate.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import candidateprofile.binding.DrivingLicenceCategoryBinding
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileDrivingLicenseCategory

class DrivingLicenseAdapter(presenter: ProfilePresenter? = null) : BaseProfileAdapter(presenter) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseProfileViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val itemViewBinding = DrivingLicenceCategoryBinding.inflate(inflater, parent, false)

    return DrivingLicenseViewHolder(presenter, itemViewBinding)
  }

  private class DrivingLicenseViewHolder(presenter: ProfilePresenter?, val binding: DrivingLicenceCategoryBinding) : BaseProfileViewHolder(
    presenter, binding.root) {

    override fun bind(item: Any) {
      bind(item as CandidateProfileDrivingLicenseCategory)
    }

    private fun bind(item: CandidateProfileDrivingLicenseCategory) {
      binding.drivingLicenseCategory = item
      // executePendingBindings applies the new category at once rather than on the next frame, so
      // a recycled row never shows its previous category.
      binding.executePendingBindings()
    }
  }
}
