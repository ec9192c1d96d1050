/*
 * Pairs a location type string with the property's address details.
 */
package ad.preferences

data class PropertyLocation(
    val type: String,
    val propertyAddress: PropertyAddress
)
