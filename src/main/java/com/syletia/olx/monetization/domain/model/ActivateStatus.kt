package com.syletia.olx.monetization.domain.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import monetization.mapping.parseActivateCode

/**
 * The answer to activating or extending an ad (`users/me/offers/{id}/activate/` and `extend/`), in
 * the forms the activate and extend view models read; written from them. On the wire one object
 * whose `code` (parseActivateCode's values) says which form it is; other keys chosen.
 */
@Serializable(with = ActivateStatus.Reader::class)
sealed class ActivateStatus {
    /** Done without paying (free limit, package, free category); an extension says for how many days. */
    data class Confirmation(val code: ActivateCode, val duration: Int?) : ActivateStatus()

    /** Payment required: the single-ad packet and the package packet that pay for the ad in its zone. */
    data class Packages(
        val adTitle: String,
        val categoryId: String,
        val packetId: String?,
        val packagePacketId: String?,
        val zoneId: String?,
    ) : ActivateStatus()

    /** The ad can't be activated as it is (it needs editing, or fails validation). */
    data class Invalid(val description: String) : ActivateStatus()

    data object Unknown : ActivateStatus()

    @Serializable
    private class Wire(
        val code: String,
        val title: String = "",
        @SerialName("category_id") val categoryId: String = "",
        @SerialName("packet_id") val packetId: String? = null,
        @SerialName("package_packet_id") val packagePacketId: String? = null,
        @SerialName("zone_id") val zoneId: String? = null,
        val duration: Int? = null,
        val description: String = "",
    )

    object Reader : KSerializer<ActivateStatus> {
        override val descriptor = Wire.serializer().descriptor

        override fun deserialize(decoder: Decoder): ActivateStatus {
            val wire = decoder.decodeSerializableValue(Wire.serializer())
            return when (val code = ActivateCode.parseActivateCode(wire.code)) {
                ActivateCode.ERROR_PAYMENT_REQUIRED ->
                    Packages(wire.title, wire.categoryId, wire.packetId, wire.packagePacketId, wire.zoneId)
                ActivateCode.ERROR_VALIDATION, ActivateCode.ERROR_EDIT_REQUIRED -> Invalid(wire.description)
                ActivateCode.ERROR_UNKNOWN -> Unknown
                else -> Confirmation(code, wire.duration)
            }
        }

        override fun serialize(encoder: Encoder, value: ActivateStatus) = throw UnsupportedOperationException("the app only reads it")
    }
}
