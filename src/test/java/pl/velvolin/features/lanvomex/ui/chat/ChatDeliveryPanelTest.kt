/*
 * Robolectric tests of the delivery button on the chat conversation screen. Each test first puts a
 * delivery offer for ad 1002 into StubServerBuyerDeliveryOffer.offers and then calls open(), which
 * starts the stub server, signs in, unblocks every conversation and builds the activity for
 * conversation 102. open() waits until that conversation's first message is on screen. tearDown
 * runs the activity down through pause, stop and destroy, advances the main looper, empties the
 * offers and clears the credentials, so the next test starts signed out with no offer.
 */
package pl.velvolin.features.lanvomex.ui.chat

import android.os.Looper
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.injection.parts.okHttpClient
import com.norravia.chat.conversation.ChatConversationActivity
import com.norravia.chat.exposed.utility.ChatConversationContract
import com.norravia.useraccounts.profile.ComposeNodes
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import stubserver.StubServerChatConversations
import stubserver.StubServerBuyerDeliveryOffer

/** The delivery checkout from the chat: a conversation about an ad sold with delivery offers "Buy with delivery", which opens the quantity picker. */
@RunWith(RobolectricTestRunner::class)
class ChatDeliveryPanelTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so every use casts the application and reads the
     * component afresh.
     */
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent
    /**
     * Stays null until open() runs, so tearDown's safe calls skip the lifecycle for a test that
     * never built the screen.
     */
    private var screen: ActivityController<ChatConversationActivity>? = null

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        // Runs 100 ms of main-looper time so that work posted while the activity is destroyed
        // finishes before the next test starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        StubServerBuyerDeliveryOffer.offers.clear()
        component.credentialsManager().clearCredentials()
    }

    /** Conversation 102 is about ad 1002. */
    private fun open() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("me")
        StubServerChatConversations.conversations.forEach { it.blocked = false } // a block from another test in this JVM hides the button
        val args = ChatConversationContract.ConversationNavArgs(conversationId = "102", source = ChatConversationContract.Source.MyConversations)
        screen = Robolectric.buildActivity(ChatConversationActivity::class.java, ChatConversationContract.createIntent(app, args)).setup()
        ComposeNodes.await("the conversation is shown") { "Is the bike still available?" in ComposeNodes.texts() }
    }

    @Test
    fun theDeliveryButtonOpensTheQuantityPicker() {
        // Stored before open() so that the offer is already in place when the screen requests it.
        StubServerBuyerDeliveryOffer.offers["1002"] = StubServerBuyerDeliveryOffer.Offer(120000, 10, listOf(1, 2))
        open()
        ComposeNodes.await("the delivery button is shown") { "Buy with delivery" in ComposeNodes.texts() }
        ComposeNodes.click("Buy with delivery")
        ComposeNodes.await("the quantity picker is shown") { "How many do you want?" in ComposeNodes.texts() }
    }

    @Test
    fun anAdWhoseDeliveryIsOffShowsNoButton() {
        StubServerBuyerDeliveryOffer.offers["1002"] = StubServerBuyerDeliveryOffer.Offer(120000, 10, listOf(1), enabled = false)
        open()
        ComposeNodes.await("the delivery offer is answered") {
            // The wait ends only once the server has logged the request for ad 1002's buyer offer
            // and the OkHttp dispatcher has no call still running, so the answer has been
            // received.
            StubServer.received.any { it.path == "/payment/ad/1002/buyer" } && component.okHttpClient().dispatcher.runningCallsCount() == 0
        }
        ComposeNodes.await("the screen settles") { true }
        // The absence means something only after the offer's answer has been handled; checked
        // earlier, the button might simply not have appeared yet.
        assertFalse("Buy with delivery" in ComposeNodes.texts())
    }
}
