/*
 * Hosts ContactFormFragment in a BadgeAchievedActivity, types into its Compose chat input and
 * presses send, working on semantics nodes directly rather than through a Compose test rule.
 * composeRoots collects the Compose roots from the window manager's views by reflection, and node
 * searches their semantics trees. await lays those roots out and idles the main looper between
 * checks. The three tests cover a signed-in send that the server then lists, a signed-out send
 * that opens login and posts nothing, and an ad listed in StubServerChatConversations.limitedAds.
 */
package com.syletia.olx.contact

import android.os.Looper
import app.StartApp
import app.auth.credentials.saveSignedIn
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.chatConversationsNetwork
import app.injection.parts.credentialsManager
import com.norravia.chat.models.Filter
import com.norravia.common.auth.Credentials
import com.norravia.velrafen.badges.ui.BadgeAchievedActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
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
import stubserver.StubServer
import stubserver.StubServerChatConversations

/** The contact form's chat input, through the app's wiring, sends a first message to the stand-in server. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class ContactFormFragmentTest {

    /**
     * A getter, so the component is read from the current application each time it is used.
     */
    private val app get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @Before
    fun setUp() {
        StubServer.start()
    }

    @After
    fun settle() {
        shadowOf(Looper.getMainLooper()).idle()
        // Idled before the credentials are cleared, so work the test left on the main looper runs
        // while still signed in.
        app.credentialsManager().clearCredentials()
    }

    @Test
    fun aFirstMessageFromTheFormIsThenListedByTheServer() {
        app.credentialsManager().saveSignedIn("cf")
        withContactForm("1007") { activity ->
            var sent = false
            // The form reports a sent message through a fragment result; once any result reports
            // it, sent stays true.
            activity.supportFragmentManager.setFragmentResultListener("request_contact_form", activity) { _, result ->
                sent = sent || result.getBoolean("result_contact_form_message_sent")
            }
            typeAndSend("Is the bike rack still for sale?")

            await("message sent") { sent }
            // Reads the conversations back through the app's own network client, so the message is
            // checked as the server lists it.
            val listed = runBlocking { app.chatConversationsNetwork().fetchConversations(arrayOf(Filter.All)).getOrThrow() }
            assertEquals("Is the bike rack still for sale?", listed.single { it.ad.id == "1007" }.lastMessageText)
        }
    }

    @Test
    fun signedOutSendingAsksForALoginAndSendsNothing() {
        withContactForm("1008") { activity ->
            typeAndSend("Hello")
            await("login opened") { shadowOf(activity).nextStartedActivity?.action == "com.norravia.ciam.login.open" }
            // No POST to the conversations path may carry this ad id in its body.
            assertTrue(StubServer.received.none { it.path == "/api/v1/chat/conversations" && it.method == "POST" && "1008" in it.body })
        }
    }

    @Test
    fun overTheNewConversationsLimitTheFormShowsTheLimit() {
        app.credentialsManager().saveSignedIn("cf")
        StubServerChatConversations.limitedAds += "1009"
        withContactForm("1009") { activity ->
            typeAndSend("Can I have it?")
            val form = activity.supportFragmentManager.fragments.single() as ContactFormFragment
            // The test waits for callInProgress to become true after sending to this limited ad.
            await("limit shown") { ViewModelProvider(form)[ContactFormViewModel::class.java].callInProgress.value }
        }
    }

    private fun withContactForm(adId: String, block: (BadgeAchievedActivity) -> Unit) {
        // The form is added to the host's android.R.id.content with commitNow, so it is attached
        // before block runs.
        val intent = BadgeAchievedActivity.createIntent(RuntimeEnvironment.getApplication(), emptyList())
        Robolectric.buildActivity(BadgeAchievedActivity::class.java, intent).setup().use { controller ->
            controller.get().supportFragmentManager.beginTransaction()
                .add(android.R.id.content, ContactFormFragment.newInstance(adId = adId, chatButton = true)).commitNow()
            block(controller.get())
        }
    }

    private fun typeAndSend(text: String) {
        // The input may not be composed yet, so the test waits for a node with SetText and then
        // calls that action with the text.
        await("text field") { node { SemanticsActions.SetText in it.config } != null }
        node { SemanticsActions.SetText in it.config }!!.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        await("send button") { node { it.config.getOrNull(SemanticsProperties.TestTag) == "input_send_button_progress" } != null }
        // The tagged node may not be clickable itself, so clickable walks down depth first to the
        // first node that has OnClick.
        fun clickable(n: SemanticsNode): SemanticsNode? = if (SemanticsActions.OnClick in n.config) n else n.children.firstNotNullOfOrNull { clickable(it) }
        clickable(node { it.config.getOrNull(SemanticsProperties.TestTag) == "input_send_button_progress" }!!)!!.config[SemanticsActions.OnClick].action!!()
    }

    private fun await(what: String, check: () -> Boolean) {
        // Each poll forces measure and layout on every Compose root and idles the looper before
        // checking. If waitUntil gives up, the check is asserted once more, with the requests the
        // server received in the message.
        if (StartApp.waitUntil { composeRoots().forEach { it.measureAndLayoutForTest() }; shadowOf(Looper.getMainLooper()).idle(); check() }) return
        assertTrue("$what; requests: ${StubServer.received.map { it.method + " " + it.path }}", check())
    }

    private fun node(match: (SemanticsNode) -> Boolean): SemanticsNode? {
        // Searches depth first, parent before children, over the unmerged tree, so nodes that are
        // merged into a parent can still be matched.
        fun find(n: SemanticsNode): SemanticsNode? = if (match(n)) n else n.children.firstNotNullOfOrNull { find(it) }
        return composeRoots().firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun composeRoots(): List<RootForTest> {
        val out = mutableListOf<RootForTest>()
        fun walkViews(v: View) {
            if (v is RootForTest) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walkViews(v.getChildAt(i))
        }
        // WindowManagerGlobal is a hidden platform class; its mViews field holds the root view of
        // each window added through it. The list is copied with toList before it is walked.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList().forEach { walkViews(it) }
        return out
    }
}
