/*
 * Shows the action menu for one conversation, with different items depending on whether it is
 * archived. Archived conversations get a restore item and a permanent-delete item, and others get
 * only a move-to-trash item. The delete item sets a remembered flag that shows the confirmation
 * dialog, publishes a removal event on the event bus from the composition's coroutine scope, and
 * closes the menu. Confirming the dialog then calls onPermanentDelete. The dialog is rendered
 * beside the menu rather than inside it, so it stays visible after the menu is dismissed.
 */
package com.norravia.chat.listing.ui

import androidx.compose.foundation.background
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.localization.LocalizedResources
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.TextStyles
import com.norravia.chat.design.components.ChatDialog
import com.norravia.chat.eventbus.ChatEvent
import com.norravia.chat.eventbus.ChatEventBus
import com.norravia.chat.models.Conversation
import kotlinx.coroutines.launch
import resources.ChatStrings

@Composable
fun ConversationsDropdownMenu(
    modifier: Modifier = Modifier,
    localizedResources: LocalizedResources,
    conversation: Conversation,
    expanded: Boolean,
    onConversationMoveToTrash: (Conversation) -> Unit,
    onPermanentDelete: (Conversation) -> Unit = {},
    onDismissRequest: () -> Unit,
) {
    // Holds whether the delete confirmation is visible. The state object itself, not its value, is
    // handed to the dialog, and remember keeps it across recompositions.
    val dialogState = remember { mutableStateOf(false) }
    // This scope is bound to the composable, so a publish that is still running is cancelled once
    // the menu leaves the composition.
    val scope = rememberCoroutineScope()

    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier
            .background(ChatColors.backgroundGlobalPrimary)
    ) {
        if (conversation.isArchived){// Call to untrash conversation
            // Restoring reuses onConversationMoveToTrash, so the caller decides from the
            // conversation's archived state which way to move it.
            DropdownMenuItem(onClick = {
                onConversationMoveToTrash(conversation)
                onDismissRequest()
            }) {
                // Restore from Trash
                Text(
                    text = localizedResources.getString2(ChatStrings.chat_conversation_actions_untrash),
                    style = TextStyles.p3,
                )
            }

            // Delete conversation permanently
            DropdownMenuItem(onClick = {
                dialogState.value = true
                scope.launch {
                    // Subscribers find the conversation by the id stored under this key. The event
                    // is sent when the item is tapped, before the dialog is answered.
                    ChatEventBus.publish(
                        event = ChatEvent(
                            action = ChatEvent.Action.ConversationsListItemRemove,
                            extras = mapOf("chat_event_conversation_id_key" to conversation.id)
                        )
                    )
                }
                onDismissRequest()
            }) {
                Text(
                    text = localizedResources.getString2(ChatStrings.chat_conversation_actions_delete),
                    style = TextStyles.p3,
                )
            }
        } else {// Call to trash conversation
            DropdownMenuItem(onClick = {
                onConversationMoveToTrash(conversation)
                onDismissRequest()
            }) {
                // Move to Trash
                Text(
                    text = localizedResources.getString2(ChatStrings.chat_conversation_actions_trash),
                    style = TextStyles.p3,
                )
            }
        }
    }

    // Dialog Confirm conversation delete
    ChatDialog.renderWithVisibility(
        visible = dialogState,
        title = localizedResources.getString2(ChatStrings.chat_conversation_actions_delete_popup_title),
        description = localizedResources.getString2(ChatStrings.chat_conversation_actions_delete_popup_description),
        cancelButtonLabel = localizedResources.getString2(ChatStrings.chat_common_cancel),
        confirmButtonLabel = localizedResources.getString2(ChatStrings.chat_conversation_actions_delete_permanently_confirm),
        primaryAction = { onPermanentDelete(conversation) }
    )
}
