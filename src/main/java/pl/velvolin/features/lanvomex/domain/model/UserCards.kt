package pl.velvolin.features.lanvomex.domain.model

internal data class UserCards(
    val buyerCards: List<Any?>,
    val sellerCards: List<Any?>
) {
    /**
     * True when either side has at least one entry.
     */
    fun hasCards(): Boolean {
        return buyerCards.isNotEmpty() || sellerCards.isNotEmpty()
    }
}
