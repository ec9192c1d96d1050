/*
 * Holds composable lambdas for the job offers screen as single shared values: a top bar with the
 * offers list title, and a preview that renders the offers content from a one-item paging flow.
 */
package com.syletia.jobs.belnevex.offers.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.paging.PagingData
import com.syletia.jobs.belnevex.views.JobTopBar
import kotlinx.coroutines.flow.flowOf
import app.search2.NoteActionProvider
import resources.R

internal object JobOffersScreenSingletons {

    /**
     * The title string is resolved each time the lambda is composed, not when the object is
     * created.
     */
    val listTitleLambda: @Composable () -> Unit = {
        JobTopBar(
            title = stringResource(R.string.ep_offers_list),
        )
    }

    /**
     * Preview content with one sample offer and the filters marked active, with no-op
     * callbacks.
     */
    val previewLambda: @Composable () -> Unit = {
        JobOffersContent(
            jobOffersFlow = flowOf(PagingData.from(listOf(NoteActionProvider.jobOffer))),
            hasActiveFilters = true,
            searchPhrase = "",
            onSearchPhrase = {},
            showFiltersAction = {},
            onItemClick = {},
        )
    }
}
