package errors

/** An error of the delivery checkout: its code (the HTTP status's name or the payment service's code) and texts. */
data class LanvoMexError(
    val code: String,
    val title: String? = null,
    val detail: String? = null,
)
