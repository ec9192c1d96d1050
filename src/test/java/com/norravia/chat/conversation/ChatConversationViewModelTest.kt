/*
 * Builds ChatConversationViewModel through the app component's view-model factories, as the app
 * does, and checks it against the stub server. Messages load, a sent message turns delivered and
 * lands at the front of the server's list, and a message to a conversation the server no longer
 * holds stays undelivered. Each test starts the server and signs in as "me". open keeps a
 * collector on messages so its value updates, and awaitMessages polls that value. tearDown cancels
 * the collectors and restores the shared seed, which outlives each test in one JVM.
 */
package com.norravia.chat.conversation

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import com.norravia.chat.exposed.utility.ChatConversationContract
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.StubServerChatConversations

/** A conversation opened from the conversations list, as the app builds its view model, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ChatConversationViewModelTest {

    /**
     * A getter, so the component is read from the application at each use rather than when the
     * test instance is built.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
    /**
     * Holds the collectors that open launches; tearDown cancels it so no collector outlives its
     * test.
     */
    private val scope = MainScope()
    /**
     * Snapshots of the shared seed taken when the instance is built: the list itself, then each
     * conversation's messages and unread count by id, all of which tearDown puts back.
     */
    private val seeded = StubServerChatConversations.conversations.toList()
    private val seededMessages = seeded.associate { it.id to it.messages.toList() }
    private val seededUnread = seeded.associate { it.id to it.unread }

    @Before
    fun setUp() {
        StubServer.start()
        // Credentials for "me" are stored before any view model is built.
        component.credentialsManager().saveSignedIn("me")
    }

    @After
    fun tearDown() {
        // Cancelled first, then the main looper is drained so work queued before or by the
        // cancellation runs within this test.
        scope.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        // Refilling in seeded order also puts back a conversation a test removed, even when that
        // test failed before re-adding it.
        StubServerChatConversations.conversations.clear()
        StubServerChatConversations.conversations.addAll(seeded)
        // Opening a conversation marks it read on the server: the seed is put back for the other tests.
        seeded.forEach { c -> c.messages.clear(); c.messages.addAll(seededMessages.getValue(c.id)); c.unread = seededUnread.getValue(c.id) }
    }

    private fun open(conversationId: String): ChatConversationViewModel {
        // The two arguments the conversations list sends: the conversation id, and MyConversations
        // as the source.
        val args = mapOf("conversation_id" to conversationId, "source" to ChatConversationContract.Source.MyConversations)
        // The factory map is keyed by class, and each entry is a function that builds the view
        // model, so calling it gives a fresh instance bound to this handle.
        val viewModel = AppComponent.ViewModelScope(component, SavedStateHandle(args))
            .viewModels()[ChatConversationViewModel::class.java]!!() as ChatConversationViewModel
        // A collector stays on messages for the whole test; awaitMessages only reads its value and
        // never collects.
        scope.launch { viewModel.messages.collect {} }
        return viewModel
    }

    private fun ChatConversationViewModel.awaitMessages(check: (List<ChatMessageItem>) -> Boolean): List<ChatMessageItem> {
        // waitUntil's result is not relied on here: the value is checked again below, so a timeout
        // fails with the current messages in the error.
        StartApp.waitUntil(Duration.ZERO) { messages.value?.let(check) == true }
        // Returns the list only if it passes check at this moment; a null value or one still
        // failing falls through to the error.
        messages.value?.takeIf(check)?.let { return it }
        throw AssertionError("messages now: ${messages.value}")
    }

    @Test
    fun showsTheConversationAndASentMessageReachesTheServer() {
        val viewModel = open("101")
        // Conversation 101 is seeded with two messages: the respondent's first, then my own.
        val shown = viewModel.awaitMessages { it.size == 2 }
        assertEquals(listOf("Hello, can I see the table this week?", "Yes, you can pick it up on Saturday."), shown.map { it.text })
        assertEquals(listOf(false, true), shown.map { it.isOwnMessage })

        viewModel.sendMessage("Saturday at ten, then.")

        // Shown at once as sending, then as delivered once the server has it.
        val last = viewModel.awaitMessages { it.size == 3 && it.last().status != MessageItemStatus.SENDING }.last()
        assertEquals("Saturday at ten, then.", last.text)
        assertEquals(MessageItemStatus.DELIVERED, last.status)
        // The server keeps newest first, so the answer is its first message, while the view model
        // shows it last.
        assertEquals("Saturday at ten, then.", StubServerChatConversations.conversations.single { it.id == "101" }.messages.first().text)
    }

    @Test
    fun aMessageTheServerRefusesIsKeptAsUndelivered() {
        val viewModel = open("102")
        viewModel.awaitMessages { it.size == 1 }
        val removed = StubServerChatConversations.conversations.single { it.id == "102" }
        val at = StubServerChatConversations.conversations.indexOf(removed)
        // Taken off the server once its single message shows, so the send below has no
        // conversation to reach; the index lets it go back in the same place.
        StubServerChatConversations.conversations.remove(removed)

        viewModel.sendMessage("Yes, it is.")

        // Waits for UNDELIVERED in particular, so a DELIVERED result would time out here rather
        // than pass.
        val last = viewModel.awaitMessages { it.size == 2 && it.last().status == MessageItemStatus.UNDELIVERED }.last()
        assertEquals("Yes, it is.", last.text)
        // Confirms the send was actually attempted, so UNDELIVERED comes from the server's refusal
        // and not from a request that never went out.
        assertTrue(StubServer.received.any { it.path == "/api/v1/chat/conversations/102/messages" })
        StubServerChatConversations.conversations.add(at, removed) // later tests in this JVM open conversation 102
    }
}
