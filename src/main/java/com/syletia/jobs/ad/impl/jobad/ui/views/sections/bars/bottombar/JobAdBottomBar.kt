/*
 * Renders the job ad's bottom bar as a full-width, square-cornered, elevated surface that shows
 * one of three contents, checked in priority order: the owner actions bar, the chat input, or a
 * bar of call/SMS and apply buttons. Each of the first two branches needs both its visible and its
 * enabled flag to be true. The owner bar and chat input are caller-supplied composable slots,
 * while the buttons row receives the actions state and both click callbacks.
 */
package com.syletia.jobs.ad.impl.jobad.ui.views.sections.bars.bottombar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomAppBar
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import jobad.bottombar.items.CallSmsApplyButtonsRow
import jobad.bottombar.items.LessThanFiveAppliesItem
import app.jobad.state.JobAdActionsState
import app.jobad.state.JobAdChatState
import app.jobad.state.JobAdSnackbarState

@Composable
internal fun JobAdBottomBar(
    jobAdActionsState: JobAdActionsState,
    jobAdChatState: JobAdChatState,
    ownerActionsDetails: JobAdSnackbarState,
    onCallSmsAction: () -> Unit,
    onApplyAction: () -> Unit,
    getAdOwnerActionsBarView: @Composable () -> Unit,
    getChatInputView: @Composable () -> Unit,
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(0.dp),
        color = getTokens().colors().background(),
        elevation = 8.dp,
    ) {
        // Owner actions win over everything else; a state that is visible but not enabled falls
        // through to the chat or buttons branch instead of hiding the bar.
        if (ownerActionsDetails.isOwnerActionsVisible && ownerActionsDetails.isOwnerActionsEnabled) {
            getAdOwnerActionsBarView()
        } else {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // When chat is shown it replaces both the applies notice and the buttons row.
                if (jobAdChatState.isChatVisible && jobAdChatState.isChatEnabled) {
                    getChatInputView()
                } else {
                    // The notice sits above the button bar because the Column stacks its children
                    // from the top.
                    if (jobAdActionsState.isLessThanFiveAppliesCount) {
                        LessThanFiveAppliesItem()
                    }
                    // Elevation is zero here so only the outer Surface's 8dp shadow shows.
                    BottomAppBar(
                        backgroundColor = getTokens().colors().background(),
                        contentColor = getTokens().colors().background(),
                        elevation = 0.dp,
                        contentPadding = PaddingValues(horizontal = 4.dp),
                    ) {
                        CallSmsApplyButtonsRow(
                            jobAdActionsState,
                            onCallSmsAction,
                            onApplyAction,
                        )
                    }
                }
            }
        }
    }
}
