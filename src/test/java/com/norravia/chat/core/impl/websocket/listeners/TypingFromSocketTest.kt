/*
 * Opens ChatConversationActivity for conversation "101" while signed in and talking to StubServer.
 * It then hands typing events, as JSON, to every chat socket listener the app registers, the way
 * the socket would. The screen's ChatConversationViewModel is read to see isTyping turn on after
 * "typing_start" and off after "typing_stop". Sign-in comes before the activity is built, and the
 * events are only sent once the conversation has loaded.
 */
package com.norravia.chat.core.impl.websocket.listeners

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.chatSocketListeners
import app.injection.parts.credentialsManager
import com.norravia.chat.conversation.ChatConversationActivity
import com.norravia.chat.conversation.ChatConversationViewModel
import com.norravia.chat.core.impl.websocket.models.WSEvent
import com.norravia.chat.exposed.utility.ChatConversationContract
import com.norravia.useraccounts.profile.ComposeNodes
import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The respondent's typing, as the chat socket hands it to the app's listeners, shows and hides on the open conversation. */
@RunWith(RobolectricTestRunner::class)
class TypingFromSocketTest {

    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    /**
     * Builds one WSEvent text for conversation "101" from user "u1", stamped with the current
     * time. Each listener gets its own decoded copy, and runBlocking returns only after all of
     * them have handled it.
     */
    private fun socketSays(event: String) = runBlocking {
        val text = """{"event":"$event","data":{"conversation_id":"101","user_id":"u1","created_at":"${OffsetDateTime.now()}"}}"""
        component.chatSocketListeners().forEach { it.handleEvent(Json.decodeFromString(WSEvent.serializer(), text)) }
    }

    @Test
    fun respondentTypingShowsUntilItStops() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("me")
        val intent = ChatConversationContract.createIntent(
            RuntimeEnvironment.getApplication(),
            ChatConversationContract.ConversationNavArgs(conversationId = "101", source = ChatConversationContract.Source.MyConversations),
        )
        val screen = Robolectric.buildActivity(ChatConversationActivity::class.java, intent).setup()
        try {
            // ViewModelProvider on the activity returns the same ViewModel instance the screen
            // uses, so its state is what the screen shows.
            val model = ViewModelProvider(screen.get())[ChatConversationViewModel::class.java]
            // The test waits for the loaded conversation first, so the typing events apply to a
            // conversation that is shown.
            ComposeNodes.await("the conversation is shown") { model.conversation.value != null }
            socketSays("typing_start")
            ComposeNodes.await("the respondent is shown typing") { model.isTyping.value }
            socketSays("typing_stop")
            ComposeNodes.await("the typing indicator goes") { !model.isTyping.value }
        } finally {
            // This runs even if an assertion failed. It closes the screen, then idles the main
            // looper for 100 ms so work posted during teardown runs before the next test.
            screen.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
