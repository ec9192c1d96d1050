/*
 * Checks the chat initializer bound in the app component. Two chat pushes are delivered through
 * FcmService, and then chat events are published on ChatEventBus. Each push becomes a notification
 * tagged with its conversation id, and a ConversationDisplayed event must cancel only the
 * notification with the matching tag. Every push and event is followed by idling the main looper,
 * so the notifications are checked only after all queued handlers have run.
 */
package pl.velvolin.initialiser

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.injection.AppComponent
import com.google.firebase.messaging.RemoteMessage
import com.norravia.chat.eventbus.ChatEvent
import com.norravia.chat.eventbus.ChatEventBus
import com.norravia.fcm.FcmService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.application.TablicaApplication

/** The chat's start: a displayed conversation takes its chat push off the notification shade. */
@RunWith(RobolectricTestRunner::class)
class ChatInitializerTest {

    private val app = RuntimeEnvironment.getApplication() as TablicaApplication
    /**
     * This is a getter, so it returns a fresh shadow of the notification manager each time it is
     * used.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun grantNotifications() {
        // Granted before each test so the app is allowed to post the chat notifications.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun idle() {
        // Runs whatever main-thread work is still queued, so none of it spills into the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun chatPush(conversationId: String) {
        // is_chat marks the push as a chat push. conversation_id becomes the notification's tag,
        // as the first check shows.
        val data = mapOf("alert" to "Is it still available?", "is_chat" to "true", "ad_id" to "ad-1", "conversation_id" to conversationId)
        Robolectric.setupService(FcmService::class.java).onMessageReceived(RemoteMessage(data, "msg-$conversationId"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun publish(event: ChatEvent) {
        // The event is published from a coroutine on the main dispatcher. Idling the looper then
        // runs it and its handlers before the checks.
        GlobalScope.launch(Dispatchers.Main) { ChatEventBus.publish(event) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aDisplayedConversationRemovesOnlyItsOwnChatPush() {
        // Exactly one ChatInitializer must be among the component's initializers.
        assertEquals(1, (app.generatedComponent() as AppComponent).initializers().filterIsInstance<ChatInitializer>().size)
        chatPush("conv-1")
        chatPush("conv-2")
        assertEquals(setOf("conv-1", "conv-2"), notifications.activeNotifications.map { it.tag }.toSet())

        // The conversations list event is published first; notifications are only checked after
        // the conversation event that follows it.
        publish(ChatEvent(ChatEvent.Action.ConversationsListDisplayed))
        publish(ChatEvent(ChatEvent.Action.ConversationDisplayed, extras = mapOf("chat_event_conversation_id_key" to "conv-1")))
        assertEquals(listOf("conv-2"), notifications.activeNotifications.map { it.tag })

        // A blank id removes nothing.
        publish(ChatEvent(ChatEvent.Action.ConversationDisplayed, extras = mapOf("chat_event_conversation_id_key" to "")))
        assertEquals(listOf("conv-2"), notifications.activeNotifications.map { it.tag })
    }
}
