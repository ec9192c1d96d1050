/*
 * Feeds data-only messages to the messaging service and inspects what the notification manager's
 * shadow holds. The notification permission is granted before each test. receive creates a new
 * service through Robolectric, delivers the message and drains the main looper. The tests cover a
 * shown notification and where its tap leads, a silent push, and two pushes of one thread.
 */
package com.norravia.fcm

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.solrarel.plush.activity.BroadcastActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FcmServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read takes a fresh shadow of the notification manager.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun grantNotifications() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun receive(data: Map<String, String>) {
        Robolectric.setupService(FcmService::class.java).onMessageReceived(RemoteMessage(data, "msg-1"))
        // Runs work the service posted to the main looper before the caller inspects
        // notifications.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun pushShowsNotificationWhoseTapOpensTheLinkedScreen() {
        receive(mapOf("title" to "Price drop", "alert" to "The bike you follow is cheaper", "deeplink" to AD_LINK))

        val shown = notifications.allNotifications.single()
        // "android.title" and "android.text" are the keys behind Notification.EXTRA_TITLE and
        // EXTRA_TEXT.
        assertEquals("Price drop", shown.extras.getCharSequence("android.title").toString())
        assertEquals("The bike you follow is cheaper", shown.extras.getCharSequence("android.text").toString())

        // The tap starts the library's trampoline, which opens the push's link in this app.
        val tap = shadowOf(shown.contentIntent).savedIntent
        // Only create() is run, so the link's launch and the finish are expected to happen during
        // onCreate.
        val trampoline = Robolectric.buildActivity(BroadcastActivity::class.java, tap).create().get()
        val opened = shadowOf(trampoline).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(AD_LINK, opened.dataString)
        // The package is set, so only this app can handle the link.
        assertEquals(app.packageName, opened.`package`)
        // The link is one the app's manifest routes to its deep-link screen.
        assertEquals("pl.velvolin.activities.DeepLinkingActivity", app.packageManager.resolveActivity(opened, 0)?.activityInfo?.name)
        assertTrue(trampoline.isFinishing)
    }

    @Test
    fun silentPushShowsNothing() {
        // The "silent" key set to "true" must stop any notification from being posted.
        receive(mapOf("alert" to "sync", "silent" to "true"))
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun pushesOfAThreadShareOneNotification() {
        val thread = mapOf("group_key" to "chat", "thread_key" to "conv-7", "deeplink" to "marketplaceapp://chat/7")
        receive(thread + ("alert" to "Hi"))
        receive(thread + ("alert" to "Is it still available?"))
        // One notification for the thread (tag group + thread, id 1) and the group's summary (id 0).
        val byTag = notifications.allNotifications.map { it.group to it.extras.getCharSequence("android.text")?.toString() }
        // Two in total: the second push replaces the first under the same tag and id, beside the
        // group summary.
        assertEquals(2, notifications.size())
        assertTrue(byTag.any { it.second == "Is it still available?" })
    }

    private companion object {
        const val AD_LINK = "https://www.marketplace.example/d/anuncio/bike-IDabc123.html"
    }
}
