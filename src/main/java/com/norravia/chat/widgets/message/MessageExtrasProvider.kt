/*
 * Decodes a raw JSON extras string into a typed message extras object, and the provider object you
 * call on decides which type. Each provider object supplies its cached generated serializer to the
 * inherited parseExtras. parseExtras decodes with a lenient Json configuration and returns null
 * instead of throwing.
 */
package com.norravia.chat.widgets.message

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.serialization.OffsetDateTimeSerializer
import java.time.OffsetDateTime

sealed class MessageExtrasProvider {
    abstract fun getSerializer(): KSerializer<out MessageExtras>

    /**
     * Unknown keys are skipped, so extra fields in the JSON do not fail decoding.
     */
    val json = Json { ignoreUnknownKeys = true }

    fun parseExtras(rawExtras: String): MessageExtras? {
        // Any failure, such as malformed JSON or a missing required field like question_id, yields
        // null.
        return runCatching {
            json.decodeFromString(getSerializer(), rawExtras)
        }.getOrNull()
    }

    @Serializable
    sealed interface MessageExtras {
        /**
         * Fields with defaults may be absent from the JSON; all others are required.
         */
        @Serializable
        data class CustomSingleClosedQuestionExtras(
            val text: String,
            @SerialName("detailed_text")
            val detailedText: String? = null,
            @SerialName("visibility_privacy_note_text")
            val privacyText: String? = null,
            @SerialName("question_id")
            val questionId: String,
            val destination: String,
            val options: List<Option>,
        ) : MessageExtras {

            /**
             * value stays a raw JsonElement, so any JSON shape is accepted.
             */
            @Serializable
            data class Option(
                @SerialName("option_id") val optionId: String,
                val text: String,
                val value: JsonElement,
            )
        }

        @Serializable
        data class SystemMessageExtras(
            val text: String,
            @SerialName("initiated_at")
            @Serializable(with = OffsetDateTimeSerializer::class)
            val initiatedAt: OffsetDateTime? = null,
        ) : MessageExtras
    }

    object CustomSingleClosedQuestionExtrasProvider : MessageExtrasProvider() {
        /**
         * The serializer is fetched once per object rather than on every parse.
         */
        private val serializer = MessageExtras.CustomSingleClosedQuestionExtras.serializer()

        override fun getSerializer(): KSerializer<out MessageExtras> = serializer
    }

    object SystemMessageExtrasProvider : MessageExtrasProvider() {
        private val serializer = MessageExtras.SystemMessageExtras.serializer()

        override fun getSerializer(): KSerializer<out MessageExtras> = serializer
    }
}
