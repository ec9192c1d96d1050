package com.norravia.chat.conversation.input

import androidx.compose.foundation.layout.Column
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import chat.ChatInputComponent
import chat.ChatInputModel
import com.norravia.chat.design.ChatTheme
import com.norravia.chat.conversation.input.ui.ChatInput

/**
 * The chat input that screens outside the conversation embed (the contact form, the chat view
 * provider): a ChatInputViewModel in the owner's store, set to the given params, drawn by
 * ui/ChatInputKt's ChatInput in the chat's theme; sending needs a login.
 */
class ChatInputComponentImpl(private val viewModel: ChatInputViewModel) : ChatInputComponent {

    override val params: ChatInputModel get() = viewModel

    @Composable
    override fun Content() {
        val snackbarHostState = remember { SnackbarHostState() }
        ChatTheme {
            Column {
                SnackbarHost(snackbarHostState)
                ChatInput(viewModel = viewModel, snackbarHostState = snackbarHostState, onSendMessage = { _, _, _ ->
                    if (viewModel.requireLogin()) viewModel.sendMessage()
                })
            }
        }
    }

    class Factory(private val newViewModel: () -> ChatInputViewModel) : ChatInputComponent.ChatInputFactory {
        override fun create(owner: ViewModelStoreOwner, params: ChatInputComponent.ChatInputParams): ChatInputComponent {
            val viewModel = ViewModelProvider(owner, viewModelFactory { initializer { newViewModel() } })[ChatInputViewModel::class.java]
            viewModel.setParams(params)
            return ChatInputComponentImpl(viewModel)
        }
    }
}
