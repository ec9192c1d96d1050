/*
 * Covers the chat's message widgets. setUp prepends a "system" message to conversation "102" on
 * StubServer, carrying the widget type custom_single_closed_question and JSON extras with the
 * question text and two options. Opening the conversation should show the question and options.
 * Tapping "No" should send an answer, recorded in StubServerClosedQuestionAnswers, naming the
 * conversation, message, question and option ids. A widget type the app does not handle shows only
 * its message text. tearDown closes the screen and restores the messages, the unread count and the
 * recorded answers.
 */
package com.norravia.chat.widgets.message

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
import stubserver.StubServerClosedQuestionAnswers

/** The chat's message widgets: a conversation whose stand-in message is a closed question shows it, and the option tapped reaches the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ClosedQuestionWidgetTest {

    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
    private var screen: ActivityController<ChatConversationActivity>? = null
    /**
     * The getter looks the conversation up again on every access.
     */
    private val conversation get() = StubServerChatConversations.conversations.single { it.id == "102" }
    /**
     * The unread count is captured when the test class is constructed, and tearDown restores it so
     * later tests see the seeded count.
     */
    private val seededUnread = conversation.unread

    /**
     * The extras hold the question id "sold", the destination path, and two options, each with an
     * id, label and boolean value.
     */
    private val question = StubServerChatConversations.Message(
        "q1", "system", "Did you sell the bike?", "2026-12-14T11:00:00Z",
        widgetType = "custom_single_closed_question",
        extras = """{"text":"Did you sell the bike?","question_id":"sold","destination":"api/v1/chat/questions/answers",""" +
            """"options":[{"option_id":"yes","text":"Yes","value":true},{"option_id":"no","text":"No","value":false}]}""",
    )

    @Before
    fun setUp() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("me")
        // Prepends the question to the server's messages. tearDown removes it again.
        conversation.messages.add(0, question)
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        conversation.messages.remove(question)
        conversation.unread = seededUnread
        StubServerClosedQuestionAnswers.answers.clear()
    }

    @Test
    fun aClosedQuestionIsShownAndTheChosenOptionReachesTheServer() {
        val intent = ChatConversationContract.createIntent(
            RuntimeEnvironment.getApplication(),
            ChatConversationContract.ConversationNavArgs(conversationId = "102", source = ChatConversationContract.Source.MyConversations),
        )
        screen = Robolectric.buildActivity(ChatConversationActivity::class.java, intent).also { it.setup() }

        ComposeNodes.await("the question and its options are shown") {
            // The conversation's earlier message and the question with both option labels are
            // shown together.
            ComposeNodes.texts().containsAll(listOf("Is the bike still available?", "Did you sell the bike?", "Yes", "No"))
        }

        // The option is tapped by its label.
        ComposeNodes.click("No")

        ComposeNodes.await("the answer reaches the stand-in") { StubServerClosedQuestionAnswers.answers.isNotEmpty() }
        val answer = StubServerClosedQuestionAnswers.answers.single()
        // The answer carries the option's id "no", not its label "No" or its value false, along
        // with question id "sold" from the extras.
        assertEquals(listOf("102", "q1", "sold", "no"), listOf(answer.conversationId, answer.messageId, answer.questionId, answer.optionId))
    }

    @Test
    fun aWidgetOfAnUnknownTypeShowsItsTextAsASystemMessage() {
        // The question added in setUp is removed first, so only the unknown widget is new here.
        // tearDown's later remove then finds nothing.
        conversation.messages.remove(question)
        // The widget type "poll" is not a handled type, and its extras carry their own text,
        // "Vote".
        val unknown = StubServerChatConversations.Message("w1", "system", "The seller marked the ad as sold.", "2026-12-14T11:00:00Z", widgetType = "poll", extras = """{"text":"Vote"}""")
        conversation.messages.add(0, unknown)
        try {
            val intent = ChatConversationContract.createIntent(
                RuntimeEnvironment.getApplication(),
                ChatConversationContract.ConversationNavArgs(conversationId = "102", source = ChatConversationContract.Source.MyConversations),
            )
            screen = Robolectric.buildActivity(ChatConversationActivity::class.java, intent).also { it.setup() }
            ComposeNodes.await("the message's own text is shown") { "The seller marked the ad as sold." in ComposeNodes.texts() }
            // The extras' text must not be rendered; only the message's own text appears.
            assertEquals(false, "Vote" in ComposeNodes.texts())
        } finally {
            conversation.messages.remove(unknown)
        }
    }
}
