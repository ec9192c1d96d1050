/*
 * Drives the bulk-actions screen against the local stub server in two flows: ending two chosen
 * active ads, and activating two finished ads when one changes status on the server in between.
 * Each test opens the screen through open, which records its controller in screens so tearDown can
 * destroy every one before signing out and idling the main looper. Reads go through waitFor, which
 * polls the decorView's texts and keeps the last value. Clicks go through click, which searches
 * the Compose semantics trees found in the view hierarchy.
 */
package com.norravia.myads.impl.bulk.actions.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubserver.StubServer
import stubserver.StubServerBulkActions
import stubserver.StubServerMyAds

/** Bulk actions on the user's ads, opened as the my-ads bulk sheet opens them (IntentFactory's bulk intent). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class BulkActionsActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent
    /**
     * Holds every controller that open builds, so tearDown can destroy each one even when a test
     * fails midway.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        StubServer.start()
        StubServerMyAds.reset()
        StubServerBulkActions.reset()
        component.credentialsManager().saveSignedIn("bulk")
    }

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        component.credentialsManager().clearCredentials()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** As the sheet's entry does: list type, the entry's route and its name. */
    private fun open(listType: String, route: String, entry: String): Activity =
        Robolectric.buildActivity(BulkActionsActivity::class.java, IntentFactory.createBulkActionIntent(app, listType, route, entry))
            .also { screens += it }.setup().get()

    private fun texts(activity: Activity) = StartApp.texts(activity.window.decorView)

    /**
     * Each poll stores the result of get, and the method returns the value from the last poll,
     * which is null if that poll gave null.
     */
    private fun <T> waitFor(get: () -> T?): T? {
        var value: T? = null
        StartApp.waitUntil(Duration.ofMillis(100)) { get().also { value = it } != null }
        return value
    }

    private fun click(activity: Activity, text: String) {
        var target: SemanticsNode? = null
        fun texts(n: SemanticsNode): List<String> =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }
        // The check runs before the children are visited, so target keeps the first match in
        // pre-order and later matches are ignored.
        fun walkNodes(n: SemanticsNode) {
            // A match needs a click action and a text list exactly equal to [text], so a
            // selectable ad row matches by its title only when the title is its one text.
            if (target == null && n.config.getOrNull(SemanticsActions.OnClick) != null && texts(n) == listOf(text)) target = n
            n.children.forEach { walkNodes(it) }
        }
        fun walkViews(v: View) {
            // A view can be both a Compose root and a ViewGroup, so both checks run instead of an
            // else.
            if (v is RootForTest) walkNodes(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walkViews(v.getChildAt(i))
        }
        walkViews(activity.window.decorView)
        // The failure message lists every text on screen, showing what was there instead.
        val node = target ?: throw AssertionError("nothing clickable with \"$text\" in ${texts(activity)}")
        // A click action without a lambda does nothing here rather than failing.
        node.config[SemanticsActions.OnClick].action?.invoke()
    }

    @Test
    fun endingChosenAdsFinishesThemOnTheServerAndShowsTheResult() {
        val activity = open("active", "end", "EndAds")
        waitFor { texts(activity).takeIf { "Winter tyres" in it } } ?: throw AssertionError("ads not shown: ${texts(activity)}")
        assertTrue(texts(activity).toString(), "Sofa bed" !in texts(activity))

        // Selects two ads by their titles and then submits with the action button.
        click(activity, "Road bike")
        click(activity, "Oak desk")
        click(activity, "End ads")

        val done = waitFor { texts(activity).takeIf { "Done" in it } } ?: throw AssertionError("no result: ${texts(activity)}")
        // The result counts the two selected ads.
        assertTrue(done.toString(), done.any { "Ads changed: 2" in it })
        assertEquals("FINISHED", StubServerMyAds.ads.first { it.id == 101 }.status)
        assertEquals("FINISHED", StubServerMyAds.ads.first { it.id == 102 }.status)
        // Ad 104 was not selected and stays active.
        assertEquals("ACTIVE", StubServerMyAds.ads.first { it.id == 104 }.status)
        // The request body must name the SubmitBulkAction mutation together with the FINISH_ADS
        // action.
        assertTrue(StubServer.received.any { "mutation SubmitBulkAction(" in it.body && "FINISH_ADS" in it.body })
    }

    @Test
    fun anAdThatCanNoLongerTakeTheActionIsReportedAsNotChanged() {
        val activity = open("finished", "activate", "Activate")
        waitFor { texts(activity).takeIf { "Old phone" in it } } ?: throw AssertionError("ads not shown: ${texts(activity)}")
        click(activity, "Old phone")
        click(activity, "Kids' bike")
        // Changes ad 502 on the stub after it was selected but before submitting, so the server
        // refuses it while ad 501 goes through.
        StubServerMyAds.ads.first { it.id == 502 }.status = "MODERATED"
        click(activity, "Activate ads")

        val result = waitFor { texts(activity).takeIf { t -> t.any { "Ads changed: 1. Not changed: 1" in it } } }
        assertTrue("result: ${texts(activity)}", result != null)
        assertEquals("ACTIVE", StubServerMyAds.ads.first { it.id == 501 }.status)
        // The refused ad keeps the status set on the stub.
        assertEquals("MODERATED", StubServerMyAds.ads.first { it.id == 502 }.status)

        click(activity, "Check your ads and try again.") // the error list says which and why
        val errors = waitFor { texts(activity).takeIf { "The ad can't take this action now." in it } }
        // The error list names only the refused ad.
        assertTrue("error list: ${texts(activity)}", errors != null && "Kids' bike" in errors && "Old phone" !in errors)
    }
}
