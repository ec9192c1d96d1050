package com.norravia.chat.map

import android.os.Looper
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import com.norravia.chat.conversation.ChatConversationActivity
import com.norravia.chat.exposed.utility.ChatConversationContract
import com.norravia.useraccounts.profile.ComposeNodes
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import stubserver.StubServerPart05Report
import stubserver.StubServerPart09

/** Job 23: "Block user" in the conversation's actions blocks the respondent at the server. */
@RunWith(RobolectricTestRunner::class)
class BlockFromConversationTest {

    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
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
        StubServerPart05Report.blockedUsers.clear()
        StubServerPart09.conversations.forEach { it.blocked = false }
    }

    @Test
    fun blockingTheRespondentReachesTheServer() {
        val intent = ChatConversationContract.createIntent(
            RuntimeEnvironment.getApplication(),
            ChatConversationContract.ConversationNavArgs(conversationId = "101", source = ChatConversationContract.Source.MyConversations),
        )
        screen = Robolectric.buildActivity(ChatConversationActivity::class.java, intent).setup()
        ComposeNodes.await("the conversation and its actions are shown; shown: ${ComposeNodes.texts()}") {
            ComposeNodes.texts().containsAll(listOf("Hello, can I see the table this week?", "Block user"))
        }

        ComposeNodes.click("Block user")

        ComposeNodes.await("the respondent's block reaches the stand-in") { "u1" in StubServerPart05Report.blockedUsers }
    }
}
