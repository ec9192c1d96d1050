/*
 * Backs a paged list of the candidate's job applications and the actions taken on each one:
 * attaching the stored CV or other files, sharing the profile, cancelling and reloading a single
 * application. The list comes from sourceFactory; per-item actions post progress to the state of
 * the data source currently in use, while CV and file uploads and CV deletion post to uiState.
 * One-off navigation and item-refresh signals go through a buffered channel exposed as
 * uiEventFlow. The stored CV is loaded at construction into cvAttachment, replaced by an upload,
 * cleared by deleteCv, and checked by addAttachmentToApplication to decide whether a copy is
 * requested.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist

import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.syletia.jobs.candidateprofile.impl.GetCVCandidateProfileQuery
import com.syletia.jobs.candidateprofile.impl.UpdateApplicationItemMutation
import com.syletia.jobs.candidateprofile.impl.CancelApplicationMutation
import com.syletia.jobs.candidateprofile.impl.CopyCvMutation
import com.syletia.jobs.candidateprofile.impl.GetJobsApplicationQuery
import com.syletia.jobs.candidateprofile.impl.applyform.domain.models.ApolloJobsAttachment
import com.syletia.jobs.candidateprofile.impl.applyform.domain.models.JobsAttachment
import com.syletia.jobs.candidateprofile.impl.applyform.domain.usecases.ApolloJobsUploadUseCase
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.JobsApplication
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.OrderApplicationList
import com.syletia.jobs.candidateprofile.impl.profile.domain.usecases.JobsApplicationsListUseCases
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.list.ApplicationsListDataSourceFactory
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker
import com.syletia.jobs.candidateprofile.impl.utils.FileUtils
import dispatchers.AppCoroutineDispatchers
import app.state.UiState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Locale

/**
 * Every coroutine started here runs on dispatchers.io inside viewModelScope, so LiveData is
 * written with postValue and all pending work is cancelled when the ViewModel is cleared.
 */
