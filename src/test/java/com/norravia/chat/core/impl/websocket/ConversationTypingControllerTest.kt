/*
 * Tests a ConversationTypingController, built through the app's dependency graph, in both
 * directions. Outgoing: repeated sendUserTypingStartedEvent calls reach StubServer, which records
 * each typing signal as a (conversation id, kind) pair in StubServerConversationAndTyping.typing.
 * setUp clears that list, so each test counts from zero. Incoming: after
 * subscribeRespondentTypingEvents has had time to subscribe, events published on WebSocketEventBus
 * change typingStateFlow. await polls a condition and, if it never holds, fails with the recorded
 * signals.
 */
package com.norravia.chat.core.impl.websocket

import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.conversationTypingControllerFactory
import com.norravia.chat.core.impl.websocket.eventbus.SocketEvent
import com.norravia.chat.core.impl.websocket.eventbus.WebSocketEventBus
import com.norravia.chat.core.impl.websocket.listeners.enums.TypingEventType
import com.norravia.chat.core.models.ChatConversation
import com.norravia.chat.core.models.ChatMessage
import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import stubserver.StubServerConversationAndTyping

/** The conversation's typing signals: one "start" a burst of keystrokes, one "stop" after it; the respondent's indicator. */
@RunWith(RobolectricTestRunner::class)
class ConversationTypingControllerTest {

    /**
     * SupervisorJob keeps one failing child from cancelling the rest of the scope. The controller
     * runs its work in this scope, and tearDown cancels it so no coroutine outlives its test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * This is the time of the conversation's only message. The incoming typing events are stamped
     * relative to it, earlier or later.
     */
    private val sent = OffsetDateTime.parse("2026-12-14T10:15:00Z")
    private val conversation = ChatConversation(
        "101", "9001", listOf(ChatMessage("m3", "u2", sent, null, "Is the bike still available?", null)),
        "u2", false, false, false, null,
    )
    /**
     * The controller is lazy, so it is only built on first use inside a test, after setUp has
     * started StubServer and cleared the recorded signals.
     */
    private val controller by lazy { controllerFor(conversation) }

    /**
     * Builds a controller over a fixed conversation. The stop interval of 300 is short, so the
     * stop signal follows a burst within the test's wait. The indicator timeout of 30000 is long,
     * so the indicator does not hide on its own while a test runs.
     */
    private fun controllerFor(shown: ChatConversation) =
        ((RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent)
            .conversationTypingControllerFactory()
            .create(scope, object : ConversationTypingController.ConversationProvider {
                override val conversation = shown
            }, ConversationTypingController.IntervalParameters(sendStopTypingInterval = 300, typingIndicatorTimeoutInterval = 30000))

    @Before
    fun setUp() {
        StubServer.start()
        StubServerConversationAndTyping.typing.clear()
    }

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun aBurstOfKeystrokesSendsOneStartThenOneStop() {
        // Three start calls 50 ms apart make one burst. Only the first may record a "start", and a
        // single "stop" should follow once the stop interval passes with no further call.
        repeat(3) { controller.sendUserTypingStartedEvent(); Thread.sleep(50) }
        // The test waits for two recorded signals, then checks their order and that both carry
        // conversation "101".
        await { StubServerConversationAndTyping.typing.size == 2 }
        assertEquals(listOf("101" to "start", "101" to "stop"), StubServerConversationAndTyping.typing.toList())
    }

    @Test
    fun theRespondentsIndicatorShowsOnANewerStartAndHidesOnStop() {
        // The 200 ms sleep gives the subscription time to start collecting before the first event
        // is published.
        controller.subscribeRespondentTypingEvents()
        Thread.sleep(200)
        // This start is stamped one minute before the last message. The indicator must stay off,
        // so older typing is ignored.
        runBlocking { WebSocketEventBus.publish(SocketEvent.TypingEvent(sent.minusMinutes(1), TypingEventType.Start, "101")) }
        Thread.sleep(200)
        assertEquals(false, controller.typingStateFlow.value)
        // A start one minute after the last message is newer than it, so the indicator turns on.
        runBlocking { WebSocketEventBus.publish(SocketEvent.TypingEvent(sent.plusMinutes(1), TypingEventType.Start, "101")) }
        await { controller.typingStateFlow.value }
        // A later stop turns the indicator off again.
        runBlocking { WebSocketEventBus.publish(SocketEvent.TypingEvent(sent.plusMinutes(2), TypingEventType.Stop, "101")) }
        await { !controller.typingStateFlow.value }
    }

    @Test
    fun theIndicatorShowsInAConversationWithNoMessagesYet() {
        // The conversation here has no messages, so there is no last message to compare against. A
        // start stamped at the same time as the seeded message still shows the indicator.
        val empty = controllerFor(conversation.copy(messages = emptyList()))
        empty.subscribeRespondentTypingEvents()
        Thread.sleep(200)
        runBlocking { WebSocketEventBus.publish(SocketEvent.TypingEvent(sent, TypingEventType.Start, "101")) }
        await { empty.typingStateFlow.value }
    }

    private fun await(check: () -> Boolean) {
        // If waitUntil reports that the check held, the test passes. Otherwise the check runs once
        // more, and a failure message lists every signal the server recorded.
        if (StartApp.waitUntil(Duration.ZERO, check)) return
        assertTrue("typing: ${StubServerConversationAndTyping.typing}", check())
    }
}
