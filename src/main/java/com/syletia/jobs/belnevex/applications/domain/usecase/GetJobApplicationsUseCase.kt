package com.syletia.jobs.belnevex.applications.domain.usecase

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.jobs.applications.JobApplication
import app.jobs.applications.JobApplicationsParams
import app.search2.OptimizeConfig
import com.syletia.jobs.belnevex.paging.NumberedPagingLoader
import com.syletia.jobs.belnevex.paging.NumberedPagingSource
import com.syletia.jobs.belnevex.shared.applications.data.repository.JobApplicationsRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The applications to one offer that the filters find, in pages: first the ids of all of them, then
 * the applications one page of ids at a time (as the offers list loads its offers). The ids load at once
 * in [invoke]'s scope: the view model waits for them before it takes the pages.
 */
internal class GetJobApplicationsUseCase(
    private val optimizeConfig: OptimizeConfig,
    private val applicationsRepository: JobApplicationsRepositoryImpl,
) {
    operator fun invoke(jobOfferId: String, filters: JobApplicationsParams, scope: CoroutineScope): JobApplications {
        val loader = object : NumberedPagingLoader() {
            override suspend fun fetchIds(): Result<List<Any>> = applicationsRepository.applicationIds(jobOfferId, filters)
            override suspend fun fetchPage(pageIds: List<Any>): Result<List<Any>> = applicationsRepository.applications(pageIds)
        }
        // The ids are fetched at once in the caller's scope, so they are known before the first page is asked for.
        scope.launch { loader.loadIds(isRefresh = false) }
        val pageSize = optimizeConfig.pageSize
        return JobApplications(loader, Pager(PagingConfig(pageSize = pageSize, initialLoadSize = pageSize)) { NumberedPagingSource(loader) })
    }

    class JobApplications internal constructor(private val loader: NumberedPagingLoader, private val pager: Pager<Int, Any>) {
        /** The ids of the applications found, in the list's order, once loaded. */
        fun applicationIds(): Flow<List<String>> = loader.items.filterNotNull().map { ids -> ids.map { it.toString() } }

        @Suppress("UNCHECKED_CAST")
        fun pagingData(): Flow<PagingData<JobApplication>> = pager.flow as Flow<PagingData<JobApplication>>
    }
}
