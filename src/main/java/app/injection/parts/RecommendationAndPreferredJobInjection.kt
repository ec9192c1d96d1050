/*
 * Supplies the fragment-scope injectors for the candidate-profile recommendation dialog and the
 * preferred-job edit dialog; each takes one dependency from the AppComponent and hands it over
 * through a setter helper instead of assigning a field itself.
 */
package app.injection.parts

import com.syletia.jobs.candidateprofile.impl.profile.ui.popup.CPRecommendationDialogFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.popup.CPRecommendationDialogFragmentFieldInjector
import com.syletia.jobs.candidateprofile.impl.profile.ui.popup.CPRecommendationDialogFragmentInjector
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit.PreferencesEditFragmentSetters
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit.PreferencesEditInjector
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit.PreferredJobEditDialog

/* The candidate-profile recommendation sheet and the preferred-job dialog: their injectors. */

interface RecommendationAndPreferredJobFragments : FragmentScopeBase, CPRecommendationDialogFragmentInjector, PreferencesEditInjector {

    override fun inject(cPRecommendationDialogFragment: CPRecommendationDialogFragment) {
        // The tracker is looked up from app on every inject call; whatever
        // candidateProfileTracker() returns then is what this fragment keeps.
        CPRecommendationDialogFragmentFieldInjector.injectTracker(cPRecommendationDialogFragment, app.candidateProfileTracker())
    }

    @Suppress("EXPOSED_PARAMETER_TYPE") // the dialog is internal; Hilt's injector interface is Java
    override fun injectFragment(fragment: PreferredJobEditDialog) {
        // The dialog's common-utility slot is filled with the app's bug tracker, set through the
        // generated setters object.
        PreferencesEditFragmentSetters.setCommonUtil(fragment, app.bugTracker())
    }
}
