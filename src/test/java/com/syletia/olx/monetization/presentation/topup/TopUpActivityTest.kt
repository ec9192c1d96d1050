/*
 * Tests the top-up screen's offer list under Robolectric with StubServer. open builds
 * TopUpActivity with the FIRST_TIME extra set as asked, polls until the texts are present, and
 * returns the activity together with the texts it saw; each test asserts on those texts. The funds
 * explanation must appear only when FIRST_TIME is true. One test adds an offer to the shared
 * StubServerWalletDetails.topUpOffers list and removes it in a finally block.
 */
package com.syletia.olx.monetization.presentation.topup

import android.content.Intent
import android.os.Looper
import android.view.View
import app.StartApp
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.StubServerWalletDetails

/** The top-up: the offers the stand-in serves, with their bonus points; the funds are explained on the first visit only. */
@RunWith(RobolectricTestRunner::class)
class TopUpActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun listsTheOffersWithTheirBonusPointsAndExplainsTheFundsOnAFirstVisit() {
        StubServer.start()
        val (activity, texts) = open(firstTime = true)
        assertEquals("Top up", activity.appBarBinding.collapsingToolbar.title)
        assertTrue("texts on screen: $texts", texts.containsAll(listOf("€10", "€50", "+ 5 points", "€100", "+ 15 points")))
        // Only the start of the explanation is matched, so the rest of its wording can vary.
        assertTrue("texts on screen: $texts", texts.any { it.startsWith("Money you top up") })
    }

    @Test
    fun laterVisitsDoNotExplainTheFundsAgain() {
        StubServer.start()
        val (_, texts) = open(firstTime = false)
        // Also requires an offer on screen, so the missing explanation cannot just be an empty
        // screen.
        assertTrue("texts on screen: $texts", texts.contains("€50") && texts.none { it.startsWith("Money you top up") })
    }

    /** An offer's bonus shows in whole points (320, not 3). */
    @Test
    fun showsAnOffersBonusInWholePoints() {
        StubServer.start()
        // The test expects the second argument to show as €200 and the third as + 320 points.
        val offer = StubServerWalletDetails.TopUpOffer("topup_200", 200, 320)
        StubServerWalletDetails.topUpOffers += offer
        try {
            val (_, texts) = open(firstTime = false)
            assertTrue("texts on screen: $texts", texts.containsAll(listOf("€200", "+ 320 points")))
        } finally {
            // Removed even when the assertion fails, so other tests see the default offers.
            StubServerWalletDetails.topUpOffers -= offer
        }
    }

    private fun open(firstTime: Boolean): Pair<TopUpActivity, List<String>> {
        val intent = Intent(app, TopUpActivity::class.java).putExtra(TopUpActivity.FIRST_TIME, firstTime)
        val activity = Robolectric.buildActivity(TopUpActivity::class.java, intent).setup().get()
        var texts = emptyList<String>()
        // Stops once €100 is on screen, after at most 100 rounds, but does not assert; each caller
        // checks the returned texts itself. Each round lays out the window at 1080 by 1920 pixels.
        for (attempt in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            activity.window.decorView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            activity.window.decorView.layout(0, 0, 1080, 1920)
            texts = StartApp.texts(activity.window.decorView)
            if (texts.contains("€100")) break
            Thread.sleep(20)
        }
        return activity to texts
    }
}
