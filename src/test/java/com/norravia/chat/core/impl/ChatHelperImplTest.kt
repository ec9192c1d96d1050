/*
 * Compares the unread count that the chat helper exposes through chatState with a count taken
 * straight from the stub server: conversations that have unread messages and are not archived. The
 * first test signs in, triggers refreshes through the login callbacks, expects the counters
 * endpoint to be called at least twice, then reloads the session and expects zero. The second
 * signs out and expects zero with no counters request. setUp and settle reset the unread counts
 * that these or other tests change.
 */
package com.norravia.chat.core.impl

import android.os.Looper
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.chatHelper
import app.injection.parts.credentialsManager
import app.injection.parts.sessionStore
import com.norravia.common.auth.Credentials
import java.time.Duration
import kotlinx.coroutines.runBlocking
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

/** The Messages tab's unread count, from ChatHelperImpl's counters, as the app's chat helper serves it. */
@RunWith(RobolectricTestRunner::class)
class ChatHelperImplTest {

    private val app get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    /**
     * Counts conversations, not messages: two unread in 101 still adds only one.
     */
    private fun serverCount() = StubServerChatConversations.conversations.count { it.unread > 0 && !it.archived }

    /** Conversation 102 holds one unread message, as the stand-in's seed has it (a conversation test may have read it). */
    @Before
    fun setUp() {
        StubServer.start()
        StubServerChatConversations.conversations.single { it.id == "102" }.unread = 1
    }

    @After
    fun settle() {
        shadowOf(Looper.getMainLooper()).idle()
        // The first test raises this to two; it goes back to zero for later tests.
        StubServerChatConversations.conversations.single { it.id == "101" }.unread = 0
    }

    @Test
    fun theCountFollowsTheServerAfterLogin() {
        app.credentialsManager().saveSignedIn("ch")
        val helper = app.chatHelper()
        helper.onUserLoggedIn()
        // Also requires a count above zero, so an initial zero matching an empty server does not
        // pass.
        await { helper.chatState().value == serverCount() && serverCount() > 0 }

        StubServerChatConversations.conversations.single { it.id == "101" }.unread = 2
        // The raised count shows only once the helper asks again, and the counters assertion below
        // proves this callback made it ask.
        helper.onLoginFormSuccess()
        await { helper.chatState().value == serverCount() }
        assertTrue("${StubServer.received.map { it.method + " " + it.path }}", StubServer.received.count { it.path == "/api/v1/chat/counters" } >= 2)

        // Logging out clears the Messages badge.
        runBlocking { app.sessionStore().loadSession() }
        await { helper.chatState().value == 0 }
    }

    @Test
    fun signedOutTheCountIsZeroAndNothingIsAsked() {
        app.credentialsManager().clearCredentials()
        // Counted before and after, so only requests made during this test are compared.
        val asked = StubServer.received.count { it.path == "/api/v1/chat/counters" }
        val helper = app.chatHelper()
        helper.onUserLoggedIn()
        // Two seconds of main-looper time give any request the chance to go out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(0, helper.chatState().value)
        assertEquals(asked, StubServer.received.count { it.path == "/api/v1/chat/counters" })
    }

    private fun await(check: () -> Boolean) {
        // On timeout, checks once more so the failure message shows both counts.
        if (StartApp.waitUntil(Duration.ofMillis(100), check)) return
        assertTrue("count ${app.chatHelper().chatState().value}, server ${serverCount()}", check())
    }
}
