/*
 * Covers a map link sent as a chat message. The test prepends a link to conversation "101" on
 * StubServer and opens the conversation. It finds the message's clickable node under the test tag
 * "mapView" and clicks it. It then opens ConversationMapActivity from the intent that click
 * started and presses "Navigate" to get a directions intent. Separate tests check that the
 * message's picture is a static map image fetched from the server for the link's point, and that
 * the map screen finishes when its intent has no coordinates. tearDown closes every opened screen,
 * unpauses the Choreographer and restores the conversation's messages.
 */
package com.norravia.chat.map

import android.content.Intent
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
import app.injection.parts.chatMapHelper
import app.injection.parts.credentialsManager
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.norravia.chat.conversation.ChatConversationActivity
import com.norravia.chat.exposed.utility.ChatConversationContract
import com.norravia.useraccounts.profile.ComposeNodes
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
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
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer
import stubserver.StubServerChatConversations

/** A location shared in a conversation opens on the map screen, whose button asks the maps app for directions. */
@RunWith(RobolectricTestRunner::class)
class ConversationMapActivityTest {

    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
    /**
     * This is the server's shared conversation object. Its messages are copied when the test class
     * is constructed, so tearDown can restore them after a test prepends one.
     */
    private val conversation = StubServerChatConversations.conversations.single { it.id == "101" }
    private val seededMessages = conversation.messages.toList()
    /**
     * Every opened activity controller goes here so tearDown can close it.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("me")
        // The map message's placeholder shimmers without end (the static map's image doesn't load
        // here); paused, the Choreographer gives frames only as the test moves the clock on.
        ShadowChoreographer.setPaused(true)
    }

    /** The screens are closed: the conversation's loading indicator animates endlessly. */
    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
        conversation.messages.clear()
        conversation.messages.addAll(seededMessages)
    }

    @Test
    fun aSharedLocationOpensOnTheMapAndAsksForDirections() {
        // Prepends a message from "u1" whose text is a maps link with a q parameter of
        // coordinates.
        conversation.messages.add(0, StubServerChatConversations.Message("m9", "u1", "http://maps.google.com?q=52.229700,21.012200", "2026-12-14T09:00:00Z"))
        val app = RuntimeEnvironment.getApplication()
        val intent = ChatConversationContract.createIntent(
            app,
            ChatConversationContract.ConversationNavArgs(conversationId = "101", source = ChatConversationContract.Source.MyConversations),
        )
        val chat = Robolectric.buildActivity(ChatConversationActivity::class.java, intent).also { screens += it }.setup()
        // The map has rendered once the node tagged "mapView" has a clickable node inside it.
        ComposeNodes.await("the location shows as a map; shown: ${ComposeNodes.texts()}") { clickableIn(chat.get().window.decorView, "mapView") != null }

        // Invokes the OnClick semantics action directly instead of sending a touch.
        clickableIn(chat.get().window.decorView, "mapView")!!.config[SemanticsActions.OnClick].action!!.invoke()

        // The started map activity is read from the application's shadow.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ConversationMapActivity::class.java.name, opened.component?.className)
        // The chat screen is closed and dropped from screens, so tearDown does not close it a
        // second time.
        chat.pause().stop().destroy()
        screens.remove(chat)

        // The map screen is built from the exact intent the chat screen started, so it receives
        // the same extras.
        screens += Robolectric.buildActivity(ConversationMapActivity::class.java, opened).setup()
        ComposeNodes.await("the map screen offers directions; shown: ${ComposeNodes.texts()}") { "Navigate" in ComposeNodes.texts() }
        ComposeNodes.click("Navigate")

        val directions = shadowOf(app).nextStartedActivity
        // The coordinates are rewritten for the navigation URI: 52.229700 becomes 52.2297 and
        // 21.012200 becomes 21.0122. The intent is limited to the maps app's package.
        assertEquals("google.navigation:q=52.2297,21.0122", directions.dataString)
        assertEquals("com.google.android.apps.maps", directions.`package`)
    }

    @Test
    fun aSharedLocationsPictureIsTheStaticMapOfItsPoint() {
        val app = RuntimeEnvironment.getApplication()
        // parseMapData returns a non-null result for this link, and its urlProvider builds the
        // image URL for the point.
        val map = component.chatMapHelper().parseMapData("http://maps.google.com?q=52.229700,21.012200")!!
        val request = ImageRequest.Builder(app).data(map.urlProvider(app)).build()

        // The loader starts on the main thread, which the wait turns.
        val result = GlobalScope.async(Dispatchers.IO) { app.imageLoader.execute(request) }
        // waitUntil returns once the request has completed, so getCompleted can be read without
        // throwing.
        StartApp.waitUntil { result.isCompleted }

        assertTrue("${result.getCompleted()}", result.getCompleted() is SuccessResult)
        // The static map request carries the coordinates exactly as written in the link, six
        // decimals each, unlike the navigation URI.
        assertTrue(StubServer.received.any { it.path == "/maps/api/staticmap" && it.query["center"] == "52.229700,21.012200" })
    }

    @Test
    fun aLocationWithoutCoordinatesClosesTheScreen() {
        // An intent with no extras gives the screen no coordinates, and it finishes during setup.
        val map = Robolectric.buildActivity(ConversationMapActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ConversationMapActivity::class.java))
            .also { screens += it }.setup()
        assertTrue(map.get().isFinishing)
    }

    /** The clickable node inside the node tagged [tag], if shown. */
    private fun clickableIn(root: View, tag: String): SemanticsNode? {
        // Within the tagged node, the result is that node itself if it is clickable, else its
        // first clickable descendant in depth-first order.
        fun clickable(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsActions.OnClick) != null) n else n.children.firstNotNullOfOrNull { clickable(it) }
        fun walkNodes(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) clickable(n) else n.children.firstNotNullOfOrNull { walkNodes(it) }
        // The first view, in depth-first order, that is a Compose root with a tagged, clickable
        // node gives the result. Otherwise the search continues into child views, and it returns
        // null when nothing matches.
        fun walkViews(v: View): SemanticsNode? =
            (if (v is RootForTest) walkNodes(v.semanticsOwner.unmergedRootSemanticsNode) else null)
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walkViews(g.getChildAt(it)) } }
        return walkViews(root)
    }
}
