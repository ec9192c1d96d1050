package app.preferences.ui

import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel
import com.syletia.jobs.candidateprofile.impl.view.ViewModelRef

class PreferencesCallback(viewModel: PreferencesViewModel) : ViewModelRef(viewModel) {
    // Resolved once at construction; null if the referenced object is not a PreferencesViewModel
    val preferencesViewModel: PreferencesViewModel? = viewModelReference.get() as? PreferencesViewModel

    /**
     * Forwards to onSkillsEdited, not a dedicated add handler; every call is a no-op when the view
     * model cast failed.
     */
    fun onAddSkillClick() {
        preferencesViewModel?.onSkillsEdited()
    }

    fun onSkillChanged(skill: String, position: Int) {
        preferencesViewModel?.onSkillChanged(skill, position)
    }
}
