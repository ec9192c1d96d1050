package app.injection.parts

import com.fixeads.olxportugal.R
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesFragmentFieldInjector
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesFragmentInjector

/* The preferences tab, the data-binding form: its tracker and country code. */

interface PreferencesFormFragments : FragmentScopeBase, PreferencesFragmentInjector {
    // The fragment is internal to the app module, the Java injector interface public, as Hilt generated it.
    @Suppress("EXPOSED_PARAMETER_TYPE")
    override fun inject(preferencesFragment: PreferencesFragment) {
        PreferencesFragmentFieldInjector.injectTracker(preferencesFragment, app.candidateProfileTracker())
        PreferencesFragmentFieldInjector.injectCountryCode(preferencesFragment, app.application.getString(R.string.country_code))
    }
}
