package app.location.selection

/** One place offered by the places search while an address is typed: its two lines of text and its id. */
data class PlaceDetails(
    val primaryText: String,
    val secondaryText: String,
    val googlePlacesId: String,
)
