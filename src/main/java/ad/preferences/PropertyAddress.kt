/*
 * Holds the parts of a property's postal address; every part may be null.
 */
package ad.preferences

data class PropertyAddress(
    val city: String?,
    val district: String?,
    val postalCode: String?,
    val street: String?,
    val buildingNo: String?,
    val details: String?
)
