/*
 * Loads the candidate's job applications page by page for the androidx Paging library, forward
 * only, using the cursor list returned with each page as the key for the next page. Both loads run
 * on the io dispatcher in the given scope, call getJobsApplicationsList with orderFilter, map the
 * query data to JobsApplication and report progress through state, which the factory exposes per
 * instance. The initial load posts Uploading and later loads post Loading, and each load then ends
 * in Loaded, Refreshing, Error or ErrorMessage.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.list

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.state.UiState
import candidate.profile.input2.CandidateProfileCursorKeyInput
import com.syletia.jobs.candidateprofile.impl.MyApplicationsListQuery
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.JobsApplication
import com.syletia.jobs.candidateprofile.impl.profile.domain.usecases.JobsApplicationsListUseCases
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ApplicationsListDataSource(
    var orderFilter: String,
    private val useCases: JobsApplicationsListUseCases,
    private val scope: CoroutineScope,
    private val tracker: CandidateProfileTracker,
    private val dispatchers: AppCoroutineDispatchers,
) : PageKeyedDataSource<List<MyApplicationsListQuery.Cursor?>, JobsApplication>() {

    /**
     * Starts as Uploading and is written with postValue because the loads run off the main thread;
     * each instance has its own state, so observers must follow whichever instance the factory
     * publishes.
     */
    val state = MutableLiveData<ApplicationsListViewModel.ApplicationsListUiState>(ApplicationsListViewModel.ApplicationsListUiState.Uploading)

    /**
     * Does nothing: the initial load passes null as the previous key, so pages are only appended.
     */
    override fun loadBefore(
        params: LoadParams<List<MyApplicationsListQuery.Cursor?>>,
        callback: LoadCallback<List<MyApplicationsListQuery.Cursor?>, JobsApplication>,
    ) = Unit

    override fun loadAfter(
        params: LoadParams<List<MyApplicationsListQuery.Cursor?>>,
        callback: LoadCallback<List<MyApplicationsListQuery.Cursor?>, JobsApplication>,
    ) {
        // A null or empty key means the last page returned no further cursor, so nothing is
        // launched and the callback is never invoked.
        params.key?.let { key ->
            if (key.isNotEmpty()) {
                scope.launch(dispatchers.io) {
                    state.postValue(ApplicationsListViewModel.ApplicationsListUiState.Loading)
                    // Each cursor becomes an input that keeps its key and value; null entries stay
                    // null, so the list keeps its length and order.
                    val cursor = key.map { cursor ->
                        cursor?.let { CandidateProfileCursorKeyInput(cursor.key, cursor.value) }
                    }
                    val result = useCases.getJobsApplicationsList(cursor, params.requestedLoadSize, orderFilter)
                    when (result) {
                        is UiState.DataState -> {
                            val applicationsListData = (result.data as MyApplicationsListQuery.Data).candidateProfile?.applicationsList
                            // Only a missing or empty applications list yields null; null entries
                            // are dropped after the emptiness check, so a page of [null, a]
                            // delivers one item and a page of only nulls delivers an empty list
                            // that still posts Loaded.
                            val listData = applicationsListData
                                ?.applications
                                ?.takeIf { it.isNotEmpty() }
                                ?.filterNotNull()
                                ?.map { JobsApplication.toJobsApplication(it) }
                            if (listData != null) {
                                tracker.trackEventByName("jobs_applications_next_page")
                                callback.onResult(listData, applicationsListData?.cursor)
                                state.postValue(ApplicationsListViewModel.ApplicationsListUiState.Loaded)
                            } else {
                                // No callback is made on this path, so the load ends without
                                // delivering a page.
                                state.postValue(ApplicationsListViewModel.ApplicationsListUiState.Refreshing)
                            }
                        }
                        is UiState.ErrorState.ExceptionErrorState -> {
                            state.postValue(ApplicationsListViewModel.ApplicationsListUiState.Error(result.exception))
                        }
                        else -> state.postValue(ApplicationsListViewModel.ApplicationsListUiState.ErrorMessage())
                    }
                }
            }
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<List<MyApplicationsListQuery.Cursor?>>,
        callback: LoadInitialCallback<List<MyApplicationsListQuery.Cursor?>, JobsApplication>,
    ) {
        scope.launch(dispatchers.io) {
            state.postValue(ApplicationsListViewModel.ApplicationsListUiState.Uploading)
            // The first page uses the use case's default cursor.
            val result = useCases.getJobsApplicationsList(pageSize = params.requestedLoadSize, orderFilter = orderFilter)
            when (result) {
                is UiState.DataState -> {
                    val applicationsListData = (result.data as MyApplicationsListQuery.Data).candidateProfile?.applicationsList
                    val listData = applicationsListData
                        ?.applications
                        ?.takeIf { it.isNotEmpty() }
                        ?.filterNotNull()
                        ?.map { JobsApplication.toJobsApplication(it) }
                    if (listData != null) {
                        // A null previous key stops loadBefore from being requested; the returned
                        // cursor becomes the key for the first loadAfter.
                        callback.onResult(listData, null, applicationsListData?.cursor)
                        state.postValue(ApplicationsListViewModel.ApplicationsListUiState.Loaded)
                    } else {
                        state.postValue(ApplicationsListViewModel.ApplicationsListUiState.Refreshing)
                    }
                }
                is UiState.ErrorState.ExceptionErrorState -> {
                    state.postValue(ApplicationsListViewModel.ApplicationsListUiState.Error(result.exception))
                }
                else -> state.postValue(ApplicationsListViewModel.ApplicationsListUiState.ErrorMessage())
            }
        }
    }
}
