/*
 * Ties one set of ad preferences to the identifier of its ad.
 */
package ad.preferences

data class ServicesAdPreferences(
    val adId: String,
    val adPreferences: AdPreferences
)
