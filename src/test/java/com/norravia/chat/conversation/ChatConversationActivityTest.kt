package com.norravia.chat.conversation

import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.injection.parts.okHttpClient
import com.norravia.chat.conversation.input.ChatInputViewModel
import com.norravia.chat.exposed.utility.ChatConversationContract
import java.io.File
import com.norravia.useraccounts.profile.ComposeNodes
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import stubserver.StubServerChatConversations

/** A conversation opened as the conversations list opens it shows the stand-in's messages, and an answer typed and sent reaches it. */
@RunWith(RobolectricTestRunner::class)
class ChatConversationActivityTest {

    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
    private val seeded = StubServerChatConversations.conversations.toList()
    private val seededMessages = seeded.associate { it.id to it.messages.toList() }
    private val seededUnread = seeded.associate { it.id to it.unread }
    private var screen: ActivityController<ChatConversationActivity>? = null

    @Before
    fun setUp() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("me")
    }

    /** The screen is closed: its loading indicator's endless animation would keep Compose busy for later tests. */
    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        StubServerChatConversations.conversations.clear()
        StubServerChatConversations.conversations.addAll(seeded)
        seeded.forEach { c -> c.messages.clear(); c.messages.addAll(seededMessages.getValue(c.id)); c.unread = seededUnread.getValue(c.id) }
    }

    /** Opens the conversation as the conversations list does, through ChatConversationContract's intent. */
    private fun open(conversationId: String): ActivityController<ChatConversationActivity> {
        val intent = ChatConversationContract.createIntent(
            RuntimeEnvironment.getApplication(),
            ChatConversationContract.ConversationNavArgs(conversationId = conversationId, source = ChatConversationContract.Source.MyConversations),
        )
        val loads = { StubServer.received.count { it.method == "GET" && it.path.endsWith("/conversations/$conversationId") } }
        val before = loads()
        val controller = Robolectric.buildActivity(ChatConversationActivity::class.java, intent)
        screen = controller
        controller.setup()
        // The screen loads the conversation as it is created and again as it starts; an answer sent before the later load
        // is answered would be replaced by that load's older copy, so both are awaited, as a user reads before answering.
        ComposeNodes.await("both loads of the conversation are answered") { loads() >= before + 2 && component.okHttpClient().dispatcher.runningCallsCount() == 0 }
        return controller
    }

    @Test
    fun showsTheMessagesAndASentAnswerReachesTheServer() {
        val controller = open("101")

        ComposeNodes.await("the stand-in's messages are shown; shown: ${ComposeNodes.texts()}") {
            ComposeNodes.texts().containsAll(listOf("Hello, can I see the table this week?", "Yes, you can pick it up on Saturday."))
        }

        ComposeNodes.type(0, "Saturday at ten, then.")
        clickIn(controller.get(), "input_send_button_progress")

        ComposeNodes.await("the answer reaches the stand-in") {
            StubServerChatConversations.conversations.single { it.id == "101" }.messages.first().text == "Saturday at ten, then."
        }
        ComposeNodes.await("the answer is shown") { "Saturday at ten, then." in ComposeNodes.texts() }
    }

    @Test
    fun anAnswerTheServerRefusesShowsAsNotSent() {
        val controller = open("102")
        ComposeNodes.await("the stand-in's message is shown; shown: ${ComposeNodes.texts()}") { "Is the bike still available?" in ComposeNodes.texts() }
        val removed = StubServerChatConversations.conversations.single { it.id == "102" }
        val at = StubServerChatConversations.conversations.indexOf(removed)
        StubServerChatConversations.conversations.remove(removed)

        ComposeNodes.type(0, "Yes, it is.")
        clickIn(controller.get(), "input_send_button_progress")

        ComposeNodes.await("the answer shows as not sent; shown: ${ComposeNodes.texts()}") {
            "Yes, it is." in ComposeNodes.texts() && ComposeNodes.texts().any { it.startsWith("Not sent") }
        }
        StubServerChatConversations.conversations.add(at, removed) // later tests in this JVM open conversation 102
    }

    /** A photo sent with an answer leaves the input, so the next answer goes without it. */
    @Test
    fun aSentPhotoLeavesTheInput() {
        val controller = open("101")
        val input = ViewModelProvider(controller.get())[ChatInputViewModel::class.java]
        val picture = File(Environment.getExternalStorageDirectory(), "DCIM/side.png").apply { parentFile!!.mkdirs(); writeText("PNG side") }
        // FileProvider keeps the roots it read in an earlier test's sandbox (its static cache): read them anew
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        input.addAttachments(arrayOf(FileProvider.getUriForFile(controller.get(), "com.fixeads.olxportugal.provider", picture)))
        ComposeNodes.await("the photo is uploaded") { input.attachments.singleOrNull()?.apolloId != null }

        ComposeNodes.type(0, "The table from the side.")
        clickIn(controller.get(), "input_send_button_progress")

        // The answer is handed on with its photo as it is sent; the input is then empty.
        assertTrue("left in the input: ${input.attachments}", input.messageInput.text.isEmpty() && input.attachments.isEmpty())
    }

    /** My own bubble's text shows: the bubble is drawn in the own-message colour, not in the text's colour. */
    @Test
    fun myOwnBubbleIsNotTheColourOfItsText() {
        val controller = open("101")
        val mine = "Yes, you can pick it up on Saturday."
        ComposeNodes.await("my message is shown") { mine in ComposeNodes.texts() }
        var text: SemanticsNode? = null
        fun walkNodes(n: SemanticsNode) {
            if (n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == mine }) text = n
            n.children.forEach { walkNodes(it) }
        }
        fun walkViews(v: View) {
            if (v is RootForTest) walkNodes(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walkViews(v.getChildAt(i))
        }
        walkViews(controller.get().window.decorView)
        val layouts = mutableListOf<TextLayoutResult>()
        text!!.config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        // The bubble: the nearest layout around the text drawn with a background.
        val bubble = generateSequence<LayoutInfo>(text!!.layoutInfo) { it.parentInfo }
            .flatMap { it.getModifierInfo().map { info -> info.modifier } }
            .first { it.javaClass.simpleName == "BackgroundElement" }
        val background = Color(bubble.javaClass.getDeclaredField("color").apply { isAccessible = true }.getLong(bubble).toULong())
        assertNotEquals(layouts.single().layoutInput.style.color, background)
    }

    /** Clicks the clickable node inside the node tagged [tag]. */
    private fun clickIn(activity: ChatConversationActivity, tag: String) {
        var found: SemanticsNode? = null
        fun clickable(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsActions.OnClick) != null) n else n.children.firstNotNullOfOrNull { clickable(it) }
        fun walkNodes(n: SemanticsNode) {
            if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) found = clickable(n)
            n.children.forEach { walkNodes(it) }
        }
        fun walkViews(v: View) {
            if (v is RootForTest) walkNodes(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walkViews(v.getChildAt(i))
        }
        walkViews(activity.window.decorView)
        val onClick = found?.config?.getOrNull(SemanticsActions.OnClick) ?: throw AssertionError("nothing to click in $tag")
        onClick.action?.invoke()
    }
}
