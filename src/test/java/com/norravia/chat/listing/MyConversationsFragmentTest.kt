/*
 * Hosts MyConversationsFragment inside BadgeAchievedActivity and lets it load conversations from
 * StubServer. Text is read by finding every Compose root in every window through reflection on
 * WindowManagerGlobal, then walking each root's unmerged semantics tree. awaitTexts measures and
 * lays out the roots and runs the main looper on each poll, so the list renders without a real
 * frame clock. settle idles the looper and clears archived on every server conversation, since the
 * trash test archives one.
 */
package com.norravia.chat.listing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import com.norravia.chat.conversation.ChatConversationActivity
import com.norravia.useraccounts.profile.ComposeNodes
import com.norravia.velrafen.badges.ui.BadgeAchievedActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.StubServerChatConversations
import androidx.lifecycle.ViewModelProvider
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.myConversationsDao
import com.norravia.chat.databases.ConversationMapper
import kotlinx.coroutines.runBlocking

/** The chat tab's conversation list, through the app's wiring, from the stand-in server. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class MyConversationsFragmentTest {

    @Before
    fun setUp() {
        StubServer.start()
    }

    /** Runs what the closed screen left on the main looper (Compose's dispatcher posts there once). */
    @After
    fun settle() {
        shadowOf(Looper.getMainLooper()).idle()
        // This puts back the conversation the trash test archived on the server, so later tests
        // list it again.
        StubServerChatConversations.conversations.forEach { it.archived = false }
    }

    @Test
    fun listsTheConversationsTheServerHolds() {
        // Any of the app's Hilt activities hosts the tab's fragment.
        val intent = BadgeAchievedActivity.createIntent(RuntimeEnvironment.getApplication(), emptyList())
        // use closes the activity controller when the block ends, including after a failed
        // assertion.
        Robolectric.buildActivity(BadgeAchievedActivity::class.java, intent).setup().use { controller ->
            controller.get().supportFragmentManager.beginTransaction()
                .add(android.R.id.content, MyConversationsFragment()).commitNow()

            awaitTexts { it.containsAll(listOf("Marta", "City bike, 28 inch", "Is the bike still available?", "Rui", "Oak dining table")) }
            // The list is loaded with folder "all".
            assertTrue(StubServer.received.any { it.path == "/api/v1/chat/conversations" && it.query["folder"] == "all" })
        }
    }

    @Test
    fun trashingAConversationTakesItOffTheListAndIntoTheServersTrash() {
        val intent = BadgeAchievedActivity.createIntent(RuntimeEnvironment.getApplication(), emptyList())
        Robolectric.buildActivity(BadgeAchievedActivity::class.java, intent).setup().use { controller ->
            val fragment = MyConversationsFragment()
            controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            awaitTexts { "Marta" in it }

            // With the fragment as owner, this returns the fragment's own ViewModel, so the change
            // reaches the shown list.
            val viewModel = ViewModelProvider(fragment)[MyConversationsViewModel::class.java]
            // Deletes conversation "102" from the local store and takes the returned stored row.
            // That row is mapped back to a conversation to archive it through the ViewModel.
            val stored = runBlocking { app.myConversationsDao().deleteConversation("102") }!!
            viewModel.setConversationArchived(ConversationMapper.toConversation(stored), true)

            // One respondent's row is gone and the other's remains.
            awaitTexts { "Marta" !in it && "Rui" in it }
            // The server's copy of "102" is now archived.
            assertTrue(StubServerChatConversations.conversations.single { it.id == "102" }.archived)
        }
    }

    @Test
    fun aConversationRowOpensTheConversation() {
        val intent = BadgeAchievedActivity.createIntent(RuntimeEnvironment.getApplication(), emptyList())
        Robolectric.buildActivity(BadgeAchievedActivity::class.java, intent).setup().use { controller ->
            controller.get().supportFragmentManager.beginTransaction()
                .add(android.R.id.content, MyConversationsFragment()).commitNow()
            awaitTexts { "Rui" in it }

            ComposeNodes.click("Rui")

            // The row click starts ChatConversationActivity for result. The intent carries
            // conversation id "101", the clicked row's conversation.
            val opened = shadowOf(controller.get()).nextStartedActivityForResult.intent
            assertEquals(ChatConversationActivity::class.java.name, opened.component?.className)
            assertEquals("101", opened.getStringExtra("conversation_id"))
        }
    }

    private val app get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    private fun awaitTexts(check: (List<String>) -> Boolean) {
        var seen = emptyList<String>()
        // On each poll this lays out every Compose root, runs the main looper, and collects the
        // texts into seen. That way the failure message shows the texts from the last poll.
        if (StartApp.waitUntil { composeRoots().forEach { it.measureAndLayoutForTest() }; shadowOf(Looper.getMainLooper()).idle(); seen = texts(); check(seen) }) return
        // Runs only if waitUntil gave up. The message lists every request StubServer received,
        // with method, path and query.
        assertTrue("texts: $seen; requests: ${StubServer.received.map { it.method + " " + it.path + " " + it.query }}", check(seen))
    }

    private fun texts(): List<String> {
        val out = mutableListOf<String>()
        // A pre-order depth-first walk collects texts in tree order. A node without a Text
        // property contributes nothing.
        fun walk(node: SemanticsNode) {
            out += node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            node.children.forEach { walk(it) }
        }
        composeRoots().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun composeRoots(): List<RootForTest> {
        val out = mutableListOf<RootForTest>()
        fun walkViews(v: View) {
            if (v is RootForTest) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walkViews(v.getChildAt(i))
        }
        // mViews is private and holds the root view of every window in the process, so dialogs and
        // other windows are searched too.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList().forEach { walkViews(it) }
        return out
    }
}
