/*
 * Pairs a non-null location mode string with the property's external address.
 */
package property.location

data class PropertyLocationExternal(
    val locationMode: String,
    val propertyAddressExternal: PropertyAddressExternal
)
