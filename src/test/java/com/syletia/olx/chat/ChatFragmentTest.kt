/*
 * Starts the main screen with the messages intent for a signed-in user and polls the Compose tree
 * until the tab title, two contact names and an ad title from the stub server appear. It then
 * checks that the tab fragment is ChatFragment, clicks one conversation, and checks the activity
 * that starts and its conversation id. Credentials are cleared and the looper idled after each
 * test so the sign-in does not reach other tests.
 */
package com.syletia.olx.chat

import android.os.Looper
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
import com.norravia.chat.conversation.ChatConversationActivity
import com.norravia.useraccounts.profile.ComposeNodes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.activities.BottomNavigationActivity
import stubserver.StubServer

/** The chat tab's conversation list from the app's start: IntentFactory's messages intent opens the main screen's chat tab, ChatFragment, on ChatViewProvider's list. */
@RunWith(RobolectricTestRunner::class)
class ChatFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun settle() {
        component.credentialsManager().clearCredentials()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun messagesTabListsTheServersConversationsAndOpensOne() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("chat") // the messages tab is for the signed-in
        // use tears the controller down when the block ends, whether the assertions pass or fail.
        Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMessagesIntent(app)).setup().use { controller ->
            ComposeNodes.await("the messages tab") { ComposeNodes.texts().containsAll(listOf("Messages", "Marta", "Rui", "Oak dining table")) }
            // The tab sits two fragment managers deep: the activity's primary navigation fragment
            // holds the tabs in its child manager.
            val tab = controller.get().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment
            assertEquals(ChatFragment::class.java, tab?.javaClass)

            ComposeNodes.click("Rui")
            // The conversation is started for a result, so it is read from the started-for-result
            // intents.
            val opened = shadowOf(controller.get()).nextStartedActivityForResult.intent
            assertEquals(ChatConversationActivity::class.java.name, opened.component?.className)
            // The test expects conversation id 101 for the row labelled Rui.
            assertEquals("101", opened.getStringExtra("conversation_id"))
        }
    }
}
