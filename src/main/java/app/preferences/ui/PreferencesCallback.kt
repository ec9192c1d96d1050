package app.preferences.ui

import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel
import com.syletia.jobs.candidateprofile.impl.view.ViewModelRef

class PreferencesCallback(viewModel: PreferencesViewModel) : ViewModelRef(viewModel) {
    // Resolved once at construction; null if the referenced object is not a PreferencesViewModel
    val preferencesViewModel: PreferencesViewModel? = viewModelRef.get() as? PreferencesViewModel

    /**
     * Forwards to onDeleteJobTitleClicked (the row's delete), not a dedicated add handler; every call is a no-op when the view
     * model cast failed.
     */
    fun onAddSkillClick() {
        preferencesViewModel?.onDeleteJobTitleClicked()
    }

    fun onSkillChanged(skill: String, position: Int) {
        preferencesViewModel?.openEditJobTitleEditDialog(skill, position)
    }
}
