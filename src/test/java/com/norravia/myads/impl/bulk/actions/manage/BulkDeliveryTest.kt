/*
 * Drives BulkActionsActivity, and once MyAdsListActivity, against StubServer to check bulk
 * delivery: Enable all, the method sheet, the delivery filters and the history. setUp resets the
 * StubServer tables, seeds ad 102 with the "small" package, signs in and pauses the Choreographer.
 * tearDown destroys every screen in screens, signs out, resumes frames, and turns off the flag and
 * the refusal switch a test may have set. Tests move on by clicking Compose nodes by their text
 * and awaiting expected texts. Some tests resume the Choreographer midway, once the lists have
 * loaded.
 */
package com.norravia.myads.impl.bulk.actions.manage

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
import com.norravia.myads.impl.bulk.actions.ui.BulkActionsActivity
import com.norravia.myads.impl.bulk.actions.ui.sheet.BulkActionsBottomSheetFragment
import com.norravia.myads.impl.list.MyAdsListActivity
import com.norravia.myads.impl.list.MyAdsListFragment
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
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer
import stubserver.StubServerBulkActions
import stubserver.StubServerMyAds
import stubserver.StubServerBulkDeliveryOptIn
import stubserver.StubServerBulkDeliveryRefusal

/** The bulk delivery under the my-ads bulk experiment: Enable all, the method sheet, the filter, the history. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class BulkDeliveryTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent
    /**
     * Every opened controller is kept here so tearDown can destroy it.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        StubServer.start()
        StubServerMyAds.reset()
        StubServerBulkActions.reset()
        StubServerBulkDeliveryOptIn.reset()
        // Ad 102 starts with only the "small" package. The tests compare its final packages
        // against this seed.
        StubServerBulkDeliveryOptIn.optedIn[102] = listOf("small")
        component.credentialsManager().saveSignedIn("delivery")
        ShadowChoreographer.setPaused(true) // the list's loading spinner never ends
    }

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        component.credentialsManager().clearCredentials()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
        // The flag and the refusal switch are reset after every test, so the next test starts with
        // the flag off and opt-ins accepted.
        StartApp.setFlag(FLAG, false)
        StubServerBulkDeliveryRefusal.refuseOptIn = false
    }

    /**
     * When experiment is true, sets FLAG before the activity is built. The intent is built from
     * "active", route and "ManageDelivery".
     */
    private fun open(route: String, experiment: Boolean = true): Activity {
        if (experiment) {
            StartApp.setFlag(FLAG, true)
        }
        val screen = Robolectric.buildActivity(BulkActionsActivity::class.java, IntentFactory.createBulkActionIntent(app, "active", route, "ManageDelivery"))
        // The controller is recorded before setup, so tearDown still destroys it if setup throws.
        screens += screen
        return screen.setup().get()
    }

    private fun texts(a: Activity) = StartApp.texts(a.window.decorView)

    /**
     * Fails with the screen's texts as the message when StartApp.waitUntil reports that done never
     * held.
     */
    private fun await(a: Activity, done: (List<String>) -> Boolean) =
        assertTrue(texts(a).toString(), StartApp.waitUntil(Duration.ofMillis(100)) { done(texts(a)) })

    private fun click(a: Activity, text: String) = click(a.window.decorView, text)

    /** Clicks the innermost clickable Compose node showing [text]. */
    private fun click(root: View, text: String) {
        // texts gathers a node's own texts plus those of every node below it.
        fun texts(n: SemanticsNode): List<String> =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }
        // Children are searched before the node itself, so the deepest clickable node whose
        // subtree shows text wins. A button inside a clickable card is clicked rather than the
        // card.
        fun node(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull { node(it) }
            ?: n.takeIf { n.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(n) }
        // Walks views depth-first and searches each Compose root's unmerged tree. The first match
        // found is clicked.
        fun find(v: View): SemanticsNode? = (v as? RootForTest)?.let { node(it.semanticsOwner.unmergedRootSemanticsNode) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        (find(root) ?: throw AssertionError("no \"$text\" in ${StartApp.texts(root)}")).config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun enableAllTurnsDeliveryOnForEveryAdShownAndItsUploadIsInTheHistory() {
        val list = open("list")
        await(list) { "Winter tyres" in it }
        click(list, "Enable all")
        await(list) { "Turn on delivery for all the ads shown?" in it }
        click(list, "Turn on delivery")
        // One text must contain "Ads changed: 3", matching the three ads checked below.
        await(list) { t -> "Done" in t && t.any { "Ads changed: 3" in it } }
        // Ads 101, 102 and 104 end with both packages. Ad 102 had only "small" from setUp.
        listOf(101, 102, 104).forEach { assertEquals(listOf("small", "medium"), StubServerBulkDeliveryOptIn.optedIn[it]) }

        // The flag is not set again here, but it is still on from the first open.
        val history = open("overview", false)
        ShadowChoreographer.setPaused(false) // nothing loads endlessly now; the history list needs frames
        // The history lists the upload with the same count of changed ads.
        await(history) { t -> "MANAGE DELIVERY" in t && "Ads changed: 3" in t }
    }

    @Test
    fun enableAllThatTheServerRefusesSaysWhyAndStaysOnTheList() {
        // With this switch on, the server refuses the opt-in. tearDown turns it off again.
        StubServerBulkDeliveryRefusal.refuseOptIn = true
        val list = open("list")
        await(list) { "Winter tyres" in it }
        click(list, "Enable all")
        await(list) { "Turn on delivery for all the ads shown?" in it }
        click(list, "Turn on delivery")
        // The error shows while the list, with Winter tyres, stays on screen.
        await(list) { "Something went wrong" in it && "Winter tyres" in it }
        // Ad 101 got no opt-in entry, because setUp seeded only ad 102.
        assertEquals(null, StubServerBulkDeliveryOptIn.optedIn[101])
    }

    @Test
    fun theMethodSheetSetsTheAdsPackagesToThoseChosen() {
        val list = open("list")
        // Ad 102 shows its seeded package as "Point to point small", and clicking that row opens
        // the method sheet.
        await(list) { "Point to point small" in it }
        click(list, "Point to point small")
        await(list) { "medium" in it }
        // Tapping small and then medium must leave only medium after Save, which the assertion
        // below checks on the server.
        click(list, "small")
        click(list, "medium")
        click(list, "Save")
        await(list) { "Point to point medium" in it }
        assertEquals(listOf("medium"), StubServerBulkDeliveryOptIn.optedIn[102])
    }

    @Test
    fun theDeliveryFilterShowsOnlyTheAdsWithDelivery() {
        // Opened with the flag left off.
        val list = open("list", false)
        await(list) { "Winter tyres" in it }
        ShadowChoreographer.setPaused(false) // loaded: the screens' transitions need frames
        click(list, "Filters")
        await(list) { "Delivery on" in it }
        click(list, "Delivery on")
        click(list, "Apply")
        // "With delivery" shows once the filter is applied.
        await(list) { "With delivery" in it && "Oak desk" in it }
        // Winter tyres and Road bike must be gone under this filter.
        assertTrue(texts(list).toString(), "Winter tyres" !in texts(list) && "Road bike" !in texts(list))
    }

    @Test
    fun enableAllUnderTheDeliveryFilterLeavesTheAdsFilteredOutAsTheyWere() {
        val list = open("list")
        await(list) { "Winter tyres" in it }
        ShadowChoreographer.setPaused(false)
        click(list, "Filters")
        await(list) { "Delivery off" in it }
        click(list, "Delivery off")
        click(list, "Apply")
        // Oak desk is filtered out while Road bike remains, and Enable all is still offered.
        await(list) { "Oak desk" !in it && "Road bike" in it && "Enable all" in it }
        click(list, "Enable all")
        await(list) { "Turn on delivery" in it }
        click(list, "Turn on delivery")
        await(list) { "Done" in it }
        // Ad 102 was filtered out and keeps only "small". Ad 104 was shown and gets both packages.
        assertEquals(listOf("small"), StubServerBulkDeliveryOptIn.optedIn[102])
        assertEquals(listOf("small", "medium"), StubServerBulkDeliveryOptIn.optedIn[104])
    }

    @Test
    fun theBulkSheetsManageDeliveryEntryOpensTheDeliveryList() {
        // Frames run from the start in this test, before MyAdsListActivity is built.
        ShadowChoreographer.setPaused(false)
        val myAds = Robolectric.buildActivity(MyAdsListActivity::class.java, IntentFactory.createMyAdsIntent(app, "active"))
            .also { screens += it }.setup().get()
        await(myAds) { "Winter tyres" in it }
        // The activity must hold exactly one MyAdsListFragment, or single throws.
        val list = myAds.supportFragmentManager.fragments.filterIsInstance<MyAdsListFragment>().single()
        list.showBulkActionsSheet(true, false, false)
        var sheet: View? = null
        // Polls until the bulk sheet's dialog exists among the list fragment's child fragments and
        // shows "Manage delivery". Its decor view is kept for the click.
        StartApp.waitUntil {
            val dialog = list.childFragmentManager.fragments.filterIsInstance<BulkActionsBottomSheetFragment>().firstOrNull()?.dialog
            sheet = dialog?.window?.decorView
            sheet?.let { "Manage delivery" in StartApp.texts(it) } == true
        }
        click(sheet!!, "Manage delivery")
        // The started activity's start_route extra is "list", the route open() passes for the
        // delivery list.
        assertEquals("list", shadowOf(myAds).nextStartedActivity.getStringExtra("start_route"))
    }

    private companion object {
        /**
         * The flag that open sets when experiment is true. tearDown turns it off after every test.
         */
        const val FLAG = "OESX-3074"
    }
}
