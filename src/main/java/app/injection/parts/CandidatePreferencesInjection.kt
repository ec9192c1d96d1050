/*
 * Wires candidate profile editing. The edit bottom sheet receives a tracker and the country code
 * read from the app's string resources, and the preferences and auto-suggest view models each get
 * their own CandidatePreferencesUseCases on the candidate profile GraphQL client.
 */
package app.injection.parts

import com.fixeads.olxportugal.R
import com.syletia.jobs.candidateprofile.impl.profile.domain.usecases.CandidatePreferencesUseCases
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.AutoSuggestViewModel
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel
import com.syletia.jobs.candidateprofile.impl.view.EditBottomSheetDialogFragment
import com.syletia.jobs.candidateprofile.impl.view.EditBottomSheetDialogFragmentInjector

/* The candidate profile editing: the edit sheets' injector, the preferences' view models on the candidate profile's GraphQL client. */

interface ProfileEditSheetFragments : FragmentScopeBase, EditBottomSheetDialogFragmentInjector {

    override fun injectEditBottomSheetDialogFragment(editBottomSheetDialogFragment: EditBottomSheetDialogFragment) {
        editBottomSheetDialogFragment.tracker = app.candidateProfileTracker()
        // The country code is read from the R.string.country_code resource rather than from
        // app.country(), so it follows the build's resources.
        editBottomSheetDialogFragment.countryCode = app.application.getString(R.string.country_code)
    }
}

interface ProfilePreferencesViewModels : ViewModelScopeBase {
    fun viewModelsProfilePreferences(): ViewModelCreators = mapOf(
        PreferencesViewModel::class.java to {
            PreferencesViewModel(CandidatePreferencesUseCases(app.candidateProfileApolloClient()))
        },
        AutoSuggestViewModel::class.java to {
            AutoSuggestViewModel(CandidatePreferencesUseCases(app.candidateProfileApolloClient()))
        },
    )
}
