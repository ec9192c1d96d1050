/*
 * Turns list-row actions into view model calls: each method except updateApplicationStatus wraps
 * the given application in an ApplicationsListViewModel.UiEvent and hands it to sendUiEvent, while
 * updateApplicationStatus calls deleteAttachment with the application and status.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.list

import com.syletia.jobs.candidateprofile.impl.profile.domain.models.JobsApplication
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel
import com.syletia.jobs.candidateprofile.impl.view.ViewModelRef

class ApplicationsListCallback(viewModel: ApplicationsListViewModel) : ViewModelRef(viewModel) {
    /**
     * Null when viewModelRef.get() yields nothing or an object of another type; every method below
     * then does nothing because of the safe calls.
     */
    val viewModel = viewModelRef.get() as? ApplicationsListViewModel

    fun openApplication(jobsApplication: JobsApplication) {
        viewModel?.sendUiEvent(
            ApplicationsListViewModel.UiEvent.OpenAd(jobsApplication)
        )
    }

    fun editApplication(jobsApplication: JobsApplication) {
        viewModel?.sendUiEvent(
            ApplicationsListViewModel.UiEvent.OpenAttachCp(jobsApplication)
        )
    }

    fun withdrawApplication(jobsApplication: JobsApplication) {
        viewModel?.sendUiEvent(
            ApplicationsListViewModel.UiEvent.OpenAttachCv(jobsApplication)
        )
    }

    fun updateApplicationStatus(application: JobsApplication?, status: Int) {
        // Passes the nullable application and the status straight to deleteAttachment; no UiEvent
        // is sent here.
        viewModel?.deleteAttachment(application, status)
    }

    fun deleteApplication(jobsApplication: JobsApplication) {
        viewModel?.sendUiEvent(
            ApplicationsListViewModel.UiEvent.OpenAttachments(jobsApplication)
        )
    }

    fun viewJobDetails(jobsApplication: JobsApplication) {
        viewModel?.sendUiEvent(
            ApplicationsListViewModel.UiEvent.AttachmentsRefresh(jobsApplication)
        )
    }

    fun contactEmployer(jobsApplication: JobsApplication) {
        viewModel?.sendUiEvent(
            ApplicationsListViewModel.UiEvent.OpenCancelApplication(jobsApplication)
        )
    }
}
