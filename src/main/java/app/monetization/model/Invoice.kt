package app.monetization.model

/**
 * Amounts and dates are kept as display strings, not parsed values; `details` is null when no
 * payment info exists.
 */
data class Invoice(
    val number: String,
    val grossAmount: String,
    val issueDate: String,
    val dueDate: String,
    val link: String,
    val details: Details?,
) {
    data class Details(
        val paymentId: String,
        val label: String?,
        val adId: String?,
        val adTitle: String?,
    )
}
