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
import stubserver.StubServerPart09
import stubserver.StubServerPart09P09e

/** Job 23: a picture added to the conversation's input (as the screen's picker does) is uploaded, sent with the answer and shown back. */
@RunWith(RobolectricTestRunner::class)
class ChatInputAttachmentTest {

    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication
    private val component get() = app.generatedComponent() as AppComponent
    private val conversation get() = StubServerPart09.conversations.single { it.id == "101" }
    private val seeded = conversation.messages.toList()
    private val scope = MainScope()

    @After
    fun tearDown() {
        scope.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        conversation.messages.clear()
        conversation.messages.addAll(seeded)
    }

    @Test
    fun aSentPictureReachesTheServerAndShowsInTheConversation() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("me")
        val picture = File(Environment.getExternalStorageDirectory(), "DCIM/table.png").apply { parentFile!!.mkdirs(); writeText("PNG table") }
        // FileProvider keeps the roots it read in an earlier test's sandbox (its static cache): read them anew
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val viewModels = AppComponent.ViewModelScope(component, SavedStateHandle()).viewModels()
        val input = viewModels[ChatInputViewModel::class.java]!!() as ChatInputViewModel
        input.setParams(ChatInputComponent.ChatInputParams(conversationId = "101"))

        input.addAttachments(arrayOf(FileProvider.getUriForFile(app, "com.fixeads.olxportugal.provider", picture)))
        StartApp.waitUntil { input.attachments.singleOrNull()?.apolloId != null }
        val fileId = input.attachments.single().apolloId!!
        assertEquals("PNG table", StubServerPart09P09e.files[fileId]?.second)
        input.setMessageInput(TextFieldValue("The table from the side."))
        input.sendMessage()

        StartApp.waitUntil { conversation.messages.size == 3 }
        val sent = conversation.messages.first()
        assertEquals("The table from the side." to listOf("table.png"), sent.text to sent.attachments.map { it.first })
        assertTrue("the input is cleared once sent", StartApp.waitUntil { input.attachments.isEmpty() })

        val args = mapOf("conversation_id" to "101", "source" to ChatConversationContract.Source.MyConversations)
        val shown = AppComponent.ViewModelScope(component, SavedStateHandle(args)).viewModels()[ChatConversationViewModel::class.java]!!() as ChatConversationViewModel
        scope.launch { shown.messages.collect {} }
        StartApp.waitUntil { shown.messages.value?.size == 3 }
        assertEquals(listOf("table.png"), shown.messages.value!!.last().attachments?.map { it.name })
    }
}
