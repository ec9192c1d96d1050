/*
 * Opens ChatConversationActivity for conversation 101 with an extra message inserted that carries
 * one attached document, taps it, and follows the started intent into AttachmentsGalleryActivity.
 * The conversation list belongs to StubServerChatConversations and outlives the test, so setUp
 * snapshots its messages and tearDown puts them back. Every controller opened goes into screens,
 * so tearDown destroys whatever is still open.
 */
package com.norravia.chat.attachments

import android.os.Looper
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import com.norravia.chat.conversation.ChatConversationActivity
import com.norravia.chat.exposed.utility.ChatConversationContract
import com.norravia.useraccounts.profile.ComposeNodes
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import stubserver.StubServerChatConversations

/** A document attached to a message of the conversation opens in the attachments gallery. */
@RunWith(RobolectricTestRunner::class)
class AttachmentsGalleryActivityTest {

    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
    /**
     * The conversation object is shared server data; edits to its messages are visible to other
     * tests until restored.
     */
    private val conversation = StubServerChatConversations.conversations.single { it.id == "101" }
    /**
     * toList copies the messages as they were before setUp's insertion, so tearDown can restore
     * them exactly.
     */
    private val seededMessages = conversation.messages.toList()
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("me")
        // Inserted at index 0 with a single attachment, a file name paired with its download URL
        // on the local server.
        conversation.messages.add(0, StubServerChatConversations.Message("m9", "u1", "Here is the invoice.", "2026-12-14T09:00:00Z", listOf("invoice.pdf" to "http://127.0.0.1:18080/files/invoice.pdf")))
    }

    /** The screens are closed: the conversation's loading indicator animates endlessly. */
    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        // Idling 100 ms on the main looper lets destroy callbacks run before the messages are
        // reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        conversation.messages.clear()
        conversation.messages.addAll(seededMessages)
    }

    @Test
    fun tappingAnAttachedDocumentOpensItInTheGallery() {
        val app = RuntimeEnvironment.getApplication()
        val intent = ChatConversationContract.createIntent(
            app,
            ChatConversationContract.ConversationNavArgs(conversationId = "101", source = ChatConversationContract.Source.MyConversations),
        )
        val chat = Robolectric.buildActivity(ChatConversationActivity::class.java, intent).also { screens += it }.setup()
        ComposeNodes.await("the attached document is shown; shown: ${ComposeNodes.texts()}") { "invoice.pdf" in ComposeNodes.texts() }

        ComposeNodes.click("invoice.pdf")

        // The gallery start is read from the application's shadow, not the conversation
        // activity's.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(AttachmentsGalleryActivity::class.java.name, opened.component?.className)
        chat.pause().stop().destroy()
        // Removing the destroyed chat stops tearDown from destroying it a second time.
        screens.remove(chat)

        screens += Robolectric.buildActivity(AttachmentsGalleryActivity::class.java, opened).setup()
        ComposeNodes.await("the gallery shows the document and its place, 1 of 1; shown: ${ComposeNodes.texts()}") {
            // The gallery must show the file name and "1" as its position, 1 of 1.
            ComposeNodes.texts().containsAll(listOf("invoice.pdf", "1"))
        }
    }
}
