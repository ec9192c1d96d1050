/*
 * Calls the app's ConversationHelper and conversations network directly against the stub server. A
 * first message for ad 1003 creates a conversation that the list then shows with that message
 * last, and that getConversationId finds by ad and respondent. A lookup with no match gives null,
 * and an answer to conversation 999 fails.
 */
package com.norravia.chat.core.impl

import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.chatConversationsNetwork
import app.injection.parts.conversationHelper
import com.norravia.chat.models.Filter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** The chat's ConversationHelper, as the contact form and the transaction screens reach it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ConversationHelperTest {

    private val app get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @Before
    fun setUp() {
        StubServer.start()
    }

    @Test
    fun aFirstMessageOpensAConversationThatIsThenListedAndFound() = runBlocking {
        // getOrThrow turns a failed result into a test failure; the message is nullable, so a null
        // one fails the equality check.
        val sent = app.conversationHelper().sendFirstMessage("1003", "Is the lamp still for sale?", null).getOrThrow()
        assertEquals("Is the lamp still for sale?", sent?.text)

        val listed = app.chatConversationsNetwork().fetchConversations(arrayOf(Filter.All)).getOrThrow()
        val conversation = listed.single { it.ad.id == "1003" }
        assertEquals("Is the lamp still for sale?", conversation.lastMessageText)
        // The respondent id comes from the listed conversation, so the lookup uses the pair the
        // server recorded.
        assertEquals(conversation.id, app.conversationHelper().getConversationId("1003", conversation.respondent.id))
    }

    @Test
    fun noConversationIsNullAndAnAnswerToAMissingOneFails() = runBlocking {
        assertNull(app.conversationHelper().getConversationId("9999", "nobody"))
        assertTrue(app.conversationHelper().sendAnswerMessage("999", "Hello", "me", null).isFailure)
    }
}
