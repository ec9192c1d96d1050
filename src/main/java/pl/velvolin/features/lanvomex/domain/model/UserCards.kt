/*
 * Groups a user's buyer and seller cards. hasCards is true when either list is non-empty.
 */
package pl.velvolin.features.lanvomex.domain.model

data class UserCards(
    val buyerCards: List<CardModel>,
    val sellerCards: List<CardModel>
) {
    fun hasCards(): Boolean {
        return buyerCards.isNotEmpty() || sellerCards.isNotEmpty()
    }
}
