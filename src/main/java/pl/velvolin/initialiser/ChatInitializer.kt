/*
 * Sets up chat at app startup. It initialises the chat helper and forwards the two login flows
 * from the user session to that helper. It also sends every event from the chat event bus to the
 * tracker. When a conversation is displayed, it also cancels the notifications tagged with that
 * conversation's id. The event bus subscription and both login collectors share one process-wide
 * lifecycle scope.
 */
package pl.velvolin.initialiser

import android.app.Application
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import chat.ChatHelper
import com.norravia.chat.eventbus.ChatEvent
import com.norravia.chat.eventbus.ChatEventBus
import com.norravia.common.auth.UserSessionEvents
import com.syletia.olx.chat.ChatTracker
import kotlinx.coroutines.launch

class ChatInitializer(
    private val chatHelper: ChatHelper,
    private val userSessionEvents: UserSessionEvents,
    private val chatTracker: ChatTracker
) : Initializer {

    private val scope: LifecycleCoroutineScope = ProcessLifecycleOwner.get().lifecycleScope

    override fun attachApplication(application: Application) {
        // The helper is initialised before the login collectors are launched, so their callbacks
        // reach a helper that is already set up.
        chatHelper.initialize()
        registerLoginEvents()

        ChatEventBus.subscribe(scope) { event ->
            onChatEvent(event)
        }
    }

    private fun onChatEvent(event: ChatEvent) {
        chatTracker.track(event)
        // Every event is tracked, but only ConversationDisplayed goes on to cancel notifications.
        if (event.action == ChatEvent.Action.ConversationDisplayed) {
            handleConversationDisplayed(event)
        }
    }

    private fun handleConversationDisplayed(event: ChatEvent) {
        // Prefer the id from the event extras, else take it from the conversation
        val conversationId = (event.extras["chat_event_conversation_id_key"] as String?)
            ?: event.conversation?.id

        // Nothing is cancelled when the id is null or blank, or when Plush.config is null.
        if (!conversationId.isNullOrBlank()) {
            com.solrarel.plush.Plush.config?.let { com.solrarel.plush.Plush.dependencies().getNotificationUtil().cancelByTag(it.application, conversationId) }
        }
    }

    private fun registerLoginEvents() {
        scope.launch {
            userSessionEvents.loginFlow.collect {
                chatHelper.onUserLoggedIn()
            }
        }
        scope.launch {
            userSessionEvents.loginFormSuccessFlow.collect {
                chatHelper.onLoginFormSuccess()
            }
        }
    }
}
