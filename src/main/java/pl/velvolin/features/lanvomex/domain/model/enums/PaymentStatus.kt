package pl.velvolin.features.lanvomex.domain.model.enums

/** The state of a card payment as the payment provider reports it. */
enum class PaymentStatus(val value: String) {
    PENDING("pending"),
    NEEDS_CONFIRMATION("needs_confirmation"),
    NEEDS_COMPLETE("needs_complete"),
    HELD("held"),
    FINISHED("finished"),
    REJECTED("rejected"),
    ERROR("error"),
    UNKNOWN("unknown");

    companion object {
        /** Matches the provider's value without regard to case; anything else is UNKNOWN. */
        fun fromValue(value: String?): PaymentStatus =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
