/*
 * Tracks validity of four address fields, each false by default.
 */
package app.propertylocation

data class PropertyLocationServicesValidator(
    val isStreetAddressValid: Boolean = false,
    val isBuildingNumberValid: Boolean = false,
    val isZipCodeValid: Boolean = false,
    val isCityDistrictValid: Boolean = false,
) {
    /**
     * True only when all four fields are valid, so a default instance is invalid.
     */
    val isValid: Boolean
        get() {
            return isStreetAddressValid &&
                isBuildingNumberValid &&
                isZipCodeValid &&
                isCityDistrictValid
        }
}
