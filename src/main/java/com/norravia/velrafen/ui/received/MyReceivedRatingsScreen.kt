/*
 * Builds the screen listing ratings a user has received. The top app bar's scroll behavior is
 * attached to the Scaffold through nestedScroll, so scrolling the list collapses the bar. The view
 * model comes from Hilt's assisted factory, seeded with the given userID. The content is
 * configured with pull-to-refresh, old ratings and tags turned on, and falls back to
 * EmptyRatingsContent when there are no new ratings.
 */
package com.norravia.velrafen.ui.received

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.norravia.design.utils.isCollapsed
import com.norravia.velrafen.ui.OlxTopAppBar
import resources.StringResources

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyReceivedRatingsScreen(
    userID: String,
    onFinish: () -> Unit
) {
    val context = LocalContext.current
    // With exit-until-collapsed behavior, the bar shrinks to its collapsed height while content
    // scrolls up and expands again when the content is scrolled back.
    val appBarState = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())

    // With key null, Hilt uses the default key for this owner, so creationCallback runs only when
    // the view model is first created; a later userID on the same owner gets the existing
    // instance.
    val model: ReceivedRatingsViewModel =
        hiltViewModel<ReceivedRatingsViewModel, ReceivedRatingsViewModel.Factory>(
            key = null,
            creationCallback = { factory -> createReceivedRatingsViewModel(userID, factory) }
        )

    Scaffold(
        modifier = Modifier
            .nestedScroll(appBarState.nestedScrollConnection)
            .fillMaxSize(),
        scaffoldState = rememberScaffoldState(),
        topBar = {
            OlxTopAppBar(
                text = stringResource(StringResources.rm_received_ratings_title),
                scrollBehavior = appBarState
            )
        },
        content = { paddingValues: PaddingValues ->
            val isCollapsed by remember { derivedStateOf { appBarState.state.isCollapsed() } }

            ReceivedRatingsContent(
                viewModel = model,
                modifier = Modifier.padding(paddingValues),
                pullRefreshEnabled = true,
                showOld = true,
                showTags = true,
                emptyNewRatingContent = {
                    EmptyRatingsContent(onFinish, context)
                }
            )
        }
    )
}

/**
 * The user's id is passed as the role argument, while sellerId stays null and showOldScore is
 * true.
 */
private fun createReceivedRatingsViewModel(
    userUuid: String,
    factory: ReceivedRatingsViewModel.Factory
): ReceivedRatingsViewModel = factory.create(
    sellerId = null,
    role = userUuid,
    showOldScore = true
)
