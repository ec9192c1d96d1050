/*
 * Rewrites paged job applications against a change map keyed by id, applying removals and
 * replacements lazily as pages load.
 */
package com.syletia.jobs.belnevex.applications.ui.helpers

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import app.jobs.applications.JobApplication
import com.syletia.jobs.belnevex.shared.candidate.data.sync.PelveTiaApplicationsModifiedProvider

class JobApplicationsPagingDataMapper {
    // Drops applications marked as removed and swaps in updated versions of the rest.
    fun mapJobApplicationsModified(
        pagingDataApps: PagingData<JobApplication>,
        modifiedApps: Map<String, JobApplication?>,
    ): PagingData<JobApplication> {
        // Keys whose value equals NO_VALUE are the deleted ids; all other entries are treated as
        // updates.
        val deletedAppsIds = modifiedApps.filterValues { it == PelveTiaApplicationsModifiedProvider.NO_VALUE }.keys
        // Filtering runs first, so a deleted id is never replaced; replacements match on each
        // value's own id, and the first match wins.
        return pagingDataApps.filter {
            it.id !in deletedAppsIds
        }.map { appInList ->
            modifiedApps.values.firstOrNull { updatedApp ->
                updatedApp?.id == appInList.id
            } ?: appInList
        }
    }
}
