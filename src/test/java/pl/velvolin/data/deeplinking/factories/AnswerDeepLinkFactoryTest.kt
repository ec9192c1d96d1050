/*
 * Resolves an answer link through the app's own RedirectionMapper from the generated component,
 * runs the resulting action on a bare activity and collects every intent it started. With a
 * conversation id it starts two intents: the main screen on its messages tab and the chat
 * conversation carrying the conversation and ad ids. With empty data the singular answer target
 * falls back to the home tab, while the plural answers target opens only the messages tab.
 */
package pl.velvolin.data.deeplinking.factories

import android.app.Activity
import android.content.Intent
import app.injection.AppComponent
import app.injection.parts.redirectionMapper
import com.norravia.common.deeplink.response.DeepLinkingResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.application.TablicaApplication

/** A chat answer link opens the conversation over the messages tab; without a conversation, home. */
@RunWith(RobolectricTestRunner::class)
class AnswerDeepLinkFactoryTest {

    private val component = (RuntimeEnvironment.getApplication() as TablicaApplication).generatedComponent() as AppComponent

    private fun open(target: String, data: String): List<Intent> = runBlocking {
        val action = component.redirectionMapper().map("https://example.test/answer", DeepLinkingResponse(target, data))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        action.execute(activity)
        // generateSequence keeps calling nextStartedActivity until it returns null, so the list
        // holds every started intent in the order they were started.
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()
    }

    @Test
    fun anAnswerOpensTheConversationOverTheMessages() {
        val opened = open("myaccount:answer", """{"conversationId":"c-1","adId":"5"}""")
        assertEquals(2, opened.size)
        // Exactly one of the two intents carries a tab extra; single throws if there are none or
        // more than one.
        assertEquals("messages", opened.single { it.hasExtra("tab") }.getStringExtra("tab"))
        val conversation = opened.single { !it.hasExtra("tab") }
        assertEquals("com.norravia.chat.conversation.ChatConversationActivity", conversation.component?.className)
        assertEquals("c-1", conversation.getStringExtra("conversation_id"))
        assertEquals("5", conversation.getStringExtra("ad_id"))

        assertEquals("home", open("myaccount:answer", "{}").single().getStringExtra("tab"))
        assertEquals("messages", open("myaccount:answers", "{}").single().getStringExtra("tab"))
    }
}
