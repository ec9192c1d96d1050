/*
 * Seeds a booking by u1 for ad 1001 with three pending days, opens conversation 101, and checks
 * that the status shows, that Accept confirms the booking on the server and blocks those days, and
 * that conversation 102 shows no status. The booking collections and unread counts belong to
 * shared server objects, so tearDown clears the booking data and restores each conversation's
 * seeded unread value. screen holds the open controller for tearDown.
 */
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
import org.junit.Assert.assertEquals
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
import stubserver.StubServerChatConversations
import stubserver.StubServerBookingCalendar

/** A conversation about the user's bookable ad shows the respondent's booking request, and the owner accepts it there. */
@RunWith(RobolectricTestRunner::class)
class ChatBookingStatusTest {

    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
    private var screen: ActivityController<ChatConversationActivity>? = null
    /**
     * Captures each conversation's unread value before any test opens one.
     */
    private val seededUnread = StubServerChatConversations.conversations.associate { it.id to it.unread }

    @Before
    fun setUp() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("me")
        // u1, who writes about ad 1001 in conversation 101, asked for its days (the booking stand-in).
        StubServerBookingCalendar.bookings += StubServerBookingCalendar.Booking("booking-1001-2026-12-20", "1001", "u1", "2026-12-20", "2026-12-22")
        // Creates the synchronized sorted set for ad 1001 if absent, then adds the three requested
        // days.
        StubServerBookingCalendar.pending.getOrPut("1001") { java.util.Collections.synchronizedSet(sortedSetOf()) } += listOf("2026-12-20", "2026-12-21", "2026-12-22")
    }

    @After
    fun tearDown() {
        // Null-safe because a failing setUp can leave screen unset.
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        StubServerBookingCalendar.bookings.clear()
        StubServerBookingCalendar.pending.clear()
        StubServerBookingCalendar.blocked.clear()
        // Opening a conversation marks it read on the stand-in.
        StubServerChatConversations.conversations.forEach { c -> seededUnread[c.id]?.let { c.unread = it } }
    }

    private fun open(conversationId: String) {
        val intent = ChatConversationContract.createIntent(
            RuntimeEnvironment.getApplication(),
            ChatConversationContract.ConversationNavArgs(conversationId = conversationId, source = ChatConversationContract.Source.MyConversations),
        )
        // also keeps the controller itself in screen, while setup() drives it to resumed.
        screen = Robolectric.buildActivity(ChatConversationActivity::class.java, intent).also { it.setup() }
    }

    @Test
    fun aConversationAboutABookedAdShowsItsBookingStatusAndTheOwnerAcceptsIt() {
        open("101")
        ComposeNodes.await("the booking request is shown; shown: ${ComposeNodes.texts()}") {
            // Three stored days, 2026-12-20 to 2026-12-22, must render as one range, "20 Dec 2026
            // to 22 Dec 2026".
            ComposeNodes.texts().containsAll(listOf("Booking requested", "20 Dec 2026 to 22 Dec 2026"))
        }

        ComposeNodes.click("Accept")

        // Waits for the server's single booking to become CONFIRMED; single() fails if the tap
        // created or removed bookings.
        ComposeNodes.await("the acceptance reaches the stand-in") { StubServerBookingCalendar.bookings.single().status == "CONFIRMED" }
        // Accepting must block exactly the three pending days for ad 1001.
        assertEquals(setOf("2026-12-20", "2026-12-21", "2026-12-22"), StubServerBookingCalendar.blocked["1001"]?.toSet())
        ComposeNodes.await("the status shows confirmed; shown: ${ComposeNodes.texts()}") { "Booking confirmed" in ComposeNodes.texts() }
    }

    @Test
    fun aConversationWithoutABookingShowsNoStatus() {
        open("102")
        ComposeNodes.await("the conversation is shown") { "Is the bike still available?" in ComposeNodes.texts() }
        // No on-screen text may start with "Booking", which covers both the requested and the
        // confirmed status.
        assertFalse(ComposeNodes.texts().any { it.startsWith("Booking") })
    }
}
