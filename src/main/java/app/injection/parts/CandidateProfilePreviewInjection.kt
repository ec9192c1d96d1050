/*
 * Wires the candidate profile preview: the activity gets the candidate profile tracker through its
 * generated members injector, and CPPreviewViewModel is built from savedStateHandle, the market
 * country's locale, the GraphQL client and the dispatchers.
 */
package app.injection.parts

import com.syletia.jobs.candidateprofile.impl.applyform.ui.preview.CPPreviewViewModel
import com.syletia.jobs.candidateprofile.impl.applyform.ui.preview.CandidateProfilePreviewActivity
import com.syletia.jobs.candidateprofile.impl.applyform.ui.preview.CandidateProfilePreviewInjector
import com.syletia.jobs.candidateprofile.impl.applyform.ui.preview.CandidateProfilePreviewMembersInjector

/* The candidate profile preview: the activity's tracker and its view model. */

interface CandidateProfilePreviewScreens : ScreenScope, CandidateProfilePreviewInjector {
    override fun inject(activity: CandidateProfilePreviewActivity) =
        CandidateProfilePreviewMembersInjector.injectTracker(activity, app.candidateProfileTracker())
}

interface CandidateProfilePreviewViewModels : ViewModelScopeBase {
    fun viewModelsCandidateProfilePreview(): ViewModelCreators = mapOf(
        CPPreviewViewModel::class.java to {
            // This takes app.country().locale, whereas view models such as
            // LastApplicationViewModel take app.locale().
            CPPreviewViewModel(savedStateHandle, app.country().locale, app.candidateProfileApolloClient(), app.appCoroutineDispatchers())
        },
    )
}
