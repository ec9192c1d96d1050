/*
 * Drives a swipeable pager of candidate job applications for one job offer, where each page index
 * selects an application id from jobApplicationsIds. Pages are fetched lazily together with their
 * neighbours and cached as PageState values in a map that is exposed as a state flow. Only the
 * current page feeds the note editor state, gets marked as read and is reported to the tracker.
 * Note text travels from setNoteText through the debounced pipeline built in init to the note use
 * case, while rate and status changes call their own use cases and patch the cached Success state
 * of their page. Indices changed by later updates are remembered so that saveModifiedApplications
 * can hand their details on.
 */
package com.syletia.jobs.belnevex.shared.candidate.ui

import employer.applications.update.CandidateApplication
import employer.applications.update.JobApplicationNoteUpdate
import employer.applications.update.JobApplicationRateUpdate
import employer.applications.update.JobApplicationReadRequest
import employer.applications.update.JobApplicationStatusUpdate
import app.jobs.applications.isRemovedOrCancelled
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRate
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationStatus
import com.syletia.jobs.belnevex.shared.candidate.domain.model.JobApplicationAttachmentExtra
import com.syletia.jobs.belnevex.shared.candidate.domain.usecase.GetPelveTiaApplicationUseCase
import com.syletia.jobs.belnevex.shared.candidate.domain.usecase.NotifyApplicationsModifiedUseCase
import com.syletia.jobs.belnevex.shared.candidate.domain.usecase.SetJobApplicationAsReadUseCase
import com.syletia.jobs.belnevex.shared.candidate.domain.usecase.SetJobApplicationNoteUseCase
import com.syletia.jobs.belnevex.shared.candidate.domain.usecase.SetJobApplicationRateUseCase
import com.syletia.jobs.belnevex.shared.candidate.domain.usecase.SetJobApplicationStatusUseCase
import com.syletia.jobs.belnevex.shared.candidate.ui.helpers.PelveTiaDetailsTracker
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOffer
import commonflow.asCommonSharedFlow
import commonflow.asCommonStateFlow
import app.search2.OptimizeConfig
import pelvetia.PelveTiaDetailsEditNote
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

