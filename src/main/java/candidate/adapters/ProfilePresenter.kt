/*
 * Forwards adapter row actions to a CandidateProfileViewModel. editItem, deleteItem and moveItem
 * open the education, experience and language edit dialogs for a given position.
 */
package candidate.adapters

import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel
import com.syletia.jobs.candidateprofile.impl.view.ViewModelRef

class ProfilePresenter internal constructor(viewModel: CandidateProfileViewModel) : ViewModelRef(viewModel) {

  /**
   * The view model is read once, at construction. If get returns null or another type, every
   * method does nothing.
   */
  private val viewModel: CandidateProfileViewModel? = viewModelRef.get() as? CandidateProfileViewModel

  fun editItem(position: Int) {
    viewModel?.openEducationEditDialog(position)
  }

  fun deleteItem(position: Int) {
    viewModel?.openExperienceEditDialog(position)
  }

  fun moveItem(position: Int) {
    viewModel?.openLanguageEditDialog(position)
  }

  fun onSectionChanged() {
    viewModel?.onDeleteOtherSkillClicked()
  }

  fun updateSkill(skill: String, position: Int) {
    viewModel?.openEditOtherSkillsEditDialog(skill, position)
  }
}
