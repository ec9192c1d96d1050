/*
 * Holds the six address strings that AddressSection shows in its input fields.
 */
package useraccounts.dac7.address

internal data class AddressSectionState(
    val country: String,
    val street: String,
    val houseNumber: String,
    val apartmentNumber: String,
    val city: String,
    val postalCode: String
)
