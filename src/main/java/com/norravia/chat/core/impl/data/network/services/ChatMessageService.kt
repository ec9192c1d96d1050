package com.norravia.chat.core.impl.data.network.services

import com.norravia.chat.core.impl.data.network.model.ChatResponse
import com.norravia.chat.core.impl.data.model.attachments.ChatAttachment
import json.JsonCodec
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * The chat's REST service: conversation pages and the conversation state changes, on
 * [baseUrl] + "api/v1/chat/" (the paths are not given by the code). A response other than 2xx
 * throws retrofit's HttpException, which ChatErrorParser reads.
 */
class ChatMessageService(private val client: OkHttpClient, baseUrl: String) {

    private val root = baseUrl.trimEnd('/') + "/api/v1/chat/"

    /** A page of conversations matching [params] (filters and limit), with the link to the next page. */
    internal suspend fun <T> getConversations(serializer: KSerializer<T>, params: Map<String, String>): ChatResponse<List<T>> {
        val url = (root + "conversations").toHttpUrl().newBuilder()
            .apply { params.forEach { (key, value) -> addQueryParameter(key, value) } }
            .build()
        return call(Request.Builder().url(url).build(), ChatResponse.serializer(ListSerializer(serializer)))
    }

    /** The conversation [id] with its messages. */
    internal suspend fun <T> getConversation(serializer: KSerializer<T>, id: String): T =
        call(Request.Builder().url(root + "conversations/$id").build(), ChatResponse.serializer(serializer)).data

    /** The page of conversations at [link], the next-page link of an earlier page. */
    internal suspend fun <T> getConversationsByAdId(serializer: KSerializer<T>, link: String): ChatResponse<List<T>> =
        call(Request.Builder().url(root.toHttpUrl().resolve(link)!!).build(), ChatResponse.serializer(ListSerializer(serializer)))

    /** The counts of conversations with unread messages, in all and by tab with read ones (field names chosen). */
    suspend fun getCounters(): Counters = call(Request.Builder().url(root + "counters").build(), Counters.serializer())

    @kotlinx.serialization.Serializable
    class Counters(
        val unread: Int = 0,
        @kotlinx.serialization.SerialName("buying_read") val buyingRead: Int = 0,
        @kotlinx.serialization.SerialName("buying_unread") val buyingUnread: Int = 0,
        @kotlinx.serialization.SerialName("selling_read") val sellingRead: Int = 0,
        @kotlinx.serialization.SerialName("selling_unread") val sellingUnread: Int = 0,
    )

    /**
     * Opens a conversation about [adId] with its first message; [attachments] are ChatAttachment
     * values or file ids. Answers the message as the service stored it.
     */
    suspend fun <T> sendFirstMessage(
        serializer: KSerializer<T>,
        adId: Long,
        messageId: String,
        text: String,
        attachments: List<Any>?,
    ): T = send(root + "conversations", serializer, messageBody(messageId, text, attachments, "ad_id" to JsonPrimitive(adId)))

    /** Answers in [conversationId], as [ownerId] when an owner answers. */
    suspend fun <T> sendAnswerMessage(
        serializer: KSerializer<T>,
        ownerId: String,
        conversationId: Long,
        messageId: String,
        text: String,
        attachments: List<Any>?,
    ): T = send(root + "conversations/$conversationId/messages", serializer, messageBody(messageId, text, attachments, "owner_id" to JsonPrimitive(ownerId)))

    /** Answers in [conversationId] as the signed-in user. */
    suspend fun <T> sendMessage(
        serializer: KSerializer<T>,
        conversationId: String,
        messageId: String,
        text: String,
        attachments: List<Any>?,
    ): T = send(root + "conversations/$conversationId/messages", serializer, messageBody(messageId, text, attachments))

    /** Uploads a message attachment; answers the id the service stored it under. */
    suspend fun uploadFile(body: RequestBody): UploadedFile =
        call(Request.Builder().url(root + "files").post(body).build(), ChatResponse.serializer(UploadedFile.serializer())).data

    @kotlinx.serialization.Serializable
    class UploadedFile(@kotlinx.serialization.SerialName("file_id") val apolloFilename: String)

    suspend fun blockConversationRespondent(conversationId: String) = post(conversationId, "block")

    suspend fun unblockConversationRespondent(conversationId: String) = post(conversationId, "unblock")

    private fun messageBody(messageId: String, text: String, attachments: List<Any>?, vararg extra: Pair<String, JsonElement>) = JsonObject(
        mapOf(
            "message_id" to JsonPrimitive(messageId),
            "text" to JsonPrimitive(text),
            "attachments" to JsonArray(attachments.orEmpty().map {
                if (it is ChatAttachment) JsonCodec.json.encodeToJsonElement(ChatAttachment.serializer(), it) else JsonPrimitive(it.toString())
            }),
            *extra,
        )
    )

    private suspend fun <T> send(url: String, serializer: KSerializer<T>, body: JsonObject): T {
        val request = Request.Builder().url(url).post(body.toString().toRequestBody("application/json".toMediaType())).build()
        return call(request, ChatResponse.serializer(serializer)).data
    }

    suspend fun archive(conversationId: String) = post(conversationId, "archive")

    suspend fun unarchive(conversationId: String) = post(conversationId, "unarchive")

    suspend fun mute(conversationId: String) = post(conversationId, "mute")

    suspend fun unmute(conversationId: String) = post(conversationId, "unmute")

    suspend fun markAsRead(conversationId: String) = post(conversationId, "read")

    /** Tells [respondentId] that the user started typing in the conversation. */
    suspend fun startTyping(respondentId: String, conversationId: String) = typing(respondentId, conversationId, "start")

    /** Tells [respondentId] that the user stopped typing in the conversation. */
    suspend fun stopTyping(respondentId: String, conversationId: String) = typing(respondentId, conversationId, "stop")

    private suspend fun typing(respondentId: String, conversationId: String, state: String) {
        val body = JsonObject(mapOf("respondent_id" to JsonPrimitive(respondentId), "state" to JsonPrimitive(state)))
        val request = Request.Builder().url(root + "conversations/$conversationId/typing")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        call<Unit>(request, null)
    }

    suspend fun remove(conversationId: String) {
        call<Unit>(Request.Builder().url(root + "conversations/$conversationId").delete().build(), null)
    }

    private suspend fun post(conversationId: String, action: String) {
        val request = Request.Builder().url(root + "conversations/$conversationId/$action").post(ByteArray(0).toRequestBody()).build()
        call<Unit>(request, null)
    }

    private suspend fun <R> call(request: Request, serializer: KSerializer<R>?): R = withContext(Dispatchers.IO) {
        client.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                throw HttpException(Response.error<Any>(body.toResponseBody(), response))
            }
            @Suppress("UNCHECKED_CAST")
            if (serializer == null) Unit as R else JsonCodec.json.decodeFromString(serializer, body)
        }
    }
}
