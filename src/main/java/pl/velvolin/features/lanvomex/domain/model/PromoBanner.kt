package pl.velvolin.features.lanvomex.domain.model

/** A delivery promotion banner for one place in the purchase flow, or none. */
sealed class PromoBanner {

    object Hidden : PromoBanner()

    data class Visible(val content: Content) : PromoBanner()

    /**
     * The banner image on its background colour (a "#RRGGBB" string), the page a click opens, and
     * the promotion's legal text, which the confirmation dialog repeats.
     */
    data class Content(
        val imageUrl: String,
        val color: String,
        val link: String? = null,
        val text: String? = null,
    )
}
