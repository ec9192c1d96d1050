package app.injection.parts

import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit.DeletePreferencesDialogFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit.DeletePreferencesDialogFragmentSetters
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit.DeletePreferencesDialogInjector

/* Part 10's candidate profile preferences page (job 63): the delete-preferences sheet's injector. */

interface Part10P10bFragments : FragmentScopeBase, DeletePreferencesDialogInjector {

    // The fragment is internal to the app module, the Java injector interface public, as Hilt generated it.
    @Suppress("EXPOSED_PARAMETER_TYPE")
    override fun injectFragment(fragment: DeletePreferencesDialogFragment) {
        DeletePreferencesDialogFragmentSetters.setTracker(fragment, app.candidateProfileTracker())
    }
}
