package com.norravia.myads.impl.list

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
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
import com.norravia.myads.impl.actions.deactivate.DeactivateMyAdActivity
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
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import stubserver.StubServerPart07MyAds

/** Job 29: the owner's ads list, opened as the account tab opens it (IntentFactory's my-ads intent). */
@RunWith(RobolectricTestRunner::class)
class MyAdsListActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        StubServer.start()
        StubServerPart07MyAds.reset()
    }

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        component.credentialsManager().clearCredentials()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open(type: String): MyAdsListActivity =
        Robolectric.buildActivity(MyAdsListActivity::class.java, IntentFactory.createMyAdsIntent(app, type))
            .also { screens += it }.setup().get()

    private fun texts(activity: Activity) = StartApp.texts(activity.window.decorView)

    private fun <T> waitFor(get: () -> T?): T? {
        var value: T? = null
        StartApp.waitUntil(Duration.ofMillis(100)) { get().also { value = it } != null }
        return value
    }

    /** Clicks the first clickable Compose node (a button, not a card) whose only text is [text]. */
    private fun click(activity: Activity, text: String) {
        var target: SemanticsNode? = null
        fun texts(n: SemanticsNode): List<String> =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }
        fun walkNodes(n: SemanticsNode) {
            if (target == null && n.config.getOrNull(SemanticsActions.OnClick) != null && texts(n) == listOf(text)) target = n
            n.children.forEach { walkNodes(it) }
        }
        fun walkViews(v: View) {
            if (v is RootForTest) walkNodes(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walkViews(v.getChildAt(i))
        }
        walkViews(activity.window.decorView)
        val node = target ?: throw AssertionError("nothing clickable with \"$text\" in ${texts(activity)}")
        node.config[SemanticsActions.OnClick].action?.invoke()
    }

    @Test
    @Config(qualifiers = "h2000dp") // tall enough for the four active ads
    fun activeListShowsTheUsersActiveAdsFromTheServer() {
        component.credentialsManager().saveSignedIn("myads")
        val activity = open("active")
        val shown = waitFor { texts(activity).takeIf { "Winter tyres" in it } }
            ?: throw AssertionError("ads not shown: ${texts(activity)}")
        assertTrue(shown.toString(), shown.containsAll(listOf("Road bike", "Oak desk", "Garden cleaning")))
        assertTrue(shown.toString(), "Sofa bed" !in shown && "Camera lens" !in shown)
        // A card's paid refresh names its price (the list asks for it: isFetchRefreshPrice).
        assertTrue(shown.toString(), shown.any { it.startsWith("Refresh 2") && it.endsWith(" €") })
        assertTrue(StubServer.received.any { "query GetMyAds(" in it.body && "ACTIVE" in it.body })
    }

    /** An ad's Promote opens part 08's VAS choice for that ad. */
    @Test
    fun promoteOpensTheVasChoiceForTheAd() {
        component.credentialsManager().saveSignedIn("myads")
        val activity = open("active")
        waitFor { texts(activity).takeIf { "Road bike" in it } } ?: throw AssertionError("not shown: ${texts(activity)}")

        click(activity, "Promote")
        val promote = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals("com.syletia.olx.monetization.presentation.promote.PromoteAdActivity", promote?.component?.className)
        assertEquals(101, promote!!.getIntExtra("adId", 0))
    }

    @Test
    fun signedOutUserIsSentToLogin() {
        val activity = open("active")
        assertEquals("com.norravia.ciam.login.open", shadowOf(activity).nextStartedActivity?.action)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deactivatingAnAdFinishesItOnTheServerAndTakesItOffTheList() {
        component.credentialsManager().saveSignedIn("myads")
        val activity = open("active")
        waitFor { texts(activity).takeIf { "Road bike" in it } } ?: throw AssertionError("not shown: ${texts(activity)}")

        click(activity, "Deactivate")
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
            ?: throw AssertionError("no confirmation; requests: ${StubServer.received.map { it.path }}")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val gone = waitFor { texts(activity).takeIf { "Road bike" !in it && "Oak desk" in it } }
        assertEquals("FINISHED", StubServerPart07MyAds.ads.first { it.id == 101 }.status)
        assertTrue("still listed: ${texts(activity)}", gone != null)
    }

    @Test
    fun moderatedAdShowsWhyModerationStoppedIt() {
        component.credentialsManager().saveSignedIn("myads")
        val activity = open("moderated")
        waitFor { texts(activity).takeIf { "Replica watch" in it } } ?: throw AssertionError("not shown: ${texts(activity)}")

        click(activity, "Why was this ad stopped?")
        val reason = "The ad breaks the rules on counterfeit goods."
        val sheet = waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let { StartApp.texts(it) }?.takeIf { reason in it } }
        assertTrue("sheet: ${ShadowDialog.getLatestDialog()?.window?.decorView?.let { StartApp.texts(it) }}", sheet != null)
        assertTrue(StubServer.received.any { "query ModerationReason(" in it.body })
    }

    @Test
    fun deactivateLinkFinishesTheAdAndClosesTheScreen() {
        component.credentialsManager().saveSignedIn("myads")
        val activity = Robolectric.buildActivity(
            DeactivateMyAdActivity::class.java,
            IntentFactory.createDeactivateMyAdIntent(app, "102", "Oak desk"),
        ).also { screens += it }.setup().get()
        waitFor { texts(activity).takeIf { "Oak desk" in it } } ?: throw AssertionError("not shown: ${texts(activity)}")

        click(activity, "Finish")
        waitFor { activity.takeIf { it.isFinishing } } ?: throw AssertionError("still open: ${texts(activity)}")
        assertEquals("FINISHED", StubServerPart07MyAds.ads.first { it.id == 102 }.status)
    }
}
