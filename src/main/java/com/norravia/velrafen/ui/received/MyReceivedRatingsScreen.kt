package com.norravia.velrafen.ui.received

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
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
import com.norravia.velrafen.ui.VelraFenTopBar
import resources.StringResources

/**
 * Shows the ratings the given user has received, and falls back to an empty state whose action
 * ends this screen before opening the sell flow.
 */
@Composable
fun MyReceivedRatingsScreen(
    userID: String,
    onFinish: () -> Unit
) {
    val context = LocalContext.current
    // The nested-scroll connection below feeds this state, so the top bar collapses as the content
    // scrolls.
    val appBarState = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())

    // A null key keeps one view model per owner, so a different userID under the same owner reuses
    // the first instance.
    val model: ReceivedRatingsViewModel =
        hiltViewModel<ReceivedRatingsViewModel, ReceivedRatingsViewModel.Factory>(
            key = null,
            creationCallback = { factory -> createReceivedRatingsViewModel(userID, factory) }
        )

    Scaffold(
        modifier = Modifier
            .nestedScroll(appBarState.nestedScrollConnection)
            .f(),
        scaffoldState = rememberScaffoldState(),
        topBar = {
            VelraFenTopBar(
                title = stringResource(StringResources.rm_received_ratings_title),
                appBarState = appBarState
            )
        },
        content = { paddingValues: PaddingValues ->
            val isCollapsed by remember { derivedStateOf { appBarState.state.isCollapsed() } }

            model.receivedRatingsContent(
                modifier = Modifier.padding(paddingValues),
                isCollapsed = isCollapsed,
                animate = true,
                fadeIn = true,
                emptyRatingsMessage = {
                    EmptyRatingsContent(onFinish, context)
                }
            )
        }
    )
}

/**
 * Always passes a null saved state handle and marks the screen as coming from the thank-you
 * screen.
 */
private fun createReceivedRatingsViewModel(
    userUuid: String,
    factory: ReceivedRatingsViewModel.Factory
): ReceivedRatingsViewModel = factory.create(
    savedStateHandle = null,
    userUuid = userUuid,
    fromThankYouScreen = true
)
