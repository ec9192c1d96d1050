package delivery

/** An error the delivery service explains: its title, a longer description and a help page. */
data class DeliveryError(
    val title: String? = null,
    val description: String? = null,
    val learnMoreUrl: String? = null,
)
