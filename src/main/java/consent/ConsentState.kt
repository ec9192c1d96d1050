package consent

/** The user's Google Consent Mode choices, each true only where it was granted. */
data class ConsentState(
    val analyticsStorage: Boolean,
    val adStorage: Boolean,
    val adUserData: Boolean,
    val adPersonalisation: Boolean,
)
