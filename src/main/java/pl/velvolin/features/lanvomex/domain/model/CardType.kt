package pl.velvolin.features.lanvomex.domain.model

/** Card scheme, told from the first digits of the masked card number (CardModel.getCardType). */
enum class CardType {
    VISA,
    MASTER_CARD,
    PROSTIR,
    UNKNOWN,
}
