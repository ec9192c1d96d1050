/*
 * Shows one details page per index in a horizontal pager, taking each page's state from a map
 * keyed by page index and drawing any index not yet in the map as loading. Each page gets a top
 * bar with the state's display name and a body chosen by the state's kind. The pager's current
 * page is streamed back to the caller through onPageChange.
 */
package com.syletia.jobs.belnevex.candidate.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.syletia.jobs.belnevex.candidate.ui.view.PelveTiaDetailsView
import com.syletia.jobs.belnevex.shared.candidate.ui.PelveTiaDetailsPresenter.PageState
import com.syletia.jobs.belnevex.views.JobTopBar
import com.syletia.jobs.belnevex.views.LoadingScreen
import com.syletia.jobs.belnevex.views.OlxEmptyDefault
import com.syletia.jobs.belnevex.views.OlxErrorDefault
import com.syletia.jobs.belnevex.views.EmptyScreen
import com.syletia.jobs.belnevex.views.ErrorScreen

import app.drawable.DrawableIds
import app.drawable.StringResources

import pelvetia.PelveTiaDetailsActions
import pelvetia.PelveTiaDetailsEditNote

@Composable
fun PelveTiaDetailsScreen(
    pages: Map<Int, PageState>,
    initialPage: Int,
    pageCount: Int,
    onPageChange: (Int) -> Unit,
    editNote: PelveTiaDetailsEditNote,
    actions: PelveTiaDetailsActions,
    onErrorClick: () -> Unit
) {
    // initialPage is read only when the pager state is first created and saved, so later changes
    // to it do not move the pager. pageCount is passed as a lambda, and the pager calls it when it
    // needs the count.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { pageCount }
    )

    HorizontalPager(
        state = pagerState
    ) { index ->
        val pageState = pages.getOrDefault(index, PageState.Loading)

        // Every page, including neighbours the pager composes off screen, gets its own Scaffold.
        // Only the page whose index equals currentPage is passed isCurrentPage = true.
        Scaffold(
            topBar = {
                JobTopBar(pageState.getDisplayName())
            }
        ) { _ ->
            PelveTiaDetailsContent(
                isCurrentPage = pagerState.currentPage == index,
                state = pageState,
                editNote = editNote,
                actions = actions,
                onErrorClick = onErrorClick
            )
        }
    }

    // Reports every settled page change of the pager to the caller
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page once when collection starts, then only when the
        // value differs from the last one. So onPageChange also receives the initial page and
        // never gets the same page twice in a row. Collection lasts while pagerState stays the
        // same object.
        snapshotFlow { pagerState.currentPage }
            .collect { page ->
                onPageChange(page)
            }
    }
}

/**
 * Picks the body for one page from the four state kinds handled below.
 */
@Composable
private fun PelveTiaDetailsContent(
    isCurrentPage: Boolean,
    state: PageState,
    editNote: PelveTiaDetailsEditNote,
    actions: PelveTiaDetailsActions,
    onErrorClick: () -> Unit
) {
    // The full-size Box gives the empty and error screens the area they are centred in through
    // align.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        when (state) {
            is PageState.Success -> {
                // isFocused tells the view whether this page is the pager's current page.
                PelveTiaDetailsView(
                    isFocused = isCurrentPage,
                    details = state.details,
                    editNote = editNote,
                    actions = actions
                )
            }

            is PageState.Empty -> {
                EmptyScreen(
                    modifier = Modifier.align(Alignment.Center),
                    olxInfoState = OlxEmptyDefault(
                        iconResource = DrawableIds.ic_banned_user,
                        null,
                        description = StringResources.ep_application_candidate_unavailable
                    )
                )
            }

            is PageState.Error -> {
                // The retry button calls onErrorClick with no page index.
                ErrorScreen(
                    modifier = Modifier.align(Alignment.Center),
                    olxInfoState = OlxErrorDefault(
                        onButtonClick = { onErrorClick() }
                    )
                )
            }

            // Loading is matched as a single value, not by type, and it also covers every index
            // missing from pages.
            PageState.Loading -> {
                LoadingScreen()
            }
        }
    }
}
