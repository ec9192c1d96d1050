package com.syletia.olx.monetization.domain.model

import java.text.DecimalFormat
import java.text.NumberFormat
import java.time.OffsetDateTime
import java.util.Currency
import java.util.Date
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** One page of the user's payments (`users/me/payments`). */
@Serializable
data class UserPayments(
    @SerialName("data")
    val payments: List<UserPayment> = emptyList(),
)

/**
 * One payment of the user: what was bought ([title], for [targetName] where it was for an ad),
 * what it cost and when. A price in "pts" was paid with wallet points.
 */
@Serializable
data class UserPayment(
    @SerialName("transaction_id")
    val transactionId: String,
    val title: String,
    @SerialName("target_name")
    val targetName: String = "",
    val price: Price,
    @SerialName("extra_info")
    val extraInfo: ExtraInfo? = null,
    @SerialName("created_at")
    @Serializable(with = IsoDateSerializer::class)
    val createdAt: Date,
    /** The ad the payment was for, if any (a tap on the payment opens it). */
    val ad: Ad? = null,
) {
    @Serializable
    data class Ad(val id: String)

    @Serializable
    data class Price(val amount: Double, val currency: String)

    @Serializable
    data class ExtraInfo(val text: String)

    /** The price as the list shows it: [free] for nothing, "12.00 [pointsShort]" for points. */
    fun formattedPrice(locale: Locale, pointsShort: String, free: String): String = when {
        price.amount == 0.0 -> free
        price.currency == "pts" -> String.format(locale, "%.2f", price.amount) + " $pointsShort"
        else -> runCatching {
            (NumberFormat.getCurrencyInstance(locale) as DecimalFormat).apply {
                currency = Currency.getInstance(price.currency)
            }.format(price.amount)
        }.getOrElse { String.format(locale, "%.2f", price.amount) + " ${price.currency}" }
    }
}

/** Reads and writes an ISO-8601 date-time with offset ("2024-05-01T10:00:00+02:00") as a [Date]. */
object IsoDateSerializer : KSerializer<Date> {
    override val descriptor = PrimitiveSerialDescriptor("IsoDate", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Date =
        Date.from(OffsetDateTime.parse(decoder.decodeString()).toInstant())

    override fun serialize(encoder: Encoder, value: Date) =
        encoder.encodeString(value.toInstant().atOffset(java.time.ZoneOffset.UTC).toString())
}
