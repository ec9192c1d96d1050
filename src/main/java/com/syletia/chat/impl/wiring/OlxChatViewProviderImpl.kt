/*
 * Implements OlxChatViewProvider by exposing chat UI pieces. ConversationActionRow is forwarded
 * unchanged to ChatViewProvider. createChatInputProvider asks the factory for a new
 * ChatInputComponent and wraps it in ChatInputProviderImpl. That wrapper exposes the component's
 * input flows, focus callback and composable content.
 */
package com.syletia.chat.impl.wiring

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.lifecycle.ViewModelStoreOwner
import cw.ChatInputProvider
import cw.OlxChatViewProvider
import kotlinx.coroutines.flow.Flow
import chat.ChatInputComponent
import chat.ChatViewProvider

class OlxChatViewProviderImpl(
    private val chatViewProvider: ChatViewProvider,
    private val chatInputProviderFactory: ChatInputComponent.ChatInputFactory
) : OlxChatViewProvider {

    /**
     * Each flow property reads the component's params once, at construction, and keeps that Flow
     * reference.
     */
    class ChatInputProviderImpl(private val chatInputComponent: ChatInputComponent) : ChatInputProvider {
        override val textFlow: Flow<String> = chatInputComponent.params.textFlow
        override val focusFlow: Flow<Boolean> = chatInputComponent.params.focusFlow
        override val sendEnabledFlow: Flow<Boolean> = chatInputComponent.params.sendEnabledFlow
        override val mediaFlow: Flow<List<Uri>> = chatInputComponent.params.mediaFlow
        override fun onFocusChange(focused: Boolean) = chatInputComponent.params.onFocusChange(focused)

        /**
         * This renders the wrapped component's own Content, so the provider draws no UI of its
         * own.
         */
        @Composable
        override fun ChatInput() = chatInputComponent.Content()
    }

    @Composable
    override fun ConversationActionRow(
        imageVector: ImageVector,
        labelRes: Int,
        enabled: Boolean,
        onClick: () -> Unit
    ) = chatViewProvider.ConversationActionRow(imageVector, labelRes, enabled, onClick)

    /**
     * Every call builds a fresh component. The arguments reach ChatInputParams by position, so
     * their order must match that constructor.
     */
    override fun createChatInputProvider(
        viewModelStoreOwner: ViewModelStoreOwner,
        adId: String?,
        conversationId: String?,
        categoryType: String?,
        withAttachments: Boolean,
        withBackButton: Boolean
    ): ChatInputProvider = ChatInputProviderImpl(
        chatInputProviderFactory.create(
            viewModelStoreOwner,
            ChatInputComponent.ChatInputParams(adId, conversationId, categoryType, withAttachments, withBackButton)
        )
    )
}
