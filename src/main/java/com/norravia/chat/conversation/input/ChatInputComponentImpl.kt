package com.norravia.chat.conversation.input

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import chat.ChatInputComponent
import chat.ChatInputModel
import com.norravia.chat.conversation.toMessage
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.Navigation
import com.norravia.nexus.icons.nexusicons.navigation.ChevronLeft
import resources.ChatStrings

/**
 * The chat input that screens outside the conversation embed (the contact form, the chat view
 * provider): a ChatInputViewModel in the owner's store, set to the given params.
 */
class ChatInputComponentImpl(private val viewModel: ChatInputViewModel) : ChatInputComponent {

    override val params: ChatInputModel get() = viewModel

    @Composable
    override fun Content() {
        val snackbarHostState = remember { SnackbarHostState() }
        Column {
            SnackbarHost(snackbarHostState)
            ChatInput(viewModel, snackbarHostState)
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

/**
 * The text part of ui/ChatInputKt's ChatInput (back button, text field, send button; the
 * attachment pickers stay there): sending needs a login, the keyboard and the snackbar follow the
 * view model's flows.
 */
@Composable
fun ChatInput(viewModel: ChatInputViewModel, snackbarHostState: SnackbarHostState) {
    val isSending by viewModel.sendingState.collectAsStateWithLifecycle()
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }

    LaunchedEffect(Unit) {
        viewModel.keyboardFlow.collect { show -> if (show) focusRequester.requestFocus() else focusManager.clearFocus() }
    }
    LaunchedEffect(Unit) {
        viewModel.uiEventFlow.collect { snackbarHostState.showSnackbar(it.toMessage(viewModel.localizedResources)) }
    }

    Row(Modifier.fillMaxWidth().padding(horizontal = 6.dp, vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
        if (viewModel.isBuyerView) {
            IconButton(onClick = {
                focusManager.clearFocus()
                viewModel.notifyBackClick()
            }) { Icon(NexusIcons.Navigation.ChevronLeft, contentDescription = null) }
        }
        BasicTextField(
            value = viewModel.messageInput,
            onValueChange = { viewModel.updateMessageInput(it) },
            modifier = Modifier.weight(1f).padding(start = 4.dp, end = 8.dp).focusRequester(focusRequester),
            decorationBox = { field ->
                if (viewModel.messageInput.text.isEmpty()) {
                    Text(viewModel.localizedResources.getString2(ChatStrings.chat_input_placeholder))
                }
                field()
            },
        )
        if (viewModel.messageInput.text.isNotBlank()) {
            if (isSending) {
                LinearProgressIndicator(Modifier.size(width = 32.dp, height = 8.dp))
            } else {
                IconButton(modifier = Modifier.testTag("input_send_button_progress"), onClick = {
                    if (viewModel.requireLogin()) {
                        focusManager.clearFocus()
                        viewModel.sendMessage()
                    }
                }) { Icon(Icons.Filled.Send, contentDescription = null) }
            }
        }
    }
}
