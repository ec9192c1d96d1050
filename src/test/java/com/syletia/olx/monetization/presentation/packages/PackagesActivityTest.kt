/*
 * Drives the purchased-packages screen under Robolectric against StubServer's paid-products data.
 * One test goes through PackagesViewModel directly, and two go through the drawn activity. Each UI
 * test starts with open(), which starts the server, signs in and checks that IntentFactory's
 * intent resolves to PackagesActivity before building it. waitForTexts then polls the main looper
 * until the expected strings are on screen, and click fires the Compose OnClick action of the node
 * that carries a given text. The tests change the shared StubServerPaidProducts.packages list, so
 * reset restores it from seed after each test.
 */
package com.syletia.olx.monetization.presentation.packages

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.injection.parts.monetizationApi
import app.monetization.model.PacketAction
import com.syletia.olx.monetization.domain.usecase.GetPacketsUseCase
import app.navigation.IntentFactory
import com.syletia.olx.monetization.presentation.categories.PaidCategoriesActivity
import com.syletia.olx.monetization.presentation.variants.VariantsBottomSheetFragment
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
import org.robolectric.annotation.Config
import stubserver.StubServer
import stubserver.StubServerPaidProducts

/** The purchased packages (IntentFactory's packages intent, from the account tab and my ads). */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class PackagesActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent
    /**
     * Copied when each test instance is built, before any test body runs, so it holds the packages
     * served by default even after a test has cleared the list.
     */
    private val seed = StubServerPaidProducts.packages.toList()

    @After
    fun reset() {
        // Runs the main looper's pending tasks now, so tasks the screen queued run while the user
        // is still signed in rather than after the credentials are gone.
        shadowOf(Looper.getMainLooper()).idle()
        component.credentialsManager().clearCredentials()
        // Refills the same list object rather than replacing it, so anything already holding
        // StubServerPaidProducts.packages sees the restored entries.
        StubServerPaidProducts.packages.apply { clear(); addAll(seed) }
    }

    private fun open(): FragmentActivity {
        StubServer.start()
        component.credentialsManager().saveSignedIn("packages")
        val intent = IntentFactory.createPackagesIntent(app)
        // resolveActivity returns null for an intent the manifest does not match, so this fails
        // unless the intent factory and the manifest both point at PackagesActivity.
        assertEquals(PackagesActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        // setup() takes the activity through create, start and resume, so the screen has begun
        // loading when it is returned.
        return Robolectric.buildActivity(PackagesActivity::class.java, intent).setup().get()
    }

    /**
     * The split that the two tabs show, through the app's own use case and the stand-in server: used up
     * (no slots left) and run out (no days left) packages are expired, the rest active.
     */
    @Test
    fun usedUpAndRunOutPackagesAreExpiredTheRestActive() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("packages")
        // Builds the view model by hand from the app's monetization API, so the split is checked
        // on the UI state without drawing anything.
        val model = PackagesViewModel(GetPacketsUseCase(component.monetizationApi()))
        var state = model.uiState.value
        // Runs at most 100 rounds, each advancing the looper's clock by 50 ms and sleeping 20 ms
        // of real time for background work, until the state leaves Loading.
        for (attempt in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            state = model.uiState.value
            if (state !is PackagesViewModel.PackagesUiState.Loading) break
            Thread.sleep(20)
        }
        // Smart-casts the state; if it is still Loading, or is any state other than Success, after
        // the loop, the cast throws and the test fails.
        state as PackagesViewModel.PackagesUiState.Success
        assertEquals(listOf("Cars 10 ads", "Phones 20 ads"), state.activePackages.map { it.content.name })
        assertEquals(listOf("Homes 5 ads", "Jobs 3 ads"), state.expiredPackages.map { it.content.name })
        // "Buy again" offers the same packet; a packet no longer sold has no rebuy action.
        assertEquals(listOf(PacketAction.Rebuy("packet-cars-10", null, null, null)), state.activePackages[0].content.actions)
        assertEquals(emptyList<Any>(), state.activePackages[1].content.actions)
        // Also checks the request itself: the user's paid-products endpoint, filtered to the
        // ads_package type.
        assertTrue(StubServer.received.any { it.path.endsWith("/users/me/paid-products") && it.query["types[]"] == "ads_package" })
    }

    @Test
    fun drawnListBuysAgainTheSamePacketAndShowsCategories() {
        val activity = open()
        // All six texts must be present at once: both tab labels plus the two active packages and
        // their action buttons, so the active tab is the one shown first.
        val active = waitForTexts(activity, listOf("Active packages", "Expired packages", "Cars 10 ads", "Phones 20 ads", "Buy again", "Show categories"))
        // While the active tab is selected, the expired packages' names must be absent.
        assertTrue("texts on screen: $active", "Homes 5 ads" !in active && "Jobs 3 ads" !in active)
        click(activity, "Buy again")
        // Robolectric records started intents instead of launching them, so the recorded intent is
        // read back and resolved through the manifest here.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PaidCategoriesActivity::class.java.name, app.packageManager.resolveActivity(started, 0)?.activityInfo?.name)
        assertEquals("packet-cars-10", started.getStringExtra(PaidCategoriesActivity.PACKET_ID))
        click(activity, "Show categories")
        // The cast fails if the click showed no fragment with this tag.
        val sheet = activity.supportFragmentManager.findFragmentByTag("descriptions_dialog") as VariantsBottomSheetFragment
        val sheetTexts = StartApp.texts(sheet.requireView())
        assertTrue("sheet: $sheetTexts", sheetTexts.containsAll(listOf("Included categories", "Phones", "Tablets")))
        sheet.dismiss()
        // Switching to the expired tab must bring up both expired packages.
        click(activity, "Expired packages")
        waitForTexts(activity, listOf("Homes 5 ads", "Jobs 3 ads"))
    }

    @Test
    fun withoutPackagesItOffersToBuyOne() {
        // Empties the served packages before the activity loads; reset refills them afterwards.
        StubServerPaidProducts.packages.clear()
        val activity = open()
        waitForTexts(activity, listOf("Purchased packages", "Active packages", "Expired packages", "No active packages", "Buy a package"))
        click(activity, "Buy a package")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PaidCategoriesActivity::class.java.name, app.packageManager.resolveActivity(started, 0)?.activityInfo?.name)
        // The empty state's button starts the same PaidCategoriesActivity as Buy again, and this
        // touch-point extra tells the two entries apart.
        assertEquals("buypackage_bottom", started.getStringExtra(PaidCategoriesActivity.TOUCH_POINT_BUTTON))
    }

    /**
     * Polls up to 100 rounds of 50 ms of looper time plus 20 ms of real sleep. Each round measures
     * and lays out every Compose root so newly composed text reaches the semantics tree. It then
     * asserts and returns the last texts seen, so callers can also check what is absent.
     */
    private fun waitForTexts(activity: Activity, expected: List<String>): List<String> {
        var texts = emptyList<String>()
        for (attempt in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            StartApp.roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
            texts = StartApp.texts(activity.window.decorView)
            if (texts.containsAll(expected)) break
            Thread.sleep(20)
        }
        assertTrue("texts on screen: $texts", texts.containsAll(expected))
        return texts
    }

    private fun click(activity: Activity, text: String) {
        val roots = StartApp.roots(activity.window.decorView)
        roots.forEach { it.measureAndLayoutForTest() }
        // Searches the unmerged semantics tree of every Compose root for the first clickable node
        // that has, itself or below it, a node whose Text is exactly the single given string;
        // first throws if nothing matches.
        val node = roots.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }.first { node ->
            node.config.contains(SemanticsActions.OnClick) &&
                all(node).any { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(text) }
        }
        // Invokes the click action directly, with no touch event, then idles the looper so the
        // click's effects are done before the caller checks them.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Pre-order flattening: the node, then each child's subtree in order, so a parent comes before
     * the nodes it contains.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
