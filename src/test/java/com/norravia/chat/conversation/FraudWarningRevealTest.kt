package com.norravia.chat.conversation

import android.os.Looper
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import com.norravia.chat.exposed.utility.ChatConversationContract
import com.norravia.useraccounts.profile.ComposeNodes
import java.time.Duration
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer
import stubserver.StubServerChatConversations
import stubserver.StubServerChatAdCategories

/** A respondent's message with a phone number shows masked under the fraud warning; its reveal shows the text and the tooltip. */
@RunWith(RobolectricTestRunner::class)
class FraudWarningRevealTest {

    /**
     * The shared seeded conversation itself, so a message added to it stays there until tearDown
     * removes it.
     */
    private val conversation = StubServerChatConversations.conversations.single { it.id == "101" }
    /**
     * Sent by u1, the respondent, so it is a respondent's message that gets masked.
     */
    private val masked = StubServerChatConversations.Message("m9", "u1", "Call me on 600 123 456", "2026-12-13T19:00:00Z")
    private var screen: ActivityController<ChatConversationActivity>? = null

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Unpaused only after the screen is destroyed, so later tests get frames again.
        ShadowChoreographer.setPaused(false)
        conversation.messages.remove(masked)
        StubServerChatAdCategories.adCategories.clear()
    }

    @Test
    fun aMaskedMessageIsRevealedFromItsWarning() {
        StubServer.start()
        ((RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent).credentialsManager().saveSignedIn("me")
        // Index 0, because the server's list keeps newest first.
        conversation.messages.add(0, masked)
        StubServerChatAdCategories.adCategories[conversation.adId] = "furniture"
        val intent = ChatConversationContract.createIntent(
            RuntimeEnvironment.getApplication(),
            ChatConversationContract.ConversationNavArgs(conversationId = "101", source = ChatConversationContract.Source.MyConversations),
        )
        ShadowChoreographer.setPaused(true) // the tooltip's popup polls its place on every frame
        screen = Robolectric.buildActivity(ChatConversationActivity::class.java, intent).setup()

        ComposeNodes.await("the message shows masked under its warning") {
            // Checked both ways: the masked form is present and the original text is absent.
            ComposeNodes.texts().containsAll(listOf("Call me on [hidden]", "Careful with contact data", "Show")) && masked.text !in ComposeNodes.texts()
        }
        ComposeNodes.click("Show")
        ComposeNodes.await("the text and the tooltip show, the reveal button is gone") {
            ComposeNodes.texts().let { masked.text in it && "I understand" in it && "Show" !in it }
        }
    }
}
