/*
 * Calls NotificationHubServiceImpl directly against StubServer's notification hub and checks the
 * inbox, the filters, paging, the unread count and marking as read. setUp sets n2 back to unread
 * before each test because marking it read changes the shared notifications that every test reads.
 */
package com.syletia.comms.notificationhub.core.network

import kotlinx.coroutines.runBlocking
import model.NotificationsFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import stubserver.StubServerNotificationHub

/** The hub's repository against the stand-in server: inbox, filters, paging and marking as read. */
// Under Robolectric, as the other tests, so that all of them share one stand-in server.
@RunWith(RobolectricTestRunner::class)
class NotificationHubServiceImplTest {

    /**
     * Not staging, with a fixed bearer header and error callbacks that do nothing.
     */
    private val service = NotificationHubServiceImpl(
        isStaging = false,
        siteCodeHeader = "olxpt",
        authorizationHeaderProvider = { "Bearer test" },
        onAuthorizationHeaderError = {},
        onAuthenticationError = {},
    )

    @Before
    fun setUp() {
        StubServer.start()
        // first throws NoSuchElementException if n2 is missing from the hub's notifications.
        StubServerNotificationHub.notifications.first { it.id == "n2" }.read = false
    }

    @Test
    fun inboxFiltersAndPages() = runBlocking {
        // loadUnreadCount yields the filter list here, and single requires exactly one selected
        // filter, whose tag is all.
        val filters = service.loadUnreadCount().getOrThrow()
        assertEquals("all", filters.single { it.hasSelectedStyle }.tag)

        // Unfiltered, the newest come first; the messages filter keeps only n2; passing n2 as the
        // cursor returns what follows it, n1.
        assertEquals(listOf("n3", "n2", "n1"), service.fetchNotifications(15, null, null).getOrThrow().map { it.id })
        val messages = NotificationsFilter("messages", "Messages", false)
        assertEquals(listOf("n2"), service.fetchNotifications(15, null, messages).getOrThrow().map { it.id })
        assertEquals(listOf("n1"), service.fetchNotifications(15, "n2", null).getOrThrow().map { it.id })
    }

    @Test
    fun markingAsReadChangesTheInboxAndTheCount() = runBlocking {
        // clearNotifications yields the unread count as a string; after n2 is marked read, the
        // count must be one lower, for example 2 becomes "1".
        val before = service.clearNotifications().getOrThrow().toInt()
        service.markNotificationRead("n2", true).getOrThrow()

        assertTrue(service.fetchNotifications(15, null, null).getOrThrow().single { it.id == "n2" }.isRead)
        assertEquals((before - 1).toString(), service.clearNotifications().getOrThrow())
    }

    @Test
    fun unknownNotificationFails() = runBlocking {
        // An unknown id comes back as a failed Result rather than a thrown exception.
        assertTrue(service.markNotificationRead("missing", true).isFailure)
    }
}
