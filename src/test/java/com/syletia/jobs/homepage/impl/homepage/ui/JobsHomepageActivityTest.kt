/*
 * Opens the jobs homepage through IntentFactory and checks what it renders and where taps lead. It
 * covers recommended ads and a seeded history item, the search bar sitting above the location
 * field, a real touch reaching the open recent-searches list over the panel, a recent search
 * opening the listing, and two tiles opening the candidate profile on their tabs. setUp starts the
 * server and adds cook to history. tearDown destroys the activity and then clears history, resets
 * the home parameter fields and signs out, so each test starts from that state. Compose content is
 * read through the semantics nodes and texts that StartApp collects.
 */
package com.syletia.jobs.homepage.impl.homepage.ui

import android.app.Activity
import android.os.Looper
import app.StartApp
import app.navigation.IntentFactory
import org.junit.After
import androidx.viewpager2.widget.ViewPager2
import app.injection.AppComponent
import app.injection.BaseApplication
import app.auth.credentials.saveSignedIn
import app.injection.parts.credentialsManager
import app.injection.parts.historyStorage
import app.injection.parts.paramFieldsControllerHelper
import com.norravia.useraccounts.profile.ComposeNodes
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileActivity
import com.syletia.jobs.candidateprofile.impl.profile.ui.CandidateProfileAdapter.CandidateProfileTabs
import org.junit.Assert.assertEquals
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import pl.norravia.searchresult.SearchResultFragment
import pl.velvolin.activities.BottomNavigationActivity
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import java.time.Duration

/**
 * The jobs homepage, opened by IntentFactory's intent as the app opens it, shows the
 * stand-in server's recommended job ads and the user's search history as recent searches.
 */