@OptIn(FlowPreview::class)
class PelveTiaDetailsPresenter internal constructor(
    scope: CoroutineScope?,
    private val optimizeConfig: OptimizeConfig,
    private val jobOffer: JobOffer,
    private val jobApplicationsIds: List<String>,
    private val initJobApplicationId: String,
    private val pelveTiaDetailsTracker: PelveTiaDetailsTracker,
    private val getPelveTiaApplicationUseCase: GetPelveTiaApplicationUseCase,
    private val setJobApplicationRateUseCase: SetJobApplicationRateUseCase,
    private val setJobApplicationStatusUseCase: SetJobApplicationStatusUseCase,
    private val setJobApplicationAsReadUseCase: SetJobApplicationAsReadUseCase,
    private val setJobApplicationNoteUseCase: SetJobApplicationNoteUseCase,
    private val addModifiedPelveTiaApplicationsUseCase: NotifyApplicationsModifiedUseCase,
) {

    /**
     * When no scope is passed, the presenter runs all its coroutines on a new scope bound to the
     * main dispatcher.
     */
    private val scope = scope ?: CoroutineScope(Dispatchers.Main)
    val count = jobApplicationsIds.size

    /**
     * indexOf yields -1 when initJobApplicationId is not in the list, so no page counts as current
     * until onPageSelected sets a real index.
     */
    private val _currentIndex = MutableStateFlow(jobApplicationsIds.indexOf(initJobApplicationId))
    val currentIndexFlow = _currentIndex.asCommonStateFlow()

    private val _pageStates = MutableStateFlow<Map<Int, PageState>>(emptyMap())
    val pageStatesFlow = _pageStates.asCommonStateFlow()

    /**
     * One slot of extra buffer lets an error be emitted without suspending while a collector is
     * still handling the previous one.
     */
    private val _errorEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val errorEventsChannel = _errorEvents.asCommonSharedFlow()

    private val _uiState = MutableStateFlow(PelveTiaDetailsEditNote())
    val uiStateFlow = _uiState.asCommonStateFlow()

    /**
     * Filled only by updatePageState calls that keep the default flag, which are read, message,
     * note, rate and status updates and never the initial loads. getLoadedDetailsMap reads it.
     */
    private val loadedIndices = mutableSetOf<Int>()

    /**
     * The pipeline reads the page index when the text changes, not when the debounce fires, so a
     * note is saved to the page it was typed on. It compares against that page's stored note, so
     * the reset emitted by setupCurrentPage never triggers a save.
     */
    init {
        // Saves the edited note once typing pauses and the text differs from the stored note
        _uiState
            .map { _currentIndex.value to it.content }
            .distinctUntilChanged()
            .filter { (page, content) ->
                content != getDetails(page)?.note?.content
            }
            .debounce(optimizeConfig.debounceMs)
            .onEach { (page, note) -> setNote(page, note) }
            .launchIn(this.scope)
    }

    /**
     * Empty marks an application whose candidate status is removed or cancelled. Such a page still
     * holds details, but getDetails ignores them.
     */
    sealed class PageState {
        data object Loading : PageState()
        data object Error : PageState()
        data class Empty(val details: CandidateApplication) : PageState()
        data class Success(val details: CandidateApplication) : PageState()

        /**
         * Success shows the candidate's full name and Empty shows the email. Loading and Error
         * give an empty string.
         */
        fun getDisplayName(): String {
            return when (this) {
                is Success -> details.candidate.fullName
                is Empty -> details.candidate.email
                else -> ""
            }
        }
    }

    fun onAttachmentClicked(attachment: JobApplicationAttachmentExtra?) {
        pelveTiaDetailsTracker.trackAttachmentDownload(attachment)
    }

    fun onProfileClicked() {
        pelveTiaDetailsTracker.trackChatClick()
    }

    fun onMessageClicked() {
        pelveTiaDetailsTracker.trackPhoneReply()
    }

    fun reloadCurrentPage() {
        loadPage(_currentIndex.value)
    }

    /**
     * Loads the selected page and only its direct neighbours inside 0 until count. For example,
     * with count 5 and page 4, pages 4 and 3 load.
     */
    fun onPageSelected(page: Int) {
        _currentIndex.value = page
        loadPage(page)
        if (page > 0) {
            loadPage(page - 1)
        }
        if (page < count - 1) {
            loadPage(page + 1)
        }
    }

    /**
     * Any cached state other than Error skips the fetch, including Loading, so a page already
     * being fetched is not requested twice. Error or a missing entry triggers a new fetch.
     */
    private fun loadPage(page: Int) {
        scope.launch {
            if (_pageStates.value.containsKey(page) && _pageStates.value[page] != PageState.Error) {
                setupCurrentPage(page)
            } else {
                loadPageData(page, this)
            }
        }
    }

    /**
     * The launched coroutine's own scope is passed to the use case. Intermediate states are stored
     * without the tracking flag, so plain loads never count as modified. A removed or cancelled
     * candidate becomes Empty and skips setupCurrentPage, which means it is not marked read or
     * tracked as viewed.
     */
    private suspend fun loadPageData(page: Int, coroutineScope: CoroutineScope) {
        updatePageState(PageState.Loading, page, triggerLoadedCandidatesDataUpdate = false)

        val applicationId = getApplicationId(page)
        val details = getPelveTiaApplicationUseCase(applicationId, coroutineScope).getOrNull()

        when {
            details != null && details.candidateStatus?.isRemovedOrCancelled() == true -> {
                updatePageState(
                    PageState.Empty(details),
                    page,
                    triggerLoadedCandidatesDataUpdate = false
                )
            }

            details != null -> {
                updatePageState(
                    PageState.Success(details),
                    page,
                    triggerLoadedCandidatesDataUpdate = false
                )
                setupCurrentPage(page, details)
            }

            else -> updatePageState(
                PageState.Error,
                page,
                triggerLoadedCandidatesDataUpdate = false
            )
        }
    }

    /**
     * Tracks a new note only while the editor text is null or empty.
     */
    fun trackEmptyNote() {
        if (_uiState.value.content.isNullOrEmpty()) {
            pelveTiaDetailsTracker.trackNoteNew(
                getCurrentDetails()?.rate
            )
        }
    }

    fun trackNoteDismissed() {
        pelveTiaDetailsTracker.trackChangeStatusClick(getCurrentDetails()?.rate)
    }

    /**
     * Calls for neighbour pages return at once. Without explicit details, it falls back to the
     * cached Success of the current page and stops if there is none.
     */
    private suspend fun setupCurrentPage(
        page: Int,
        details: CandidateApplication? = null,
    ) {
        if (page != _currentIndex.value) return

        val currentDetails = details ?: getCurrentDetails() ?: return

        // Replacing the whole editor state also clears any isError flag left from an earlier
        // failed save.
        _uiState.emit(PelveTiaDetailsEditNote(content = currentDetails.note.content))
        markApplicationAsRead(currentDetails)
        pelveTiaDetailsTracker.candidateView(
            jobOffer.trackingParams,
            currentDetails.candidate.id.toIntOrNull(),
            currentDetails.rate
        )
    }

    /**
     * A failed or null result counts as not read. On success, the Success state is written to
     * whichever page is current when the request returns, because updatePageState defaults its
     * index.
     */
    private suspend fun markApplicationAsRead(details: CandidateApplication) {
        if (details.isRead) return

        val isMarkedAsRead = setJobApplicationAsReadUseCase(
            JobApplicationReadRequest(details.id)
        ).getOrNull() ?: false

        if (isMarkedAsRead) {
            updatePageState(PageState.Success(details.copy(isRead = isMarkedAsRead)))
        }
    }

    /**
     * Only the local cache changes here: unreadMessages is set to 0 with no use case call.
     */
    fun markMessagesAsRead() {
        scope.launch {
            val details = getCurrentDetails()
            if (details != null && details.hasUnreadMessages) {
                updatePageState(PageState.Success(details.copy(unreadMessages = 0)))
            }
        }
    }

    /**
     * A fresh map copy is emitted because StateFlow skips values equal to the current one.
     * Changing an entry of a new map gives an unequal value, so collectors are notified.
     */
    private suspend fun updatePageState(
        state: PageState,
        index: Int = _currentIndex.value,
        triggerLoadedCandidatesDataUpdate: Boolean = true,
    ) {
        val currentMap = _pageStates.value.toMutableMap()
        currentMap[index] = state
        if (triggerLoadedCandidatesDataUpdate) {
            loadedIndices.add(index)
        }
        _pageStates.emit(currentMap)
    }

    /**
     * The editor keeps its text either way. isError becomes true only when the use case returns no
     * note. The cache is patched only if the page is still a Success.
     */
    private suspend fun setNote(page: Int, note: String?) {
        trackNoteChanged(page, note)
        val updatedNote =
            setJobApplicationNoteUseCase(JobApplicationNoteUpdate(getApplicationId(page), note))
                .getOrNull()

        if (updatedNote != null) {
            getDetails(page)?.let {
                updatePageState(PageState.Success(it.copy(note = updatedNote)), page)
            }
        }

        // Copying the current value keeps any text typed while the request was running.
        _uiState.emit(
            _uiState.value.copy(isError = updatedNote == null)
        )
    }

    /**
     * Non-empty text counts as an edit, and null or empty text counts as a delete.
     */
    private fun trackNoteChanged(page: Int, note: String?) {
        val rate = getDetails(page)?.rate
        if (!note.isNullOrEmpty()) {
            pelveTiaDetailsTracker.trackNoteEdit(rate)
        } else {
            pelveTiaDetailsTracker.trackNoteDelete(rate)
        }
    }

    private fun getApplicationId(page: Int): String {
        // An index outside the list, such as -1, throws IndexOutOfBoundsException.
        return jobApplicationsIds[page]
    }

    fun getCurrentDetails(): CandidateApplication? = getDetails(_currentIndex.value)

    private fun getDetails(page: Int): CandidateApplication? {
        // Only Success pages give details, so Loading, Error and Empty pages are never patched by
        // note, rate or status updates.
        return (_pageStates.value[page] as? PageState.Success)?.details
    }

    /**
     * The map is keyed by application id, and recorded indices whose state is no longer Success
     * are dropped.
     */
    private fun getLoadedDetailsMap(): Map<String, CandidateApplication> {
        return loadedIndices.mapNotNull {
            val page = _pageStates.value[it] as? PageState.Success
            page?.details
        }.associateBy { it.id }
    }

    fun saveModifiedApplications() {
        addModifiedPelveTiaApplicationsUseCase(getLoadedDetailsMap())
    }

    /**
     * Only after a failed note save does this restore the editor to the current page's stored
     * note. The restored text then matches the stored note, so the save filter lets nothing
     * through.
     */
    fun resetUiState() {
        if (_uiState.value.isError) {
            getCurrentDetails()?.let {
                _uiState.value = PelveTiaDetailsEditNote(content = it.note.content)
            }
        }
    }

    /**
     * Each call feeds the init pipeline, which saves the text after the debounce interval.
     */
    fun setNoteText(content: String) {
        _uiState.value = _uiState.value.copy(content = content)
    }

    /**
     * The tracker gets the old and new rate before the request. The page index is captured first
     * so that the reply patches that page.
     */
    fun setRate(rate: JobApplicationRate) {
        scope.launch {
            pelveTiaDetailsTracker.trackRatingChange(getCurrentDetails()?.rate, rate)
            val page = _currentIndex.value

            val updatedRate = setJobApplicationRateUseCase(
                JobApplicationRateUpdate(getApplicationId(page), rate)
            ).getOrNull()

            // The new rate is applied to the page the change was made on, even if the user swiped
            // meanwhile.
            if (updatedRate != null) {
                getDetails(page)?.let {
                    updatePageState(PageState.Success(it.copy(rate = updatedRate)), page)
                }
            } else {
                _errorEvents.emit(Unit)
            }
        }
    }

    /**
     * Works like setRate: the page is captured before the request, and a failed update emits one
     * error event instead of patching the cache.
     */
    fun setStatus(status: JobApplicationStatus) {
        scope.launch {
            pelveTiaDetailsTracker.trackStatusChange(status, getCurrentDetails()?.rate)
            val page = _currentIndex.value
            val updatedStatus = setJobApplicationStatusUseCase(
                JobApplicationStatusUpdate(getApplicationId(page), status)
            ).getOrNull()

            if (updatedStatus != null) {
                getDetails(page)?.let {
                    updatePageState(PageState.Success(it.copy(status = updatedStatus)), page)
                }
            } else {
                _errorEvents.emit(Unit)
            }
        }
    }

    /**
     * Holds the dependencies shared between screens, while create adds the scope, offer and id
     * list for each pager.
     */
    class PresenterFactory internal constructor(
        private val optimizeConfig: OptimizeConfig,
        private val pelveTiaDetailsTracker: PelveTiaDetailsTracker,
        private val getPelveTiaApplicationUseCase: GetPelveTiaApplicationUseCase,
        private val setJobApplicationRateUseCase: SetJobApplicationRateUseCase,
        private val setJobApplicationStatusUseCase: SetJobApplicationStatusUseCase,
        private val setJobApplicationAsReadUseCase: SetJobApplicationAsReadUseCase,
        private val setJobApplicationNoteUseCase: SetJobApplicationNoteUseCase,
        private val addModifiedPelveTiaApplicationsUseCase: NotifyApplicationsModifiedUseCase,
    ) {
        fun create(
            scope: CoroutineScope?,
            jobOffer: JobOffer,
            jobApplicationsIds: List<String>,
            initJobApplicationId: String,
        ): PelveTiaDetailsPresenter {
            return PelveTiaDetailsPresenter(
                scope,
                optimizeConfig,
                jobOffer,
                jobApplicationsIds,
                initJobApplicationId,
                pelveTiaDetailsTracker,
                getPelveTiaApplicationUseCase,
                setJobApplicationRateUseCase,
                setJobApplicationStatusUseCase,
                setJobApplicationAsReadUseCase,
                setJobApplicationNoteUseCase,
                addModifiedPelveTiaApplicationsUseCase,
            )
        }
    }
}
