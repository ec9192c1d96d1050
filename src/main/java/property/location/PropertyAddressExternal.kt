/*
 * Holds a property's address parts, and every one of them may be null.
 */
package property.location

data class PropertyAddressExternal(
    val city: String?,
    val district: String?,
    val postalCode: String?,
    val street: String?,
    val buildingNo: String?,
    val details: String?
)
