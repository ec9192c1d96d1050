/*
 * Opens PaidCategoriesActivity as a signed-in user against the stub server and checks the category
 * list, a category's packets, a regional packet's zones, the buy-again banner, packet search and
 * the not-found error. Several tests change the stub's packages or packets; the instance snapshots
 * them when it is built, and reset puts them back and clears credentials after each test. The wait
 * loop idles the main looper, forces a fixed 1080 by 4000 layout and a Compose measure pass, then
 * reads all text, so both classic views and Compose content are seen. Clicks go to a shown
 * TextView's performClick, followed by idling the looper.
 */
package com.syletia.olx.monetization.presentation.categories

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
import com.fixeads.olxportugal.R
import com.norravia.ui.view.OlxSearchBar
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.StubServerPaidProducts
import stubserver.StubServerPaidCategories

/** The promote flow's first screens: the paid categories and a category's packets (PaidCategoriesActivity, opened from the packages screen). */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class PaidCategoriesActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent
    /**
     * JUnit builds a new instance for each test, so these copies hold the stub's state before that
     * test edits it; toList keeps them apart from later edits.
     */
    private val seedPackages = StubServerPaidProducts.packages.toList()
    private val seedPackets = StubServerPaidCategories.packets.mapValues { it.value.toList() }

    @After
    fun reset() {
        shadowOf(Looper.getMainLooper()).idle()
        component.credentialsManager().clearCredentials()
        StubServerPaidProducts.packages.apply { clear(); addAll(seedPackages) }
        // Each packet list is copied again, so edits through the live map never reach seedPackets.
        StubServerPaidCategories.packets.apply { clear(); seedPackets.forEach { (id, list) -> put(id, list.toMutableList()) } }
    }

    /** As the packages screen's "Buy a package" opens it (PaidCategoriesActivity.start). */
    private fun open(): Activity {
        StubServer.start()
        component.credentialsManager().saveSignedIn("buyer")
        val intent = IntentFactory.createPaidCategoriesIntent(app).putExtra(PaidCategoriesActivity.TOUCH_POINT_BUTTON, "buypackage_bottom")
        // Resolving through the package manager checks that the manifest routes this intent to
        // PaidCategoriesActivity before the activity is built directly.
        assertEquals(PaidCategoriesActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        return Robolectric.buildActivity(PaidCategoriesActivity::class.java, intent).setup().get()
    }

    @Test
    fun listsThePaidCategoriesAndACategorysPackets() {
        // Empties the user's packages, unlike bannerOffersTheLastInactivePackageAgain, which keeps
        // them and expects Buy again.
        StubServerPaidProducts.packages.clear()
        val activity = open()
        waitForTexts(activity, listOf("Cars", "Real estate", "Electronics"))
        click(activity, "Real estate")
        val texts = waitForTexts(activity, listOf("Real estate", "Homes 5 ads", "Flats, Houses"))
        assertFalse("texts on screen: $texts", "Cars" in texts)
        // Real estate is category 2 here; the path is accepted with or without a trailing slash.
        assertTrue(StubServer.received.any { it.path.endsWith("/paid-categories/2/") || it.path.endsWith("/paid-categories/2") })
    }

    /** A regionally priced packet lists its zones, under a bar whose title fits in it. */
    @Test
    fun aRegionalPacketListsItsZonesUnderATitleThatFits() {
        StubServerPaidProducts.packages.clear()
        val activity = open()
        waitForTexts(activity, listOf("Real estate"))
        click(activity, "Real estate")
        waitForTexts(activity, listOf("Homes 5 ads"))
        var row: View = textViews(activity.window.decorView).first { it.text.toString() == "Homes 5 ads" }
        // The label itself may not be clickable, so the loop climbs parents until it reaches the
        // view holding the row's click listener.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        waitForTexts(activity, listOf("North", "South"))
        val bar = (activity as PaidCategoriesActivity).appBarBinding.collapsingToolbar
        // The expanded title's text size, in pixels, must not exceed the bar's height less its top
        // and bottom title margins.
        assertTrue(bar.expandedTitleTextSize <= bar.height - bar.expandedTitleMarginTop - bar.expandedTitleMarginBottom)
    }

    /** The buy-again banner offers the user's last used-up or run-out package. */
    @Test
    fun bannerOffersTheLastInactivePackageAgain() {
        val activity = open()
        waitForTexts(activity, listOf("Buy again", "Jobs", "See my packages", "Cars"))
    }

    /** The packets' search matches a packet's label or the categories it covers; no match shows the placeholder. */
    @Test
    fun searchFiltersThePacketsAndSaysWhenNoneMatch() {
        StubServerPaidProducts.packages.clear()
        val activity = open()
        waitForTexts(activity, listOf("Cars"))
        click(activity, "Cars")
        waitForTexts(activity, listOf("Cars 10 ads", "Cars 30 ads"))
        val search = activity.findViewById<OlxSearchBar>(R.id.categorySearchBar)
        // "30" appears only in Cars 30 ads; passing absent keeps the wait going until Cars 10 ads
        // has gone, not merely until Cars 30 ads shows.
        search.searchInput.setText("30")
        val texts = waitForTexts(activity, listOf("Cars 30 ads"), absent = "Cars 10 ads")
        assertFalse("texts on screen: $texts", "Cars 10 ads" in texts)
        // Neither label contains "vans", yet both packets come back, so they match through the
        // categories they cover.
        search.searchInput.setText("vans")
        waitForTexts(activity, listOf("Cars 10 ads", "Cars 30 ads"))
        search.searchInput.setText("boats")
        waitForTexts(activity, listOf("No packages found"))
    }

    /** A category whose packets the server no longer has: the error is shown and the packets stay hidden. */
    @Test
    fun aMissingCategoryShowsTheError() {
        StubServerPaidProducts.packages.clear()
        // Category 3 (Electronics) loses its packet list, so opening it gets the server's
        // not-found answer.
        StubServerPaidCategories.packets.remove(3)
        val activity = open()
        waitForTexts(activity, listOf("Electronics"))
        click(activity, "Electronics")
        // The toast follows a network round trip, so this polls up to 100 times; each pass
        // advances virtual time 50 ms, then sleeps 20 ms of real time for background threads.
        for (attempt in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (ShadowToast.getLatestToast() != null) break
            Thread.sleep(20)
        }
        // The toast shows the HTTP reason phrase of the failed call.
        assertEquals("Not Found", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.mainList).visibility)
    }

    private fun waitForTexts(activity: Activity, expected: List<String>, absent: String? = null): List<String> {
        var texts = emptyList<String>()
        for (attempt in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            activity.window.decorView.apply {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 4000)
            }
            StartApp.roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
            texts = StartApp.texts(activity.window.decorView)
            // With absent null, null !in texts is always true, so only expected decides; otherwise
            // the named text must also be gone.
            if (texts.containsAll(expected) && absent !in texts) break
            Thread.sleep(20)
        }
        // After 100 passes this fails with the last texts and toast; the absent check is not
        // asserted here, so callers assert it themselves.
        assertTrue("texts on screen: $texts; last toast: ${ShadowToast.getTextOfLatestToast()}", texts.containsAll(expected))
        return texts
    }

    private fun click(activity: Activity, text: String) {
        // isShown skips labels in hidden views, such as the previous page's; first throws if
        // nothing matches.
        val view = textViews(activity.window.decorView).first { it.text.toString() == text && it.isShown }
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
