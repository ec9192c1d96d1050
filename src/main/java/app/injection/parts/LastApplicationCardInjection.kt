/*
 * Injects the last-application card's fragment with the candidate profile tracker.
 */
package app.injection.parts

import com.syletia.jobs.candidateprofile.impl.profile.ui.lastapplication.LastApplicationFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.lastapplication.LastApplicationFragmentFieldInjector
import com.syletia.jobs.candidateprofile.impl.profile.ui.lastapplication.LastApplicationFragmentInjector

/* The last-application card. */

interface LastApplicationCardFragments : FragmentScopeBase, LastApplicationFragmentInjector {

    override fun inject(fragment: LastApplicationFragment) {
        // Set through the fragment's field injector rather than by assigning a property.
        LastApplicationFragmentFieldInjector.injectTracker(fragment, app.candidateProfileTracker())
    }
}
