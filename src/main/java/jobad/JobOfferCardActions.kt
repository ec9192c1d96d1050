package jobad

/** A job offer card's clicks (EmployerJobOffersHorizontalView): the card opens the offer, the heart saves it. */
data class JobOfferCardActions(
    val openJobAdDetails: () -> Unit,
    val addJobToFavourites: () -> Unit,
    val openCompanyLogo: () -> Unit = {},
    val openCompanyName: () -> Unit = {},
)