@RunWith(RobolectricTestRunner::class)
class JobsHomepageActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private var controller: ActivityController<JobsHomepageActivity>? = null
    /**
     * A getter over the application's generated component. The history, field and credential
     * helpers are reached through it.
     */
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @Before
    fun setUp() {
        StubServer.start()
        // cook is the entry the first test expects among the texts and the list-row test taps.
        component.historyStorage().addHistoryItem("cook")
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        component.historyStorage().clear()
        // The home screen's parameter fields are looked up by the home id and reset, so a search
        // picked in one test is not carried into the next.
        component.paramFieldsControllerHelper().get(com.fixeads.olxportugal.R.id.home).reset()
        component.credentialsManager().clearCredentials()
    }

    @Test
    fun showsTheServersRecommendedAdsAndRecentSearches() {
        val intent = IntentFactory.createJobsHomepageIntent(app)
        // Resolving through the package manager checks that the app's intent reaches this
        // activity.
        assertEquals(JobsHomepageActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(JobsHomepageActivity::class.java, intent).also { controller = it }.setup().get()

        // Waits for one recommended ad, then checks the other ad and the history entry in the same
        // snapshot.
        val texts = waitFor(activity) { "Delivery driver" in it }
        assertEquals(true, "Waiter in Lisbon" in texts)
        assertEquals(true, "cook" in texts)
    }

    @Test
    fun theSearchBarTopsTheSearchArea() {
        val activity = open()
        waitFor(activity) { "Whole country" in it }
        // Returns the root-space bounds of the first node with the given test tag. first throws if
        // no node carries it.
        fun tagged(tag: String) = StartApp.nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.boundsInRoot
        // The search field sits above the location row, not under it.
        assertTrue(tagged("jobs_homepage_search_bar_section").bottom <= tagged("jobs_homepage_location_field").top)
    }

    /** The search field's open list (recent searches) lies over the location and filters panel: a tap on its row picks that search. */
    @Test
    fun theSearchFieldsListTakesTapsOverThePanel() {
        val activity = open()
        waitFor(activity) { "Whole country" in it }
        fun nodes() = StartApp.nodes(activity.window.decorView)
        fun tagged(tag: String) = nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        // Invokes the input's click action directly to open its list of recent searches.
        tagged("jobs_homepage_search_input").config[SemanticsActions.OnClick].action!!.invoke()
        // Walks the search bar section level by level. generateSequence starts with the section,
        // each step replaces a level with all its children, and an empty level ends it. The first
        // node whose Text includes cook is the row. Being a function, it reads a fresh tree on
        // each call.
        fun listRow() = generateSequence(listOf(tagged("jobs_homepage_search_bar_section"))) { it.flatMap { n -> n.children }.ifEmpty { null } }.flatten()
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "cook" } }
        assertTrue("texts: ${StartApp.texts(activity.window.decorView)}", StartApp.waitUntil { listRow() != null })
        // The touch is aimed at the centre of the row's bounds, which lies over the panel beneath.
        val at = listRow()!!.boundsInRoot.center
        // Of the Compose roots under the decor view, the touch goes to the one whose nodes include
        // the search bar section.
        val root = StartApp.roots(activity.window.decorView).map { it as android.view.View }
            .first { v -> StartApp.nodes(v).any { it.config.getOrNull(SemanticsProperties.TestTag) == "jobs_homepage_search_bar_section" } }
        // Both events share this down time. The event time adds action × 50 ms, and with
        // ACTION_DOWN being 0 and ACTION_UP being 1, the up comes 50 ms after the down at the same
        // point.
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + action * 50, action, at.x, at.y, 0))
        // The row's pick fills the field; under the panel, the tap went to the location row instead.
        assertTrue(StartApp.waitUntil { tagged("jobs_homepage_search_input").config.getOrNull(SemanticsProperties.EditableText)?.text == "cook" })
    }

    /**
     * Builds the homepage from the intent IntentFactory creates and stores its controller for
     * tearDown.
     */
    private fun open(): JobsHomepageActivity =
        Robolectric.buildActivity(JobsHomepageActivity::class.java, IntentFactory.createJobsHomepageIntent(app)).also { controller = it }.setup().get()

    /** Taps [text] on the homepage and returns the intent of the screen it starts. */
    private fun tap(activity: JobsHomepageActivity, text: String): android.content.Intent {
        // Waits for the label first, so the click finds a node.
        waitFor(activity) { text in it }
        ComposeNodes.click(text)
        var started: android.content.Intent? = null
        // nextStartedActivity is consumed on each read, so the first non-null intent must be
        // captured here inside the condition.
        StartApp.waitUntil { shadowOf(activity).nextStartedActivity.also { started = it } != null }
        return started ?: throw AssertionError("nothing opened by $text")
    }

    @Test
    fun aRecentSearchOpensTheListingWithItsQuery() {
        // bike joins cook in history. Tapping it must open a listing that shows the bike ad and
        // not the table ad.
        component.historyStorage().addHistoryItem("bike")
        val intent = tap(open(), "bike")
        // use closes the listing activity's controller when the block ends.
        Robolectric.buildActivity(BottomNavigationActivity::class.java, intent).setup().use { controller ->
            val main = controller.get()
            // The activity's primary navigation fragment is the host, and the host's own primary
            // child is the shown destination, which must be SearchResultFragment.
            val host = main.supportFragmentManager.primaryNavigationFragment!!
            val shown = StartApp.waitUntil {
                host.childFragmentManager.primaryNavigationFragment is SearchResultFragment && "City bike, 28 inch" in StartApp.texts(main.window.decorView)
            }
            assertTrue("texts: ${StartApp.texts(main.window.decorView)}", shown && "Oak dining table" !in StartApp.texts(main.window.decorView))
        }
    }

    @Test
    fun theTilesOpenTheirOwnTabs() {
        // Signed in as a candidate before the page opens. tearDown clears the credentials.
        component.credentialsManager().saveSignedIn("candidate")
        val activity = open()
        // Each tile label is paired with the tab it must select, and the label also serves as the
        // failure message below.
        for ((tile, tab) in listOf("My applications" to CandidateProfileTabs.APPLICATIONS_TAB, "Job preferences" to CandidateProfileTabs.PREFERENCES_TAB)) {
            Robolectric.buildActivity(CandidateProfileActivity::class.java, tap(activity, tile)).setup().use { profile ->
                fun pager(v: android.view.View): ViewPager2? = v as? ViewPager2 ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { pager(g.getChildAt(it)) } }
                StartApp.waitUntil { pager(profile.get().window.decorView)?.currentItem == tab.ordinal }
                assertEquals(tile, tab.ordinal, pager(profile.get().window.decorView)!!.currentItem)
            }
        }
    }

    /**
     * The result of waitUntil is ignored. The texts are read and checked once more, so a timeout
     * becomes an AssertionError listing what was shown.
     */
    private fun waitFor(activity: Activity, done: (List<String>) -> Boolean): List<String> {
        StartApp.waitUntil { done(StartApp.texts(activity.window.decorView)) }
        StartApp.texts(activity.window.decorView).let { if (done(it)) return it }
        throw AssertionError("not shown: " + StartApp.texts(activity.window.decorView))
    }
}
