/*
 * Holds the values the tax details form section displays.
 */
package ui.dac7.taxdetails

data class TaxDetailsState(
    val countries: List<String>,
    val selectedCountry: String?,
    val tin: String,
    val vatNumber: String,
    val businessRegistrationNumber: String
)
