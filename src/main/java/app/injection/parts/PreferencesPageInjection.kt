package app.injection.parts

import com.fixeads.olxportugal.R
import com.syletia.jobs.candidateprofile.impl.profile.ui.AutoSuggestEditFragmentMembersInjector
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.edit.PreferencesOccupancyEditFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.edit.PreferencesOccupancyEditInjector
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.tab.PreferencesComposeFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.tab.PreferencesComposeFragmentInjector
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.tab.PreferencesComposeFragmentSetters
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit.DeletePreferencesDialogFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit.DeletePreferencesDialogFragmentSetters
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit.DeletePreferencesDialogInjector

/* The candidate profile preferences page: the page's, its occupancy sheet's and its delete sheet's injectors. */

interface PreferencesPageFragments : FragmentScopeBase, DeletePreferencesDialogInjector, PreferencesComposeFragmentInjector, PreferencesOccupancyEditInjector {

    // The fragment is internal to the app module, the Java injector interface public, as Hilt generated it.
    @Suppress("EXPOSED_PARAMETER_TYPE")
    override fun injectFragment(fragment: DeletePreferencesDialogFragment) {
        DeletePreferencesDialogFragmentSetters.setTracker(fragment, app.candidateProfileTracker())
    }

    override fun injectFragment(fragment: PreferencesComposeFragment) {
        PreferencesComposeFragmentSetters.setTracker(fragment, app.candidateProfileTracker())
        PreferencesComposeFragmentSetters.setAnalyticsEventTracker(fragment, app.experimentHelper())
    }

    /** The sheet's own Hilt base injects it whole: its edit-sheet fields and the auto-suggest base's flags. */
    override fun injectFragment(fragment: PreferencesOccupancyEditFragment) {
        fragment.tracker = app.candidateProfileTracker()
        fragment.countryCode = app.application.getString(R.string.country_code)
        AutoSuggestEditFragmentMembersInjector.injectExperimentHelper(fragment, app.experimentHelper())
    }
}
