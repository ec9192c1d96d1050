/*
 * Builds the deep-link screen under Robolectric on a link to the stub server's sales page and
 * checks which intent it starts next. Before the activity is built, the test switches the flag on
 * and registers the link's mapping with the stub server. The controller is kept in a field so that
 * teardown can close it. Teardown then drains the main looper, resumes frames and switches the
 * flag back off.
 */
package com.norravia.delivery.orders

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.StartApp
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import pl.velvolin.activities.DeepLinkingActivity
import stubserver.StubServer
import stubserver.StubServerDeepLinksAndPages

/** From a link: with the orders experiment (TXBB-439) on, the sales link opens the orders overview on the sales. */
@RunWith(RobolectricTestRunner::class)
class OrdersDeepLinkTest {

    /**
     * Set only once setup has returned. It stays null if setup throws, and then teardown has
     * nothing to close.
     */
    private var opened: ActivityController<*>? = null

    /** The link screen's loading animation never ends: frames are paused while it is open (as in DeepLinkingDeliveryDac7Test). */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun tearDown() {
        opened?.close()
        // Runs 100 ms of main-looper time after the close, while frames are still paused, so
        // queued destroy work finishes inside this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
        StartApp.setFlag(FLAG, false)
    }

    @Test
    fun theSalesLinkOpensTheOrdersOverview() {
        val link = StubServer.start().baseUrl + "myaccount/sales"
        StartApp.setFlag(FLAG, true)
        // Registered before the activity is built, so the link's lookup on the stub server finds
        // this mapping.
        StubServerDeepLinksAndPages.deepLinks[link] = StubServerDeepLinksAndPages.DeepLink("dlv:sales")
        val controller = Robolectric.buildActivity(DeepLinkingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        opened = controller
        var next: Intent? = null
        // nextStartedActivity takes the intent off Robolectric's queue, so the first non-null one
        // is kept in next right away.
        StartApp.waitUntil(Duration.ofMillis(100)) { next = shadowOf(controller.get() as Activity).nextStartedActivity; next != null }
        assertEquals("com.norravia.delivery.orders.OrdersActivity.open", next?.action)
        assertEquals("sales", next?.getStringExtra("transaction_type"))
    }

    private companion object {
        const val FLAG = "TXBB-439"
    }
}
