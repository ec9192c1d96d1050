package app.jobs.offercard.dimens

import androidx.compose.ui.unit.dp

/**
 * Sizes shared by the job offer cards (written from JobOffersEmptyCard and JobOffersErrorCard, which read
 * cardHeight). The tree holds no value for it: this one fits the error card's icon, texts, spacers and button.
 */
object JobOfferCardDimensions {
    val cardHeight = 280.dp
}
