/*
 * Checks the app's undelivered messages DAO. Three unsent messages are inserted: two for
 * conversation "101", out of time order, and one for "102". The test then checks oldest-first
 * reads per conversation, that an attachment list survives storage, and that deleteMessage removes
 * a message by its message id or by the row id insert returned. Deletes in one conversation leave
 * the other untouched.
 */
package com.norravia.chat.databases

import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.undeliveredMessagesDao
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Unsent messages are kept per conversation, oldest first, and dropped by their message id or row id. */
@RunWith(RobolectricTestRunner::class)
class UndeliveredMessagesDaoTest {

    private val dao get() = ((RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent).undeliveredMessagesDao()

    /**
     * Timestamps are a fixed base plus the given minutes. Only "m2" gets an attachment list;
     * takeIf gives null for every other id.
     */
    private fun message(conversation: String, id: String, minute: Long) = UndeliveredMessageModel(
        conversationId = conversation, timestamp = OffsetDateTime.parse("2026-12-14T10:00:00Z").plusMinutes(minute), text = "text $id", messageId = id,
        attachments = listOf(UndeliveredAttachment("cv.pdf", "f1", "https://files.example/f1")).takeIf { id == "m2" },
    )

    @Test
    fun keptPerConversationAndDroppedByEitherId() = runBlocking {
        // "m2" is inserted first but has the later minute, 2. The read-back order m1, m2 therefore
        // comes from the timestamps, not the insert order. Its row id is kept for the second
        // delete.
        val rowId = dao.insert(message("101", "m2", 2))
        dao.insert(message("101", "m1", 1))
        dao.insert(message("102", "m3", 3))

        assertEquals(listOf("m1", "m2"), dao.getConversationFlow("101").first().map { it.messageId })
        assertEquals("cv.pdf", dao.getMessage("101", "m2")!!.attachments!!.single().filename)

        dao.deleteMessage("101", "m1")
        // The row id is passed as a string where a message id is expected, and it still removes
        // "m2".
        dao.deleteMessage("101", rowId.toString())
        assertEquals(emptyList<String>(), dao.getConversationFlow("101").first().map { it.messageId })
        // "m2" is gone by both lookups, the flow and getMessage.
        assertNull(dao.getMessage("101", "m2"))
        assertEquals(listOf("m3"), dao.getConversationFlow("102").first().map { it.messageId })
    }
}
