package formatting

/*
 * The listing cards' price label (PriceLabel in com.norravia.listing.ui): the ad's price text is
 * already formatted by the server, so it is shown as given, without surrounding blanks.
 */
fun formatPrice(priceText: String): String = priceText.trim()
