/*
 * Builds a fresh ApplicationsListDataSource each time the Paging library asks, copying the current
 * orderFilter into it and posting the new instance to liveData so observers can follow its state;
 * invalidate() makes the library call create again.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.list

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.syletia.jobs.candidateprofile.impl.MyApplicationsListQuery
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.JobsApplication
import com.syletia.jobs.candidateprofile.impl.profile.domain.usecases.JobsApplicationsListUseCases
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.CoroutineScope

class ApplicationsListDataSourceFactory(
    private val useCases: JobsApplicationsListUseCases,
    private val dispatchers: AppCoroutineDispatchers,
    private val scope: CoroutineScope,
    private val tracker: CandidateProfileTracker,
    var orderFilter: String,
) : DataSource.Factory<List<MyApplicationsListQuery.Cursor?>, JobsApplication>() {

    val liveData = MutableLiveData<ApplicationsListDataSource>()

    override fun create(): DataSource<List<MyApplicationsListQuery.Cursor?>, JobsApplication> {
        val dataSource =
            ApplicationsListDataSource(orderFilter, useCases, scope, tracker, dispatchers)
        liveData.postValue(dataSource)
        return dataSource
    }

    fun invalidate() {
        // Does nothing before the first create; a changed orderFilter only takes effect in the
        // next source, which this invalidation triggers.
        liveData.value?.invalidate()
    }
}
