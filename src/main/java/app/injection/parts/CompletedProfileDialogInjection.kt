/*
 * Gives the completed-profile dialog the candidate profile's tracker when the fragment scope
 * injects it, rather than the app-wide tracker2 that other dialogs use.
 */
package app.injection.parts

import com.syletia.jobs.candidateprofile.impl.profile.ui.popup.CompletedProfileDialogFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.popup.CompletedProfileDialogFragmentFieldInjector
import com.syletia.jobs.candidateprofile.impl.profile.ui.popup.CompletedProfileDialogFragmentInjector

/* The candidate profile screen: the completed-profile dialog's injector. */

interface CompletedProfileDialogFragments : FragmentScopeBase, CompletedProfileDialogFragmentInjector {

    /**
     * Only the tracker is set, through the generated field injector.
     */
    override fun inject(completedProfileDialogFragment: CompletedProfileDialogFragment) {
        CompletedProfileDialogFragmentFieldInjector.injectTracker(completedProfileDialogFragment, app.candidateProfileTracker())
    }
}
