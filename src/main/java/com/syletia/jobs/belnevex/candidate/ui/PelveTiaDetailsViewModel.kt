/*
 * Builds the details presenter from three navigation arguments read out of SavedStateHandle. It
 * exposes the presenter's count, current index, page states, error events and UI state to the
 * screen. User actions are forwarded one to one to the presenter, except attachment clicks, which
 * also hand the attachment to the downloader. When the ViewModel is cleared, the presenter is
 * asked to save modified applications.
 */
package com.syletia.jobs.belnevex.candidate.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.attachments.AttachmentDownloader

import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRate
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationStatus
import com.syletia.jobs.belnevex.shared.candidate.ui.PelveTiaDetailsPresenter
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOffer

import employer.applications.update.JobApplicationAttachment as JobAttachment

class PelveTiaDetailsViewModel(
    factory: PelveTiaDetailsPresenter.PresenterFactory,
    state: SavedStateHandle,
    private val downloadJobApplicationAttachmentUseCase: AttachmentDownloader
) : ViewModel() {

    /**
     * requireNotNull makes construction fail with IllegalArgumentException if this key or either
     * of the next two keys is absent.
     */
    private val jobOffer = requireNotNull(state.get<JobOffer>("JobOffer"))
    /**
     * toList gives an independent list, so later changes to the saved list do not reach the
     * presenter.
     */
    private val candidateIds = requireNotNull(state.get<List<String>>("JobApplicationsIds")).toList()
    private val selectedCandidateId = requireNotNull(state.get<String>("JobApplicationId"))

    /**
     * The presenter gets viewModelScope, so the work it launches there is cancelled when this
     * ViewModel is cleared.
     */
    private val presenter by lazy {
        factory.create(
            scope = viewModelScope,
            jobOffer = jobOffer,
            jobApplicationsIds = candidateIds,
            initJobApplicationId = selectedCandidateId
        )
    }

    /**
     * Reading presenter here forces the lazy block during construction, so the presenter exists as
     * soon as the ViewModel does.
     */
    val count = presenter.count

    val currentIndexFlow = presenter.currentIndexFlow

    val pageStatesFlow = presenter.pageStatesFlow

    val errorEventsChannel = presenter.errorEventsChannel

    val uiStateFlow = presenter.uiStateFlow

    fun resetUiState() = presenter.resetUiState()

    fun reloadCurrentPage() = presenter.reloadCurrentPage()

    fun markMessagesAsRead() = presenter.markMessagesAsRead()

    fun onProfileClicked() = presenter.onProfileClicked()

    fun onPageSelected(index: Int) = presenter.onPageSelected(index)

    fun onMessageClicked() = presenter.onMessageClicked()

    fun onNoteChanged(content: String) = presenter.setNoteText(content)

    /**
     * The presenter is told the attachment's extraType first, and then the downloader receives the
     * whole attachment.
     */
    fun onAttachmentClicked(attachment: JobAttachment) {
        presenter.onAttachmentClicked(attachment.extraType)
        downloadJobApplicationAttachmentUseCase.sendAttachment(attachment)
    }

    fun onRateChanged(rate: JobApplicationRate) = presenter.setRate(rate)

    fun onStatusChanged(status: JobApplicationStatus) = presenter.setStatus(status)

    fun trackEmptyNote() {
        presenter.trackEmptyNote()
    }

    fun trackNoteDismissed() {
        presenter.trackNoteDismissed()
    }

    /**
     * saveModifiedApplications runs before super.onCleared(), once, when the ViewModel is cleared.
     */
    override fun onCleared() {
        presenter.saveModifiedApplications()
        super.onCleared()
    }
}
