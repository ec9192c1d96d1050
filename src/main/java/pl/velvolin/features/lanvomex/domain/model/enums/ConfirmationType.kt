package pl.velvolin.features.lanvomex.domain.model.enums

/** How the payment provider wants a card payment confirmed: a code look-up or a 3-D Secure page. */
enum class ConfirmationType(val value: String) {
    LOOKUP("lookup"),
    THREE_DS("3ds"),
    UNKNOWN("unknown");

    companion object {
        /** Matches the provider's value without regard to case; anything else is UNKNOWN. */
        fun fromValue(value: String?): ConfirmationType =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
