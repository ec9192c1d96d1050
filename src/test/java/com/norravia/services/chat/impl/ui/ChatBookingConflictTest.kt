package com.norravia.services.chat.impl.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import com.norravia.chat.conversation.ChatConversationActivity
import com.norravia.chat.exposed.utility.ChatConversationContract
import com.norravia.services.chat.models.ConflictedBookingDetails
import com.norravia.useraccounts.profile.ComposeNodes
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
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
import stubserver.StubServerBookingCalendar.Booking

/**
 * In the chat, the owner accepts a request whose days another booking holds; the dates-conflict
 * sheet opens with both bookings' dates, and its "Reject new request" declines the request.
 */
@RunWith(RobolectricTestRunner::class)
class ChatBookingConflictTest {

    private val app = RuntimeEnvironment.getApplication()
    private var screen: ActivityController<ChatConversationActivity>? = null

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        StubServerBookingCalendar.bookings.clear()
        ((app as BaseApplication).generatedComponent() as AppComponent).credentialsManager().clearCredentials()
    }

    @Test
    fun acceptingOverAnotherBookingAsksFirstAndRejectsTheNewRequest() {
        StubServer.start()
        ((app as BaseApplication).generatedComponent() as AppComponent).credentialsManager().saveSignedIn("me")
        StubServerChatConversations.conversations.forEach { it.blocked = false } // a block from another test in this JVM hides the request
        val request = Booking("booking-1001-2026-12-20", "1001", "u1", "2026-12-20", "2026-12-22")
        // The booking in the way is another guest's (u2), not among u1's bookings that the status loads
        StubServerBookingCalendar.bookings += listOf(Booking("booking-1001-2026-12-18", "1001", "u2", "2026-12-18", "2026-12-21", "CONFIRMED"), request)
        val intent = ChatConversationContract.createIntent(app, ChatConversationContract.ConversationNavArgs(conversationId = "101", source = ChatConversationContract.Source.MyConversations))
        val activity = Robolectric.buildActivity(ChatConversationActivity::class.java, intent).also { screen = it }.setup().get()
        ComposeNodes.await("the booking request is shown") { "Booking requested" in ComposeNodes.texts() }

        ComposeNodes.click("Accept")
        ComposeNodes.await("the dates-conflict sheet is opened") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val sheet = shadowOf(activity).nextStartedActivityForResult
        // Day and month only, as the sheet's 144 dp cards take them (with the year the dates were cut)
        assertEquals(ConflictedBookingDetails("18 Dec", "21 Dec", "20 Dec", "22 Dec", false), sheet.intent.getParcelableExtra<ConflictedBookingDetails>("reject_actions_click_result"))
        shadowOf(activity).receiveResult(sheet.intent, Activity.RESULT_OK, Intent().putExtra("reject_actions_click_result", true))

        ComposeNodes.await("the request is rejected") { request.status == "REJECTED" }
    }
}
