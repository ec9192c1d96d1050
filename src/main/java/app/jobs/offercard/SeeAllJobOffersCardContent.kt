package app.jobs.offercard

import androidx.compose.runtime.Composable

/** The see-all card's content (SeeAllJobOffersCard): the card's content lambda, held once in SeeAllJobOffersCardSingletons. */
@Composable
internal fun SeeAllJobOffersCardContent() = SeeAllJobOffersCardSingletons.lambda1()
