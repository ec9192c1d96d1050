/*
 * Shows paged job applications as a list of cards, passing each card's delete and item taps to the
 * caller along with the tapped application.
 */
package com.syletia.jobs.belnevex.applications.ui.view

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.paging.PagingData
import app.jobs.applications.JobApplication
import com.norravia.design.core.compose.getTokens
import com.syletia.jobs.belnevex.views.PagingList
import kotlinx.coroutines.flow.Flow

@Composable
fun JobApplicationsView(
    jobApplicationsFlow: Flow<PagingData<JobApplication>>,
    onDeleteClick: (JobApplication) -> Unit,
    onItemClick: (JobApplication) -> Unit,
) {
    // The flow goes to PagingList unchanged; the surface background is set on the outer modifier,
    // while the test tag is set on contentModifier for the list content.
    PagingList(
        modifier = Modifier
            .background(color = getTokens().background.surface),
        contentModifier = Modifier.testTag("ApplicationsList"),
        itemsFlow = jobApplicationsFlow,
    ) { application ->
        JobApplicationCard(
            application = application,
            onDeleteClick = onDeleteClick,
            onItemClick = onItemClick,
        )
    }
}
