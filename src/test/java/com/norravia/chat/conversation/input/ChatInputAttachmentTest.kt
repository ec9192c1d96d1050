/*
 * Drives ChatInputViewModel the way the screen's picker does. A PNG written to external storage is
 * passed in as a FileProvider uri, uploaded to the stub server, then sent with an answer or with a
 * first message for an ad. inputWithPicture does the shared start: it starts the server, signs in,
 * builds the view model with its params, adds the picture and waits for an upload id whose stored
 * content matches the file. tearDown restores 101's messages and drops any conversation opened for
 * ad 1077.
 */
package com.norravia.chat.conversation.input

import android.os.Environment
import android.os.Looper
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.content.FileProvider
import androidx.lifecycle.SavedStateHandle
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import chat.ChatInputComponent
import com.norravia.chat.conversation.ChatConversationViewModel
import com.norravia.chat.exposed.utility.ChatConversationContract
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.StubServerChatConversations
import stubserver.StubServerChatAttachments

/** A picture added to the chat input (as the screen's picker does) is uploaded, sent with an answer or a first message and shown back. */
@RunWith(RobolectricTestRunner::class)
class ChatInputAttachmentTest {

    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication
    private val component get() = app.generatedComponent() as AppComponent
    private val conversation get() = StubServerChatConversations.conversations.single { it.id == "101" }
    /**
     * Taken when the instance is built, before any test sends, so tearDown can restore 101's
     * seeded messages.
     */
    private val seeded = conversation.messages.toList()
    private val scope = MainScope()

    @After
    fun tearDown() {
        scope.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        conversation.messages.clear()
        conversation.messages.addAll(seeded)
        // Removes the conversation that the first-message test opens for ad 1077.
        StubServerChatConversations.conversations.removeIf { it.adId == "1077" }
    }

    private fun inputWithPicture(params: ChatInputComponent.ChatInputParams): ChatInputViewModel {
        StubServer.start()
        component.credentialsManager().saveSignedIn("me")
        // Plain text is enough as content, because the upload is checked by its content and not by
        // its format.
        val picture = File(Environment.getExternalStorageDirectory(), "DCIM/table.png").apply { parentFile!!.mkdirs(); writeText("PNG table") }
        // FileProvider keeps the roots it read in an earlier test's sandbox (its static cache): read them anew
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // An empty saved-state handle: the input gets its target from setParams and not from
        // navigation arguments.
        val viewModels = AppComponent.ViewModelScope(component, SavedStateHandle()).viewModels()
        val input = viewModels[ChatInputViewModel::class.java]!!() as ChatInputViewModel
        input.setParams(params)

        // A content uri under the provider's authority, as a picker hands over, rather than a file
        // path.
        input.addAttachments(arrayOf(FileProvider.getUriForFile(app, "com.fixeads.olxportugal.provider", picture)))
        // Waits until the single attachment has an upload id.
        StartApp.waitUntil { input.attachments.singleOrNull()?.apolloId != null }
        // The server's file map is keyed by that id, and the pair's second part holds the uploaded
        // content.
        assertEquals("PNG table", StubServerChatAttachments.files[input.attachments.single().apolloId!!]?.second)
        return input
    }

    @Test
    fun aSentPictureReachesTheServerAndShowsInTheConversation() {
        val input = inputWithPicture(ChatInputComponent.ChatInputParams(conversationId = "101"))
        input.setMessageInput(TextFieldValue("The table from the side."))
        input.sendMessage()

        // 101 is seeded with two messages, so a third means the answer arrived.
        StartApp.waitUntil { conversation.messages.size == 3 }
        val sent = conversation.messages.first()
        // The server keeps newest first; each attachment is a pair whose first part is the file
        // name.
        assertEquals("The table from the side." to listOf("table.png"), sent.text to sent.attachments.map { it.first })
        // The attachments are cleared only after the send, so this is awaited as well.
        assertTrue("the input is cleared once sent", StartApp.waitUntil { input.attachments.isEmpty() })

        val args = mapOf("conversation_id" to "101", "source" to ChatConversationContract.Source.MyConversations)
        // A separate conversation view model reads 101 back; it lists oldest first, so the picture
        // belongs on its last message.
        val shown = AppComponent.ViewModelScope(component, SavedStateHandle(args)).viewModels()[ChatConversationViewModel::class.java]!!() as ChatConversationViewModel
        scope.launch { shown.messages.collect {} }
        StartApp.waitUntil { shown.messages.value?.size == 3 }
        assertEquals(listOf("table.png"), shown.messages.value!!.last().attachments?.map { it.name })
    }

    @Test
    fun aFailedUploadIsRetriedWhenItsTileIsClicked() {
        val input = inputWithPicture(ChatInputComponent.ChatInputParams(conversationId = "101"))
        val first = input.attachments.single().apolloId
        // Mimics a refused upload in place: the error is set and the upload id is dropped.
        input.attachments[0] = input.attachments[0].copy(error = true, apolloId = null) // as a refused upload leaves it
        // Opening a failed tile starts its upload again.
        input.openAttachment(app, input.attachments[0])
        StartApp.waitUntil { input.attachments.single().apolloId != null }
        val retried = input.attachments.single()
        // The retry is a new upload: a fresh id, no error, and the same file content stored.
        assertTrue(!retried.error && retried.apolloId != first && StubServerChatAttachments.files[retried.apolloId]?.second == "PNG table")
    }

    @Test
    fun aFirstMessageOpensAConversationThatKeepsItsPicture() {
        // Only an ad id and no conversation id, so sending has to create the conversation.
        val input = inputWithPicture(ChatInputComponent.ChatInputParams(adId = "1077"))
        input.setMessageInput(TextFieldValue("Is it oak?"))
        input.sendMessage()

        StartApp.waitUntil { StubServerChatConversations.conversations.any { it.adId == "1077" } }
        // single(): the new conversation holds only the first message.
        val sent = StubServerChatConversations.conversations.first { it.adId == "1077" }.messages.single()
        assertEquals("Is it oak?" to listOf("table.png"), sent.text to sent.attachments.map { it.first })
    }
}