class ApplicationsListViewModel(
    private val useCases: JobsApplicationsListUseCases,
    private val uploadUseCase: ApolloJobsUploadUseCase,
    tracker: CandidateProfileTracker,
    val locale: Locale,
    private val dispatchers: AppCoroutineDispatchers
) : ViewModel() {

    companion object {}

    /**
     * One-shot signals for the screen, delivered once each through the channel instead of being
     * kept like LiveData state.
     */
    sealed class UiEvent {

        data class OpenAttachCp(val jobsApplication: JobsApplication) : UiEvent()

        data class OpenAttachCv(val jobsApplication: JobsApplication) : UiEvent()

        object CvAttached : UiEvent()

        object AttachmentAdded : UiEvent()

        object ApplicationCancelled : UiEvent()

        data class OpenAttachments(
            val jobsApplication: JobsApplication
        ) : UiEvent()

        data class AttachmentsRefresh(
            val jobsApplication: JobsApplication
        ) : UiEvent()

        data class AttachmentDeleted(
            val jobsApplication: JobsApplication?
        ) : UiEvent()

        data class CvUploaded(
            val jobsApplication: JobsApplication?
        ) : UiEvent()

        object OpenCandidateProfile : UiEvent()

        data class OpenAd(
            val jobsApplication: JobsApplication
        ) : UiEvent()

        data class OpenCancelApplication(
            val jobsApplication: JobsApplication
        ) : UiEvent()

        /**
         * isReload is set to true only by refreshApplication, after the item has been overwritten
         * with freshly fetched server data.
         */
        data class UpdateItem(
            val jobsApplication: JobsApplication,
            val isReload: Boolean = false
        ) : UiEvent()

        object ShareProfile : UiEvent()
    }

    /**
     * Loading, Uploading and Refreshing are singletons, so the flags below compare against those
     * single instances.
     */
    sealed class ApplicationsListUiState {
        object Loading : ApplicationsListUiState()
        object Uploading : ApplicationsListUiState()
        object Refreshing : ApplicationsListUiState()
        data class Error(val error: Throwable) : ApplicationsListUiState()
        data class UploadError(val error: Throwable, val uri: Uri) : ApplicationsListUiState()
        data class ErrorMessage(val message: String? = null) : ApplicationsListUiState()
        object Loaded : ApplicationsListUiState()
        object Idle : ApplicationsListUiState()

        val isRefreshing get() = this == Refreshing
        val isLoading get() = this == Loading
        val isUploading get() = this == Uploading
    }

    private val _uiState = MutableLiveData<ApplicationsListUiState>()
    val uiState: LiveData<ApplicationsListUiState> = _uiState

    /**
     * Starts as DESC to match the order given to sourceFactory; changing it alone does not
     * re-query, applySortOrder must be called afterwards.
     */
    val sortOrder: MutableLiveData<OrderApplicationList> = MutableLiveData(OrderApplicationList.DESC)

    /**
     * Holds the candidate's stored CV; null means none is known, either because fetching found
     * none or because it was deleted.
     */
    private val _cvAttachment = MutableLiveData<JobsAttachment?>()
    val cvAttachment: LiveData<JobsAttachment?> = _cvAttachment

    private val _feedback = MutableLiveData<Any?>()
    val feedback: LiveData<Any?> = _feedback

    /**
     * With a BUFFERED channel, send only suspends once the buffer is full; receiveAsFlow hands
     * each event to a single collector, so two collectors would split the events between them.
     */
    private val _uiEventFlow = Channel<UiEvent>(Channel.BUFFERED)
    val uiEventFlow: Flow<UiEvent>
        get() = _uiEventFlow.receiveAsFlow()

    /**
     * Is the DataSource.Factory for the paged list; its orderFilter is read when a new data source
     * is created.
     */
    private val sourceFactory = ApplicationsListDataSourceFactory(
        useCases = useCases,
        dispatchers = dispatchers,
        scope = viewModelScope,
        tracker = tracker,
        orderFilter = OrderApplicationList.DESC.sortValue
    )

    /**
     * Sending from a coroutine lets callers emit an event without suspending themselves.
     */
    fun sendUiEvent(uiEvent: UiEvent) {
        viewModelScope.launch(dispatchers.io) {
            _uiEventFlow.send(uiEvent)
        }
    }

    // State of the data source currently backing the paged list: one LiveData, made once, so the
    // bindings can observe it
    val sourceUiState =
        sourceFactory.liveData.switchMap {
            // While the factory has not created a data source the lambda yields null, and
            // switchMap then follows no source until one exists.
            it?.let {
                it.state
            }
        }

    /**
     * Writes to the state of the data source in use at the moment of the call; if none has been
     * created yet, nothing is posted.
     */
    private fun setSourceState(uiState: ApplicationsListUiState) {
        sourceFactory.liveData.value?.state?.postValue(uiState)
    }

    /**
     * Lets callers run an action silently: with show false no state is posted at all, not even
     * errors routed through this method.
     */
    private fun setUiState(uiState: ApplicationsListUiState, show: Boolean = true) {
        if (show) _uiState.postValue(uiState)
    }

    init {
        fetchCv()
    }

    /**
     * Only a DataState response with a non-null cv sets cvAttachment; any other response leaves it
     * unchanged.
     */
    private fun fetchCv() {
        viewModelScope.launch(dispatchers.io) {
            val response = useCases.getCv()
            if (response is UiState.DataState) {

                val apolloCv = (response.data as GetCVCandidateProfileQuery.Data)
                    .candidateProfile?.cv

                apolloCv?.let {
                    _cvAttachment.postValue(JobsAttachment(
                        fileName = it.name,
                        fileId = it.id,
                        fileUrl = it.url,
                        jwtFileUrl = it.downloadURL,
                        jwtToken = it.downloadToken
                    ))
                }
            }
        }
    }

    private fun createPagedList(): LiveData<PagedList<JobsApplication>> {
        // Pages of 50 with a first load of 50; the next page is requested once the visible
        // position is within 5 items of the loaded end, and without placeholders the list grows as
        // pages arrive.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(50)
            .setInitialLoadSizeHint(50)
            .setPrefetchDistance(5)
            .build()
        return LivePagedListBuilder(sourceFactory, config).build()
    }

    /**
     * Built on first access, so the first page loads only once the screen observes it.
     */
    val pagedApplications: LiveData<PagedList<JobsApplication>> by lazy { createPagedList() }

    /**
     * Invalidating makes the builder ask the factory for a new data source that uses the new
     * orderFilter, and sourceUiState switches to that source's state; a null sortOrder turns into
     * the text "null".
     */
    fun applySortOrder() {
        sourceFactory.run {
            orderFilter = sortOrder.value?.sortValue.toString()
            invalidate()
        }
    }

    fun openCandidateProfileTab() {
        viewModelScope.launch(dispatchers.io) {
            _uiEventFlow.send(UiEvent.OpenCandidateProfile)
        }
    }

    /**
     * Sends the item with its CV marked as attached plus its current attachments; on success the
     * local item is updated and UpdateItem is emitted before Loaded, and ShareProfile only after
     * that.
     */
    fun shareCandidateProfile(jobsApplication: JobsApplication) {
        setSourceState(ApplicationsListUiState.Loading)
        viewModelScope.launch(dispatchers.io) {
            val response = useCases.updateJobsApplication(
                jobsApplication.id, true, jobsApplication.attachments,
                jobsApplication.cvAttachment
            )

            if (response !is UiState.DataState) {
                setSourceState(ApplicationsListUiState.ErrorMessage())
                return@launch
            }

            jobsApplication.markCvAttached(true)
            _uiEventFlow.send(UiEvent.UpdateItem(jobsApplication))
            setSourceState(ApplicationsListUiState.Loaded)
            _uiEventFlow.send(UiEvent.ShareProfile)
        }
    }

    /**
     * The stored CV is cleared locally only when deleteCv succeeds; a failure shows an error.
     */
    fun deleteCv(loading: Boolean) {
        setUiState(ApplicationsListUiState.Uploading, loading)
        viewModelScope.launch(dispatchers.io) {
            if (useCases.deleteCv() !is UiState.DataState)
                // setUiState returns Unit, so it can be the value of return@launch, ending the
                // coroutine before the stored CV is cleared.
                return@launch setUiState(ApplicationsListUiState.ErrorMessage(), loading)
            setUiState(ApplicationsListUiState.Loaded, loading)
            _cvAttachment.postValue(null)
        }
    }

    /**
     * Reads the whole file into memory; if no stream can be opened an empty body is uploaded. The
     * body's media type comes from mime, and an empty or malformed value makes toMediaType throw,
     * which ends in UploadError.
     */
    fun uploadCv(
        contentResolver: ContentResolver,
        uri: Uri,
        extension: String?,
        mime: String?,
        jobsApplication: JobsApplication?,
        loading: Boolean
    ) {
        setUiState(ApplicationsListUiState.Uploading, loading)
        viewModelScope.launch(dispatchers.io) {
            runCatching {
                val file = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: byteArrayOf()
                val name = FileUtils.getFileName(uri, contentResolver)
                val requestBody = file.toRequestBody(mime.orEmpty().toMediaType())
                val result = uploadUseCase.upload(requestBody)
                if (result is UiState.DataState) {
                    // Loaded is posted as soon as the upload succeeds, before the new CV is stored
                    // or sent.
                    setUiState(ApplicationsListUiState.Loaded, loading)
                } else {
                    setUiState(ApplicationsListUiState.ErrorMessage())
                    return@launch
                }
                val data = result.data as ApolloJobsAttachment
                // requireNotNull throws when the file name or URL is missing, and runCatching
                // turns that into UploadError; isNotSent marks the stored CV as not yet sent.
                _cvAttachment.postValue(JobsAttachment(
                    fileName = requireNotNull(name),
                    fileId = data.data.id,
                    fileUrl = requireNotNull(data.getUrl()),
                    isNotSent = true,
                ))
                // CvUploaded is emitted only when sendCv produces a non-null value; a failed send
                // emits nothing and leaves cvAttachment as set above.
                useCases.sendCv(data, name).getOrNull()?.let {
                    _uiEventFlow.send(UiEvent.CvUploaded(jobsApplication))
                }
            }.onFailure {
                // Any exception, including the two requireNotNull checks, is posted here
                // regardless of the loading flag, together with the uri.
                setUiState(ApplicationsListUiState.UploadError(it, uri))
            }
        }
    }

    /**
     * Uploads the file and appends it to the item's attachments in memory only; the application
     * itself is changed on the server when addAttachmentToApplication sends the list. The media
     * type here is built from extension.
     */
    fun uploadAttachmentToService(
        contentResolver: ContentResolver,
        uri: Uri,
        extension: String?,
        jobsApplication: JobsApplication?,
        loading: Boolean
    ) {
        setUiState(ApplicationsListUiState.Uploading, loading)
        viewModelScope.launch(dispatchers.io) {
            runCatching {
                val file = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: byteArrayOf()
                val name = FileUtils.getFileName(uri, contentResolver)
                val requestBody = file.toRequestBody(extension.orEmpty().toMediaType())
                val result = uploadUseCase.upload(requestBody)
                if (result is UiState.DataState) {
                    val data = result.data as ApolloJobsAttachment
                    jobsApplication?.run {
                        attachments.add(
                            JobsAttachment(
                                fileName = requireNotNull(name),
                                fileId = data.data.id,
                                fileUrl = requireNotNull(data.getUrl()),
                                isNotSent = true,
                            )
                        )
                    }
                    // Idle rather than Loaded is posted, and only when loading is true.
                    setUiState(ApplicationsListUiState.Idle, loading)
                } else {
                    setUiState(ApplicationsListUiState.ErrorMessage())
                }
            }.onFailure {
                setUiState(ApplicationsListUiState.UploadError(it, uri))
            }
        }
    }

    /**
     * Updates the application on the server with its current attachments and a CV value chosen
     * first, then stores the server's CV on the item and emits the item update followed by
     * CvAttached or AttachmentAdded.
     */
    fun addAttachmentToApplication(jobsApplication: JobsApplication, isCv: Boolean) {
        setSourceState(ApplicationsListUiState.Loading)
        // Chosen CV: with a stored CV and isCv true, a fresh copy is requested; if the copy call
        // succeeds its result is used even when it is null, and if it fails the item's own CV is
        // kept. In every other case the item's own CV is kept.
        viewModelScope.launch(dispatchers.io) {
            // A copy of the stored CV is requested only when a CV exists and a CV is being attached
            val cvAttachment: JobsAttachment? =
                if (this@ApplicationsListViewModel.cvAttachment.value != null && isCv) {
                    val result = useCases.getCopyCv()
                    if (result is UiState.DataState) {
                        val uiCV = (result.data as CopyCvMutation.Data).candidateProfile?.copyCV?.let {
                            JobsAttachment(
                                fileName = it.name,
                                fileId = it.id,
                                fileUrl = it.url
                            )
                        }
                        uiCV?.also {
                            // The copy also replaces the stored CV shown by cvAttachment.
                            _cvAttachment.postValue(it)
                        }
                    } else {
                        jobsApplication.cvAttachment
                    }
                } else {
                    jobsApplication.cvAttachment
                }

            val response = useCases.updateJobsApplication(
                jobsApplication.id,
                jobsApplication.cvAttached,
                jobsApplication.attachments,
                cvAttachment
            )
            if (response is UiState.DataState) {
                val updateApplicationItem =
                    (response.data as UpdateApplicationItemMutation.Data).candidateProfile?.updateApplication
                jobsApplication.cv = updateApplicationItem?.cv
                // Stores the CV returned by the server on the item before marking it as sent, so
                // the refreshed row shows the server's copy.
                jobsApplication.markCvSent()
            } else {
                setSourceState(ApplicationsListUiState.ErrorMessage())
                return@launch
            }
            // The item update is emitted before Loaded, and the CvAttached or AttachmentAdded
            // event last.
            _uiEventFlow.send(UiEvent.UpdateItem(jobsApplication))
            setSourceState(ApplicationsListUiState.Loaded)
            if (isCv) {
                _uiEventFlow.send(UiEvent.CvAttached)
            } else {
                _uiEventFlow.send(UiEvent.AttachmentAdded)
            }
        }
    }

    /**
     * Error carries the exception when the call failed with one; any other non-data response
     * becomes a plain ErrorMessage.
     */
    fun cancelJobsApplication(jobsApplication: JobsApplication) {
        setSourceState(ApplicationsListUiState.Loading)
        viewModelScope.launch(dispatchers.io) {
            val response = useCases.cancelJobsApplication(jobsApplication.id)
            if (response is UiState.ErrorState.ExceptionErrorState) {
                setSourceState(ApplicationsListUiState.Error(response.exception))
                return@launch
            }

            if (response !is UiState.DataState) {
                setSourceState(ApplicationsListUiState.ErrorMessage())
                return@launch
            }

            // Takes the server's cancellation value as given, which may be null when the response
            // has no profile.
            jobsApplication.cancelled =
                (response.data as CancelApplicationMutation.Data).candidateProfile?.cancelApplication
            _uiEventFlow.send(UiEvent.UpdateItem(jobsApplication))
            setSourceState(ApplicationsListUiState.Loaded)
            _uiEventFlow.send(UiEvent.ApplicationCancelled)
        }
    }

    fun refreshApplication(jobsApplication: JobsApplication) {
        setSourceState(ApplicationsListUiState.Loading)
        viewModelScope.launch(dispatchers.io) {
            // runCatching catches exceptions thrown by the call, while getOrNull yields null for
            // an unsuccessful result; missing data or a missing application both end in
            // ErrorMessage.
            runCatching { useCases.getJobsApplication(jobsApplication.id) }
                .onSuccess {
                    val updateApplicationItem =
                        (it.getOrNull() as GetJobsApplicationQuery.Data?)?.candidateProfile?.application
                            ?: return@launch setSourceState(ApplicationsListUiState.ErrorMessage())
                    updateApplicationItem.run {
                        // Overwrites the item in place with the fetched application, so the same
                        // object the list holds shows the new data.
                        jobsApplication.update(this)
                        _uiEventFlow.send(
                            UiEvent.UpdateItem(
                                jobsApplication = jobsApplication,
                                isReload = true
                            )
                        )
                    }
                    setSourceState(ApplicationsListUiState.Loaded)
                }
                .onFailure {
                    setSourceState(ApplicationsListUiState.ErrorMessage())
                }
        }
    }

    /**
     * Removes the attachment at position from the in-memory list only; no server call is made, and
     * a null application results in no event and no state.
     */
    fun deleteAttachment(jobsApplication: JobsApplication?, position: Int) {
        viewModelScope.launch(dispatchers.io) {
            jobsApplication?.run {
                attachments.removeAt(position)
                _uiEventFlow.send(UiEvent.AttachmentDeleted(jobsApplication))
                // Idle is always posted here, since show keeps its default.
                setUiState(ApplicationsListUiState.Idle)
            }
        }
    }
}
