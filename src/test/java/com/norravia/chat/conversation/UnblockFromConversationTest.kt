/*
 * Opens conversation 101 marked blocked, with u1 in the stub server's blocked users. It then
 * checks both ways to unblock: the notice's "Unblock" button and the actions sheet's "Unblock"
 * row. Each test waits for the conversation's blocked flag to clear, then asserts that u1 has left
 * the blocked set. setUp changes shared stub state, so tearDown closes the screen, drains the
 * looper and resets both. clickFirst walks the Compose semantics trees under the window to reach
 * the first match rather than the one ComposeNodes.click picks.
 */
package com.norravia.chat.conversation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import com.norravia.chat.exposed.utility.ChatConversationContract
import com.norravia.useraccounts.profile.ComposeNodes
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import stubserver.StubServerAdAndUserReports
import stubserver.StubServerChatConversations

/** A conversation with a user the signed-in user blocked offers "Unblock" (the chat's tertiary button and the actions sheet's row); tapping either unblocks at the server. */
@RunWith(RobolectricTestRunner::class)
class UnblockFromConversationTest {

    /**
     * Kept so tearDown can close the screen even when a test fails.
     */
    private var screen: ActivityController<ChatConversationActivity>? = null
    /**
     * A getter, so each read looks the conversation up in the current list instead of holding one
     * object.
     */
    private val conversation get() = StubServerChatConversations.conversations.single { it.id == "101" }

    @Before
    fun setUp() {
        StubServer.start()
        ((RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent).credentialsManager().saveSignedIn("me")
        // Blocked in both places the server tracks: the conversation's flag here, and the user set
        // below.
        conversation.blocked = true
        StubServerAdAndUserReports.blockedUsers += "u1"
    }

    @After
    fun tearDown() {
        // Null-safe: if building the screen threw, there is nothing to close.
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        conversation.blocked = false
        StubServerAdAndUserReports.blockedUsers.remove("u1")
    }

    @Test
    fun unblockReachesTheServer() {
        val intent = ChatConversationContract.createIntent(
            RuntimeEnvironment.getApplication(),
            ChatConversationContract.ConversationNavArgs(conversationId = "101", source = ChatConversationContract.Source.MyConversations),
        )
        screen = Robolectric.buildActivity(ChatConversationActivity::class.java, intent).setup()
        ComposeNodes.await("the blocked notice and its button are shown; shown: ${ComposeNodes.texts()}") {
            ComposeNodes.texts().containsAll(listOf("You blocked this user. Unblock to write again.", "Unblock"))
        }

        // The actions sheet has an "Unblock" row too (composed while hidden, after the screen): the prompt's button is the first.
        clickFirst(screen!!.get(), "Unblock")

        // Polled, because the unblock request completes only after the click returns.
        ComposeNodes.await("the server unblocks the user") { !conversation.blocked }
        assertFalse("u1" in StubServerAdAndUserReports.blockedUsers)
    }

    @Test
    fun unblockFromTheActionsSheetReachesTheServer() {
        val intent = ChatConversationContract.createIntent(
            RuntimeEnvironment.getApplication(),
            ChatConversationContract.ConversationNavArgs(conversationId = "101", source = ChatConversationContract.Source.MyConversations),
        )
        screen = Robolectric.buildActivity(ChatConversationActivity::class.java, intent).setup()
        // At least two, because the sheet's row is composed while hidden, so both labels are in
        // the tree at the same time.
        ComposeNodes.await("the prompt's and the actions sheet's \"Unblock\" are shown") { ComposeNodes.texts().count { it == "Unblock" } >= 2 }

        // The actions sheet's row is the last "Unblock".
        ComposeNodes.click("Unblock")

        ComposeNodes.await("the server unblocks the user") { !conversation.blocked }
        assertFalse("u1" in StubServerAdAndUserReports.blockedUsers)
    }

    /** Clicks the clickable holder of the first node showing [text]. */
    private fun clickFirst(activity: ChatConversationActivity, text: String) {
        // Collects every match in tree order, so the first one can be taken.
        val found = mutableListOf<SemanticsNode>()
        fun walkNodes(n: SemanticsNode) {
            if (n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) found += n
            n.children.forEach { walkNodes(it) }
        }
        fun walkViews(v: View) {
            // Each Compose root is a view in the window with its own semantics tree; the unmerged
            // tree keeps the text on the node that carries it.
            if (v is RootForTest) walkNodes(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walkViews(v.getChildAt(i))
        }
        walkViews(activity.window.decorView)
        // first() throws when no node shows the text, which fails the test at this point.
        var node: SemanticsNode? = found.first()
        // Climbs to the nearest ancestor with a click action, since the text node itself may have
        // none; if none is found the node ends as null and the !! below throws.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
