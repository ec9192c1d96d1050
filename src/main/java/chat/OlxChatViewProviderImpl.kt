package chat

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.Flow

/**
 * The chat view that the job ad screen embeds: the chat's input component for the ad, living in the
 * fragment's view model store, its events passed on as the chat view's flows.
 */
class OlxChatViewProviderImpl(
    private val chatInputFactory: ChatInputComponent.ChatInputFactory
) : OlxChatViewProvider {

    override fun getChatView(fragment: Fragment, adId: String, showInput: Boolean): ChatView =
        ChatViewImpl(chatInputFactory.create(fragment, ChatInputComponent.ChatInputParams(adId = adId)), showInput)

    private class ChatViewImpl(private val component: ChatInputComponent, showInput: Boolean) : ChatView {
        override val messageSent: Flow<Unit> = component.params.messageSentFlow
        override val loginNeeded: Flow<Unit> = component.params.loginFlow
        override val backButtonClicked: Flow<Unit> = component.params.backClickFlow
        override val conversationLimitReached: Flow<Unit> = component.params.limitFlow

        init {
            component.params.showKeyboard(showInput)
        }

        @Composable
        override fun ChatInput() = component.Content()

        override fun showChatInput(show: Boolean) = component.params.showKeyboard(show)
    }
}
