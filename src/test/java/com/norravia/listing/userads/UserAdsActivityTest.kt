package com.norravia.listing.userads

import android.app.Activity
import android.os.Looper
import app.StartApp
import app.navigation.IntentFactory
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer

/** Job 17: the seller's other ads, opened from its intent, show the seller and the stand-in's ads of that seller. */
@RunWith(RobolectricTestRunner::class)
class UserAdsActivityTest {

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        StubServer.start()
    }

    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun idleMain() {
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
    }

    private fun texts(activity: Activity) = StartApp.texts(activity.window.decorView)

    private fun <T> waitFor(get: () -> T?): T? {
        var value: T? = null
        repeat(60) {
            if (value == null) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                value = get()
            }
        }
        return value
    }

    @Test
    fun sellersAdsScreenShowsTheSellerAndTheirAds() {
        val intent = IntentFactory.createUserAdsIntent(RuntimeEnvironment.getApplication(), "u1001", "u1001")
        val activity = Robolectric.buildActivity(UserAdsActivity::class.java, intent).also { screens += it }.setup().get()
        val shown = waitFor { texts(activity).takeIf { "City bike, 28 inch" in it } }
            ?: throw AssertionError("seller's ads not shown; shown: ${texts(activity)}")
        // Only this seller's ads, under the seller's score (no ratings at the stand-in).
        assertTrue("Oak dining table" !in shown && "No ratings" in shown)
        assertTrue(StubServer.received.any { it.path.endsWith("/users/u1001/offers/") })
        assertTrue(StubServer.received.any { it.path.endsWith("/users/u1001/") })
    }
}
