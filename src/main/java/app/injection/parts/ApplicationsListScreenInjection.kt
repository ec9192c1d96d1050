package app.injection.parts

import app.injection.AppComponent
import com.syletia.jobs.candidateprofile.impl.applyform.domain.usecases.ApolloJobsUploadUseCase
import com.syletia.jobs.candidateprofile.impl.network.apollo.TempFileApi
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListCancelDialogFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListCancelDialogFragmentInjector
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker

/* The applications list screen: the candidate's job applications, paged, attached to and cancelled. */

/** The candidate profile's tracker (its screens' events and page views). */
fun AppComponent.candidateProfileTracker(): CandidateProfileTracker =
    single("CandidateProfileTracker") { CandidateProfileTracker(tracker2(), categoriesProvider()) }

/** Uploads an application's attachment as a temporary file (v1/temp-files) on the app's REST service. */
fun AppComponent.apolloJobsUploadUseCase(): ApolloJobsUploadUseCase =
    ApolloJobsUploadUseCase(single("jobs.TempFileApi") { retrofit().create(TempFileApi::class.java) })

interface ApplicationsListCancelFragments : FragmentScopeBase, ApplicationsListCancelDialogFragmentInjector {

    override fun injectApplicationsListCancelDialogFragment(applicationsListCancelDialogFragment: ApplicationsListCancelDialogFragment) {
        applicationsListCancelDialogFragment.tracker = app.candidateProfileTracker()
    }
}

interface ApplicationsListScreenViewModels : ViewModelScopeBase {
    fun viewModelsApplicationsListScreen(): ViewModelCreators = mapOf(
        ApplicationsListViewModel::class.java to {
            ApplicationsListViewModel(
                app.jobsApplicationsListUseCases(), app.apolloJobsUploadUseCase(), app.candidateProfileTracker(),
                app.locale(), app.appCoroutineDispatchers()
            )
        },
    )
}
