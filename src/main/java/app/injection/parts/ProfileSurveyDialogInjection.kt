/*
 * Gives the candidate profile survey dialog its dependencies when its injector interface calls
 * inject.
 */
package app.injection.parts

import com.syletia.jobs.candidateprofile.impl.profile.ui.popup.CandidateProfileSurveyDialogFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.popup.CandidateProfileSurveyDialogFragmentFieldInjector
import com.syletia.jobs.candidateprofile.impl.profile.ui.popup.CandidateProfileSurveyDialogFragmentInjector

/* The candidate-profile survey dialog: its injector. */

interface ProfileSurveyDialogFragments : FragmentScopeBase, CandidateProfileSurveyDialogFragmentInjector {

    @Suppress("EXPOSED_PARAMETER_TYPE") // the dialog is internal; Hilt's injector interface is Java
    override fun inject(candidateProfileSurveyDialogFragment: CandidateProfileSurveyDialogFragment) {
        // The tracker is the only field set here. It is the same candidate profile tracker the
        // profile pages' fragments receive from app.
        CandidateProfileSurveyDialogFragmentFieldInjector.injectTracker(candidateProfileSurveyDialogFragment, app.candidateProfileTracker())
    }
}
