/*
 * Builds the conversation's action sheet from the view model's conversation state, and every row
 * hides the sheet in the given scope after it runs its action. The save and trash rows change
 * their label, and the save row also its icon, with the conversation's isObserved and isArchived
 * flags. Both rows stay disabled while the conversation is null. By default the view model comes
 * from viewModel(), so it is the instance held by the nearest ViewModelStoreOwner that the screen
 * shares.
 */
package com.norravia.chat.conversation.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norravia.chat.conversation.ChatConversationViewModel
import com.norravia.chat.design.ChatColors
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.ActionAndEdition
import com.norravia.nexus.icons.nexusicons.actionandedition.Bookmark
import com.norravia.nexus.icons.nexusicons.actionandedition.BookmarkFilled
import com.norravia.nexus.icons.nexusicons.actionandedition.Trash
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import resources.ChatStrings

/**
 * The conversation's actions sheet over the screen's content (written from its caller,
 * ChatConversationActivity): save or unsave, trash or untrash, and the decorator's block and
 * report rows; each action closes the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ConversationActionsBottomSheet(
    modifier: Modifier = Modifier,
    bottomSheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope,
    content: @Composable () -> Unit,
    model: ChatConversationViewModel = viewModel(),
) {
    // Collected with the lifecycle, so the rows recompose when the conversation changes and
    // collection pauses while the screen is below STARTED.
    val conversation by model.conversation.collectAsStateWithLifecycle()
    // Labels are read through the view model's resources with getString2 rather than
    // stringResource.
    val resources = model.resources
    // The action runs synchronously before the hide is launched, so it still happens if the scope
    // is cancelled during the hide animation.
    val run: (() -> Unit) -> Unit = { action ->
        action()
        coroutineScope.launch { bottomSheetState.hide() }
    }
    // sheetContent is the sheet itself; content is the screen drawn beneath it, shown whether the
    // sheet is open or hidden.
    ModalBottomSheetLayout(
        modifier = modifier,
        sheetState = bottomSheetState,
        sheetBackgroundColor = ChatColors.backgroundGlobalPrimary,
        sheetContent = {
            Column(Modifier.padding(vertical = 8.dp)) {
                // Reads the delegated state once, so every row in this pass sees the same
                // conversation; a null value disables both rows.
                val current = conversation
                // The == true check treats null as false: with no conversation, the row shows the
                // outline Bookmark icon and the save label.
                ConversationActionRowItem(
                    imageVector = if (current?.isObserved == true) NexusIcons.ActionAndEdition.BookmarkFilled else NexusIcons.ActionAndEdition.Bookmark,
                    name = resources.getString2(
                        if (current?.isObserved == true) ChatStrings.chat_conversation_actions_unsave else ChatStrings.chat_conversation_actions_save,
                    ),
                    enabled = current != null,
                ) { run(model::bookmarkedAction) }
                // The trash row keeps a single icon, and only its label follows isArchived, so an
                // archived conversation shows the untrash label.
                ConversationActionRowItem(
                    imageVector = NexusIcons.ActionAndEdition.Trash,
                    name = resources.getString2(
                        if (current?.isArchived == true) ChatStrings.chat_conversation_actions_untrash else ChatStrings.chat_conversation_actions_trash,
                    ),
                    enabled = current != null,
                ) { run(model::trashedAction) }
                // Block and report come from the block-report feature (ChatConversationActionsDecoratorImpl);
                // a user blocked from the report screen reloads the conversation.
                model.actionsDecorator?.DecoratedActions(
                    onSelected = { coroutineScope.launch { bottomSheetState.hide() } },
                    onError = model::reloadAll,
                )
            }
        },
        content = content,
    )
}
