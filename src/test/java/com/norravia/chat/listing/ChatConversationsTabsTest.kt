/*
 * Signs in as "chat" against StubServer and opens BottomNavigationActivity through the messages
 * intent. The tests read the rendered Compose texts through ComposeNodes to check the split into
 * unread and read sections, the paging of unread conversations, and how InitialData.resolveTab
 * picks the opening tab. settle clears credentials and idles the main looper, so each test starts
 * signed out with no pending main-thread work.
 */
package com.norravia.chat.listing

import android.os.Looper
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
import com.norravia.useraccounts.profile.ComposeNodes
import com.norravia.chat.listing.repository.UnreadReadConversationsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.activities.BottomNavigationActivity
import stubserver.StubServer
import stubserver.StubServerChatConversations

/** The conversation list's tabs: the messages tab opens on the tab with unread conversations, split into unread and read; the other tab has no unread ones. */
@RunWith(RobolectricTestRunner::class)
class ChatConversationsTabsTest {

    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @After
    fun settle() {
        component.credentialsManager().clearCredentials()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun sellingTabSplitsUnreadAndReadAndBuyingTabIsEmpty() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("chat")
        Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMessagesIntent(RuntimeEnvironment.getApplication())).setup().use {
            ComposeNodes.await("the selling tab") {
                // The headers must be present, one respondent's name must sit between "UNREAD" and
                // "READ", and the other must come after "READ". A missing name has index -1. That
                // falls outside the header range and is not greater than READ's index, so a
                // missing name fails the check.
                ComposeNodes.texts().let { it.containsAll(listOf("Selling", "UNREAD", "READ")) && it.indexOf("Marta") in it.indexOf("UNREAD")..it.indexOf("READ") && it.indexOf("Rui") > it.indexOf("READ") }
            }
            ComposeNodes.click("Buying")
            // After switching tabs, the buying tab shows "All read" and none of the selling tab's
            // unread rows.
            ComposeNodes.await("the buying tab") { ComposeNodes.texts().let { "All read" in it && "Marta" !in it } }
        }
    }

    @Test
    fun moreUnreadThanOnePageAsksEachNextPageOnce() {
        StubServer.start()
        // Adds eleven more unread conversations, ids "91" to "911", so unread needs more than one
        // page. The finally block removes them, because StubServerChatConversations.conversations
        // is shared with later tests.
        val added = (1..11).map { n ->
            StubServerChatConversations.Conversation("9$n", "1002", "City bike, 28 inch", "b$n", "Buyer $n", mutableListOf(StubServerChatConversations.Message("p$n", "b$n", "Still there?", "2026-12-14T09:00:00Z")), unread = 1)
        }
        StubServerChatConversations.conversations.addAll(added)
        // Only requests made after this point are counted.
        val before = StubServer.received.size
        try {
            component.credentialsManager().saveSignedIn("chat")
            Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMessagesIntent(RuntimeEnvironment.getApplication())).setup().use {
                ComposeNodes.await("the unread section") { "UNREAD" in ComposeNodes.texts() }
                // The page of unread conversations starting at offset 10 must be requested exactly
                // once.
                assertEquals(1, StubServer.received.drop(before).count { it.path.endsWith("/chat/conversations") && it.query["state"] == "unread" && it.query["offset"] == "10" })
            }
        } finally {
            StubServerChatConversations.conversations.removeAll(added)
        }
    }

    @Test
    fun theTabWithUnreadWinsOverTheKeptOneWhichWinsATie() {
        // One flag is named only through copy, as sellingUnread. The three checks show the
        // expected rules. A tab with unread conversations wins over the kept BUYING tab. Without
        // unread selling, the kept SELLING tab is returned. With no kept tab, BUYING is returned.
        val sellingUnread = UnreadReadConversationsRepository.InitialData(false, true, true, false)
        assertEquals(ChatConversationsTab.SELLING, sellingUnread.resolveTab(ChatConversationsTab.BUYING))
        assertEquals(ChatConversationsTab.SELLING, sellingUnread.copy(sellingUnread = false).resolveTab(ChatConversationsTab.SELLING))
        assertEquals(ChatConversationsTab.BUYING, sellingUnread.copy(sellingUnread = false).resolveTab(null))
    }
}
