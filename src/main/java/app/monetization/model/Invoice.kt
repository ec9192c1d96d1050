/*
 * Serializable invoice record whose snake_case JSON keys are mapped onto camelCase properties
 * through SerialName.
 */
package app.monetization.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Invoice(
    val number: String,
    @SerialName("gross_amount")
    val grossAmount: String,
    @SerialName("issue_date")
    val issueDate: String,
    @SerialName("due_date")
    val dueDate: String,
    val link: String,
    val details: Details?,
) {
    /**
     * Details may be absent from an invoice, and within it only paymentId is required.
     */
    @Serializable
    data class Details(
        @SerialName("payment_id")
        val paymentId: String,
        val label: String?,
        @SerialName("ad_id")
        val adId: String?,
        @SerialName("ad_title")
        val adTitle: String?,
    )
}
