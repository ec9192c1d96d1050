/*
 * Launches BottomNavigationActivity with the user signed in against the StubServer and checks
 * three things: the account tab's texts, the Trash entry that opens ChatListingActivity, and the
 * employer params fetched by the app's BelneVexFlags. Screen content arrives asynchronously, so
 * each check re-lays out every Compose root and re-reads texts inside StartApp.waitUntil. The
 * @After method clears credentials and the cached profile, so one test's signed-in state does not
 * reach the next.
 */
package com.norravia.bratevo.impl.ui

import android.os.Looper
import app.auth.credentials.saveSignedIn
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.belneVexFlags
import app.injection.parts.credentialsManager
import app.injection.parts.userNameProvider
import app.injection.parts.userProfileData
import app.navigation.IntentFactory
import com.norravia.common.auth.Credentials
import com.norravia.chat.listing.ChatListingActivity
import com.norravia.navigation.compose.NavigationItem
import com.norravia.useraccounts.profile.ComposeNodes
import java.time.Duration
import kotlinx.coroutines.runBlocking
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
import pl.velvolin.activities.BottomNavigationActivity
import stubserver.StubServer
import stubserver.StubServerChatConversations
import stubserver.StubServerAccountTabCounters

/** The fourth tab: the signed-in user's account menu, with the name and ad counters the server gives. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class BrateVoTabTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each access re-reads the component from the application. The cast
     * requires the test application to be a BaseApplication.
     */
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun settle() {
        // Signing out here, clearing the profile name and then idling the main looper lets any
        // work queued by the clearing run before the next test starts.
        component.credentialsManager().clearCredentials()
        component.userNameProvider().clearProfile()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    @Config(qualifiers = "h1000dp") // tall enough for the ad counters below the wallet
    fun accountTabShowsTheSignedInUsersNameAndAdCounters() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("tab")
        val controller = Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(app)).setup()
        val activity = controller.get()
        // Switches to the BrateVo tab through the view model rather than by tapping the bottom
        // bar.
        activity.bottomNavigationViewModel.onNavigationItemClicked(NavigationItem.BrateVo)
        shadowOf(Looper.getMainLooper()).idle()
        // The primary fragment's tag is "bottomNavigation#" followed by the my_olx xml resource
        // id, which shows the account tab's fragment is the one in front.
        assertEquals("bottomNavigation#${com.fixeads.olxportugal.R.xml.my_olx}", activity.supportFragmentManager.primaryNavigationFragment?.tag)

        // The expected active count is read from the same map the server serves, so changing that
        // data does not break the assertion.
        val active = StubServerAccountTabCounters.adCounters.getValue("ACTIVE").toString()
        val expected = listOf("Hello, Ana Silva", "Wallet balance: 25.50 EUR", "Points: 120.00 pts", "Your ads", "Active", active)
        var texts = emptyList<String>()
        // Each pass forces measure and layout on every root before collecting texts, so content
        // that arrived since the last frame is laid out and readable. The loop stops once all
        // expected texts are present.
        StartApp.waitUntil { StartApp.roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }; texts = StartApp.texts(activity.window.decorView); texts.containsAll(expected) }
        assertTrue("texts on screen: $texts", texts.containsAll(expected))
        // The failure message lists every received request. The assertion needs a GraphQL request
        // whose body contains "query Counters".
        assertTrue("requests: ${StubServer.received.map { it.method + " " + it.path }}", StubServer.received.any { it.path.endsWith("/graphql") && "query Counters" in it.body })
        controller.pause().stop().destroy()
    }

    /** The menu's Trash opens the trashed conversations, under its title, with a back arrow. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun trashListsTheTrashedConversations() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("tab")
        // Marks conversation 102 archived on the shared server data. The finally block puts it
        // back because that list outlives this test.
        StubServerChatConversations.conversations.single { it.id == "102" }.archived = true
        try {
            val controller = Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(app)).setup()
            controller.get().bottomNavigationViewModel.onNavigationItemClicked(NavigationItem.BrateVo)
            StartApp.waitUntil { StartApp.roots(controller.get().window.decorView).forEach { it.measureAndLayoutForTest() }; "Trash" in ComposeNodes.texts() }
            ComposeNodes.click("Trash")
            // nextStartedActivity returns the intent the Trash click started. Building
            // ChatListingActivity from that same intent keeps its extras.
            val opened = shadowOf(controller.get()).nextStartedActivity
            assertEquals(ChatListingActivity::class.java.name, opened.component?.className)
            val trash = Robolectric.buildActivity(ChatListingActivity::class.java, opened).setup()
            var texts = emptyList<String>()
            StartApp.waitUntil { StartApp.roots(trash.get().window.decorView).forEach { it.measureAndLayoutForTest() }; texts = StartApp.texts(trash.get().window.decorView); "Marta" in texts }
            // Marta must be listed, Rui must not, and the title Trash must show.
            assertTrue("texts on screen: $texts", "Marta" in texts && "Rui" !in texts && "Trash" in texts)
            // The bar's back arrow (the screen's one button) closes the trash.
            StartApp.nodes(trash.get().window.decorView).first { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }.config[SemanticsActions.OnClick].action!!()
            // The back arrow's action must leave the trash screen finishing.
            assertTrue(trash.get().isFinishing)
            trash.pause().stop().destroy()
            controller.pause().stop().destroy()
        } finally {
            // Resets every conversation, not just 102, so the list is unarchived however the test
            // ended.
            StubServerChatConversations.conversations.forEach { it.archived = false }
        }
    }

    @Test
    fun employerParamsAreTheSignedInEmployersSegmentFetchedOnlyForEmployers() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("tab")
        // The id the login keeps for the signed-in user (the app's UserProfileData).
        component.userProfileData().setId("1")
        val flags = component.belneVexFlags()
        // For a non-posting request the fetch returns null. For a posting request it returns the
        // segment the server holds for user "1", together with the "employers" status.
        assertEquals(null, runBlocking { flags.fetchEmployerParamsIfNeeded(false) })
        assertEquals(
            mapOf("employer_segment" to StubServerAccountTabCounters.employerSegments.getValue("1"), "jobs_user_status" to "employers"),
            runBlocking { flags.fetchEmployerParamsIfNeeded(true) },
        )
    }
}
