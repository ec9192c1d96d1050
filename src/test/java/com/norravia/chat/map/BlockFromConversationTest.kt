/*
 * Each test signs in as "me", opens ChatConversationActivity for conversation "101", and waits
 * until its first message and its "Block" and "Report user" actions render. Clicking an action
 * starts an activity for result, which the test reads from the activity's Robolectric shadow and
 * checks by class or action and by extras. The block flow also returns RESULT_OK from the block
 * screen, which should lead on to the report screen. The screen lives in a field so tearDown
 * closes whichever screen is current, including the one the buyer test opens in place of setUp's.
 */
package com.norravia.chat.map

import android.app.Activity
import android.os.Looper
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import com.norravia.blockreport.impl.block.BlockUserActivity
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

/**
 * The conversation's actions block and report its other party: "Block" opens the block
 * screen and, once the user is blocked, the report screen; "Report user" opens the report screen.
 */
@RunWith(RobolectricTestRunner::class)
class BlockFromConversationTest {

    /**
     * The field is nullable because setUp assigns it and the buyer test replaces it.
     */
    private var screen: ActivityController<ChatConversationActivity>? = null

    @Before
    fun setUp() {
        StubServer.start()
        ((RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent).credentialsManager().saveSignedIn("me")
        val intent = ChatConversationContract.createIntent(
            RuntimeEnvironment.getApplication(),
            ChatConversationContract.ConversationNavArgs(conversationId = "101", source = ChatConversationContract.Source.MyConversations),
        )
        screen = Robolectric.buildActivity(ChatConversationActivity::class.java, intent).setup()
        // The "shown" text is built when await is called, so it lists the texts from before the
        // wait, not from the moment it failed.
        ComposeNodes.await("the conversation and its actions are shown; shown: ${ComposeNodes.texts()}") {
            ComposeNodes.texts().containsAll(listOf("Hello, can I see the table this week?", "Block", "Report user"))
        }
    }

    /** The screen is closed: its loading indicator's endless animation would keep Compose busy for later tests. */
    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun blockingOpensTheBlockScreenThenTheReport() {
        ComposeNodes.click("Block")
        val activity = shadowOf(screen!!.get())
        // "Block" starts BlockUserActivity for result, for the conversation's other party "u1".
        val block = activity.nextStartedActivityForResult
        assertEquals(BlockUserActivity::class.java.name, block.intent.component?.className)
        assertEquals("u1", block.intent.getStringExtra("user_id"))

        // Hands RESULT_OK back as if the block went through. Idling the main looper lets the
        // screen act on the result before the next started activity is read.
        activity.receiveResult(block.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()

        val report = activity.nextStartedActivityForResult.intent
        assertEquals("report.ReportUserDestination.open", report.action)
        // The default for is_user_blocked is false, so true here can only come from the extra
        // itself.
        assertEquals(listOf("u1", "101", true), listOf(report.getStringExtra("respondent_id"), report.getStringExtra("conversation_id"), report.getBooleanExtra("is_user_blocked", false)))
    }

    @Test
    fun reportUserOpensTheReportScreen() {
        ComposeNodes.click("Report user")
        val report = shadowOf(screen!!.get()).nextStartedActivityForResult.intent
        assertEquals("report.ReportUserDestination.open", report.action)
        // The default for is_user_blocked is true here, so false proves the extra was set. The ad
        // id "1001" belongs to conversation "101".
        assertEquals(listOf("1001", "u1", false), listOf(report.getStringExtra("ad_id"), report.getStringExtra("respondent_id"), report.getBooleanExtra("is_user_blocked", true)))
    }

    /** Where the user wrote about the ad first (the buyer), the report screen is told so: the other party is the seller. */
    @Test
    fun theBuyersReportSaysTheUserIsTheBuyer() {
        // setUp's screen is closed here because the field is about to be replaced, and tearDown
        // only closes the screen the field holds.
        screen?.pause()?.stop()?.destroy()
        // Conversation "190" has its first message sent by "me", which makes the user the buyer.
        // Its respondent "u3" is the seller. It is added to the server's shared list and removed
        // in finally.
        val mine = StubServerChatConversations.Conversation("190", "1003", "Winter jacket, size M", "u3", "Sofia",
            mutableListOf(StubServerChatConversations.Message("m4", "me", "Is the jacket still available?", "2026-12-15T09:00:00Z")))
        StubServerChatConversations.conversations += mine
        try {
            val intent = ChatConversationContract.createIntent(RuntimeEnvironment.getApplication(),
                ChatConversationContract.ConversationNavArgs(conversationId = "190", source = ChatConversationContract.Source.MyConversations))
            screen = Robolectric.buildActivity(ChatConversationActivity::class.java, intent).setup()
            ComposeNodes.await("the conversation's actions are shown; shown: ${ComposeNodes.texts()}") {
                ComposeNodes.texts().containsAll(listOf("Is the jacket still available?", "Report user"))
            }
            ComposeNodes.click("Report user")
            val report = shadowOf(screen!!.get()).nextStartedActivityForResult.intent
            // The default for is_buyer is false, so true comes from the extra.
            assertEquals(listOf("u3", true), listOf(report.getStringExtra("respondent_id"), report.getBooleanExtra("is_buyer", false)))
        } finally {
            StubServerChatConversations.conversations -= mine
        }
    }
}
