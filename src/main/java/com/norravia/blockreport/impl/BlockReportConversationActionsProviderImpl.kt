/*
 * Shows the block or unblock item and the report-user item in a conversation's action menu, and
 * logs a tracking event for each click. Both activity-result launchers are remembered in
 * composition. The block launcher's result callback feeds into the report launcher, so a confirmed
 * block goes straight on to the report flow with the blocked flag set to true. Unblocking opens no
 * screen and runs in the composable's coroutine scope instead. Every click handler calls
 * onSelected first, then tracks, then launches.
 */
package com.norravia.blockreport.impl

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.norravia.blockreport.impl.block.BlockUserActivity
import com.norravia.common.util.Tracker2
import cw.ChatHelper
import cw.ChatViewProvider
import gi.BlockReportActionsProvider
import gi.ReportUserDestination
import app.drawable.DrawableIds
import app.drawable.StringResources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds only the injected collaborators, so all per-conversation data arrives through
 * ConversationActions and is captured in the click and result lambdas.
 */
class BlockReportConversationActionsProviderImpl(
    private val tracker: Tracker2,
    private val olxChatHelper: ChatHelper,
    private val olxChatViewProvider: ChatViewProvider,
) : BlockReportActionsProvider {

    @Composable
    override fun ConversationActions(
        conversationId: String,
        adId: String,
        respondentId: String,
        blocked: Boolean,
        canCustomize: Boolean,
        withDescription: Boolean,
        isBuyer: Boolean,
        onSelected: () -> Unit,
        onError: () -> Unit,
    ) {
        // This scope is bound to the composition, so an unblock coroutine started from a click is
        // cancelled if this menu leaves composition.
        val scope = rememberCoroutineScope()
        // This launcher is created before blockLauncher because the block result callback needs a
        // reference to it to open the report flow.
        val reportLauncher =
            rememberLauncherForActivityResult(contract = ReportUserDestination) {
                // The report screen returns a Boolean, and onError is invoked only when that
                // Boolean is true.
                onError.invokeIfTrue(it)
            }

        // The block screen's Boolean result goes to onBlockResult, which chains into
        // reportLauncher.
        val blockLauncher = rememberLauncherForActivityResult(
            contract = BlockUserActivity.BlockUserContract,
            onResult = onBlockResult(
                reportLauncher,
                adId,
                conversationId,
                respondentId,
                withDescription,
                isBuyer
            )
        )

        // The label follows the current blocked state, and enabled is the inverse of canCustomize,
        // so both items are disabled whenever canCustomize is true.
        olxChatViewProvider.ActionItem(
            icon = ImageVector.vectorResource(id = DrawableIds.olx_ic_block_user),
            text = if (blocked) StringResources.chat_actions_unblock
            else StringResources.chat_actions_block,
            enabled = !canCustomize,
            onClick = onBlockActionClick(
                onSelected,
                blocked,
                scope,
                blockLauncher,
                respondentId,
                conversationId,
            )
        )

        // Reporting passes the current blocked value through, unlike the post-block path, which
        // always sends true.
        olxChatViewProvider.ActionItem(
            icon = ImageVector.vectorResource(id = DrawableIds.olx_ic_report_user_flag),
            text = StringResources.chat_actions_report_user,
            enabled = !canCustomize,
            onClick = onReportClick(
                onSelected, reportLauncher, adId, conversationId, respondentId, withDescription,
                blocked, isBuyer
            )
        )
    }

    /**
     * This returns a lambda rather than running now, so the tracking and launch happen only when
     * the item is clicked.
     */
    private fun onReportClick(
        onSelected: () -> Unit,
        reportLauncher: ManagedActivityResultLauncher<ReportUserDestination.ReportUserArgs, Boolean>,
        adId: String,
        conversationId: String,
        respondentId: String,
        withDescription: Boolean,
        blocked: Boolean,
        isBuyer: Boolean,
    ) = {
        onSelected()
        tracker.track("my_messages_settings_report_user_click") {
            action("report_user")
        }
        reportLauncher.launch(
            ReportUserDestination.ReportUserArgs(
                adId,
                conversationId,
                respondentId,
                withDescription,
                blocked,
                isBuyer,
            )
        )
    }

    // Unblocking is done directly; blocking goes through the block screen first.
    private fun onBlockActionClick(
        onSelected: () -> Unit,
        blocked: Boolean,
        scope: CoroutineScope,
        blockLauncher: ManagedActivityResultLauncher<BlockUserActivity.BlockUserContract.BlockUserInput, Boolean>,
        respondentId: String,
        conversationId: String,
    ): () -> Unit = {
        onSelected()
        if (blocked) {
            // The unblock path uses its own event name and action, separate from the block path's
            // settings event.
            tracker.track("unblock_user_click") {
                action("unblock_user")
            }
            // The unblock call runs in a coroutine, so the click returns at once and no result is
            // sent back to this component.
            scope.launch {
                // Only the respondent id is needed here, and conversationId is used only on the
                // block path.
                olxChatHelper.unblockUser(respondentId)
            }
        } else {
            tracker.track("my_messages_settings_block_user_click") {
                action("block_user")
            }
            // The block screen gets both the user id and the conversation id, and its result comes
            // back through blockLauncher's onResult.
            blockLauncher.launch(BlockUserActivity.BlockUserContract.BlockUserInput(
                userId = respondentId,
                convId = conversationId
            ))
        }
    }

    // After a successful block the report flow is opened.
    private fun onBlockResult(
        reportLauncher: ManagedActivityResultLauncher<ReportUserDestination.ReportUserArgs, Boolean>,
        adId: String,
        conversationId: String,
        respondentId: String,
        withDescription: Boolean,
        isBuyer: Boolean,
    ): (Boolean) -> Unit = { result ->
        launchReport(
            reportLauncher,
            adId,
            conversationId,
            respondentId,
            withDescription,
            isBuyer,
            result
        )
    }

    /**
     * For example, a true result launches the report with blocked = true, while false, such as a
     * cancelled block, launches nothing.
     */
    private fun launchReport(
        reportLauncher: ManagedActivityResultLauncher<ReportUserDestination.ReportUserArgs, Boolean>,
        adId: String,
        conversationId: String,
        respondentId: String,
        withDescription: Boolean,
        isBuyer: Boolean,
        result: Boolean,
    ) {
        if (result) {
            reportLauncher.launch(
                ReportUserDestination.ReportUserArgs(
                    adId,
                    conversationId,
                    respondentId,
                    withDescription,
                    true,
                    isBuyer,
                )
            )
        }
    }

    /**
     * This is an extension on a no-argument function, so calling it on onError runs onError only
     * when result is true.
     */
    private fun (() -> Unit).invokeIfTrue(result: Boolean) {
        if (result) {
            invoke()
        }
    }
}
