/*
 * Drives the bottom-navigation main screen under Robolectric. Each test builds it from the main
 * intent, polls the texts, content descriptions and semantics nodes of its Compose roots, and
 * clicks through semantics OnClick actions rather than touch. The first test walks one activity
 * through the home feed, a favourites intent and the post-ad item in order, so each step's
 * assertions rely on the state the one before left. Shared static stub-server state and signed-in
 * credentials are set before a screen is built, and the bell test clears its credentials again at
 * the end.
 */
package pl.velvolin.activities

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.withOlxTheme
import kotlin.math.abs
import app.StartApp
import app.navigation.IntentFactory
import com.norravia.homefeed.HomeFeedFragment
import com.norravia.navigation.compose.NavigationItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import stubserver.StubServer
import stubserver.StubServerListings
import stubserver.StubServerNotificationHub
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import com.syletia.comms.notificationhub.ui.NotificationHubActivity

/*
 * The main screen opens on the home tab's feed, which lists the server's ads; the favourites intent switches tabs; the
 * post-ad item opens posting instead of a tab.
 */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp") // tall enough for the feed's sections and the first recommended ads together
class BottomNavigationActivityTest {

    /** Runs what closing the screen left on the main looper, where Compose's one dispatcher waits for it (see NotificationHubActivityTest). */
    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun mainIntentOpensHomeFeedAndTabIntentsSwitchTabs() {
        StubServer.start()
        // Both shared lists are cleared before one id is added to each, because other tests in
        // this JVM may have left ids in them; the expected titles below include the observed and
        // last-viewed sections.
        StubServerListings.observedIds.apply { clear(); add("1004") }
        StubServerListings.lastSeenIds.apply { clear(); add("1003") }
        val context = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(context)).setup()
        val activity = controller.get()
        // Runs the posted main-looper work so the first tab selection and fragment transactions
        // are finished before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(NavigationItem.Home, activity.bottomNavigationViewModel.selectedItemState.value)
        // The home graph's host is shown, at its start destination.
        val host = activity.supportFragmentManager.primaryNavigationFragment!!
        // The tag joins a fixed prefix with the home graph's xml resource id, so the check ties
        // the shown host to that particular graph.
        assertEquals("bottomNavigation#${com.fixeads.olxportugal.R.xml.home}", host.tag)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is HomeFeedFragment)
        // HomeFeedScreen, its top bar's search hint, the observed and last viewed ads' sections over the recommended ads the server gives.
        val titles = listOf(com.fixeads.olxportugal.R.string.search_bar_hint, com.fixeads.olxportugal.R.string.observed, com.fixeads.olxportugal.R.string.last_viewed_ads).map(context::getString) +
            "Recommended" + StubServerListings.ads.map { it.title }.take(2)
        var texts = emptyList<String>()
        // Every Compose root is measured and laid out on each poll before texts are collected, so
        // content composed since the last frame is counted; the poll stops once all expected
        // titles are present.
        StartApp.waitUntil { StartApp.roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }; texts = StartApp.texts(activity.window.decorView); texts.containsAll(titles) }
        // The wait's result is ignored above, so this assertion fails a timed-out wait and prints
        // the last texts collected.
        assertTrue("texts on screen: $texts", texts.containsAll(titles))
        // The top bar's notification hub icon.
        val described = StartApp.roots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // The bell has no text, so it is found by its content description among the unmerged
        // semantics nodes of every root.
        assertTrue("$described", context.getString(com.syletia.comms.notificationhub.NotificationHubStrings.notification_hub_icon_content_description) in described)
        // The bottom bar is drawn: laid out, its items labelled and with icons, in a colour readable on its background.
        val bar = activity.findViewById<View>(bottomnavigation.IdRes.bottom_navigation)
        // isShown needs the bar and all its ancestors to be visible; a positive height shows it
        // was laid out.
        assertTrue("bar ${bar.width}x${bar.height}", bar.isShown && bar.height > 0)
        val labels = NavigationItem.entries.map { context.getString(it.titleRes) }
        assertTrue(StartApp.texts(bar).containsAll(labels))
        val icons = StartApp.roots(bar).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // Each item's title must appear both as label text and as a content description, which
        // ties every icon to its item.
        assertTrue("icons: $icons", icons.containsAll(labels))
        var colours = emptyList<Color>()
        // The 1x1 view exists only to read the theme's navigation-bar text and background tokens
        // inside withOlxTheme; they reach colours once the looper idles on the next line.
        ComposeView(activity).also { activity.addContentView(it, ViewGroup.LayoutParams(1, 1)) }.withOlxTheme {
            colours = listOf(getTokens().texts().navigationBar(), getTokens().backgrounds().navigationBar())
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Luminance runs from 0 to 1. For example, dark text at 0.05 on white at 1.0 differs by
        // 0.95 and passes, while greys at 0.3 and 0.5 differ by 0.2 and fail.
        assertTrue("bar content on background: $colours", abs(colours[0].luminance() - colours[1].luminance()) > 0.4f)

        // The new intent reaches the running activity; the selection is checked before idling, and
        // the host swap only after it.
        controller.newIntent(IntentFactory.createFavoriteAdsIntent(context))
        assertEquals(NavigationItem.Favorites, activity.bottomNavigationViewModel.selectedItemState.value)
        shadowOf(Looper.getMainLooper()).idle()
        // The favourites graph's host is the one shown.
        assertEquals("bottomNavigation#${com.fixeads.olxportugal.R.xml.favorite}", activity.supportFragmentManager.primaryNavigationFragment?.tag)

        activity.bottomNavigationViewModel.onNavigationItemClicked(NavigationItem.PostAd)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(IntentFactory.createPostAdIntent(activity).action, shadowOf(activity).nextStartedActivity.action)
        // The post-ad item starts posting (matched by the factory intent's action) and leaves
        // Favorites selected, so it never acts as a tab.
        assertEquals(NavigationItem.Favorites, activity.bottomNavigationViewModel.selectedItemState.value)
    }

    /** Signed out, the main screen stays on the home feed: nothing opens the login screen by itself. */
    @Test
    fun signedOutMainScreenOpensNoLogin() {
        val context = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(context)).setup()
        val activity = controller.get()
        StartApp.waitUntil { StartApp.texts(activity.window.decorView).contains(StubServerListings.ads.first().title) }
        // Advances the looper's clock five seconds so that delayed work, such as a deferred login
        // start, runs before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Drains the intents started from the application, then those started from the activity,
        // until both return null.
        val started = generateSequence { shadowOf(context).nextStartedActivity ?: shadowOf(activity).nextStartedActivity }.map { it.action }.toList()
        assertTrue("started: $started", "com.norravia.ciam.login.open" !in started && !activity.isFinishing)
        controller.pause().stop().destroy()
    }

    /** The selected tab's bold label shows in full, not cut ("Favourite"). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the text is measured with the font, as on a device
    fun selectedTabLabelShowsInFull() {
        val context = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(context)).setup()
        val activity = controller.get()
        val bar = activity.findViewById<View>(bottomnavigation.IdRes.bottom_navigation)
        val title = context.getString(NavigationItem.Favorites.titleRes)
        fun label() = StartApp.nodes(bar).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title } }
        StartApp.waitUntil { StartApp.texts(bar).contains(title) }
        // Climbs from the label's node to its first ancestor with a click action, which is the tab
        // item itself.
        generateSequence(label()) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(StartApp.waitUntil { activity.bottomNavigationViewModel.selectedItemState.value == NavigationItem.Favorites })
        // A second of looper time lets the label recompose in its selected style before it is
        // measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        StartApp.roots(bar).forEach { it.measureAndLayoutForTest() }
        val layouts = mutableListOf<TextLayoutResult>()
        // The action fills the list with the label's current text layout.
        label().config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        // The maximum intrinsic width is what the text needs on one unbroken line. For example, a
        // label needing 70 px but laid out at 64 px is cut or wrapped, and the test fails.
        assertTrue("label ${layouts[0].size} of ${layouts[0].multiParagraph.intrinsics.maxIntrinsicWidth} in bar ${bar.width}", layouts[0].size.width >= layouts[0].multiParagraph.intrinsics.maxIntrinsicWidth)
        controller.pause().stop().destroy()
    }

    /** Signed in, the home screen's bell shows the stand-in's unread count; once the bell has opened the hub, none. */
    @Test
    fun bellShowsTheUnreadCountUntilTheHubIsOpened() {
        StubServer.start()
        // Only n1 is marked read, and the badge is then expected to count the remaining unread
        // entries as 2.
        StubServerNotificationHub.notifications.forEach { it.read = it.id == "n1" }
        val context = RuntimeEnvironment.getApplication()
        val credentials = ((context as BaseApplication).generatedComponent() as AppComponent).credentialsManager()
        credentials.saveSignedIn("bell")
        val controller = Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(context)).setup()
        val activity = controller.get()
        fun badge() = StartApp.nodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "NotificationHubIconCounterBadge" }
        // Collects the texts in the badge's subtree, or an empty list while the badge is absent.
        fun count() = badge()?.let { nodes(it) }.orEmpty().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        StartApp.waitUntil { count() == listOf("2") }
        assertEquals(listOf("2"), count())
        val description = context.getString(com.syletia.comms.notificationhub.NotificationHubStrings.notification_hub_icon_content_description)
        val bell = StartApp.nodes(activity.window.decorView).first { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        generateSequence(bell) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        // Opening the hub is expected to clear the unread count, which removes the badge entirely.
        StartApp.waitUntil { badge() == null }
        assertEquals(null, badge())
        assertEquals(NotificationHubActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        // Clears the stored credentials so later tests in this JVM start signed out.
        credentials.clearCredentials()
        controller.pause().stop().destroy()
    }

    /**
     * Flattens a semantics subtree in preorder: each node comes before its children, depth-first.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
