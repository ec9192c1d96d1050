/*
 * Turns a business address into up to three display lines: street with house and flat number,
 * postcode with city, and district with region. formatAddress builds each line as a plain string,
 * then trims it and drops it if it is blank.
 */
package app.address

import com.norravia.common.core.Country
import com.norravia.common.extensions.takeIfOrEmpty
import com.norravia.useraccounts.profile.data.model.BusinessDataModel

object AddressFormatter {

    /**
     * List order is display order. With an empty postcode and city "Lyon", the middle line is "
     * Lyon", which is trimmed to "Lyon". Two empty parts give " ", which the filter drops.
     */
    fun formatAddress(address: BusinessDataModel.Address): List<String> {
        return listOf(
            formatStreetPart(address.line1, address.houseNumber, address.line2, address.country),
            joinWithSpace(address.postcode, address.city),
            formatLocality(address.district, address.region),
        )
            .map { it.trim() }
            .filter { it.isNotBlank() }
    }

    private fun formatStreetPart(street: String?, number: String?, flatNumber: String?, countryCode: String?): String {
        val separator = separatorPrefixed(flatNumber, countryCode)
        return "$street $number$separator"
    }

    /**
     * A null or blank value gives an empty string. Otherwise the separator comes first, so "12"
     * becomes "/12" outside Romania.
     */
    fun separatorPrefixed(value: String?, country: String?): String {
        return value
            ?.takeIf { it.isNotBlank() }
            ?.let { flatNumberSeparator(country) + it }
            .orEmpty()
    }

    // Romania uses ", " before the flat number, every other country "/"
    private fun flatNumberSeparator(countryCode: String?): String =
        if (countryCode?.lowercase() == Country.Romania.code) ", " else "/"

    private fun formatLocality(district: String?, region: String): String {
        val districtPart = district.orEmpty() + separatorIf {
            hasBothNonBlank(district, region)
        }
        return districtPart + region
    }

    private fun joinWithSpace(first: String?, second: String?): String = "$first $second"

    private fun hasBothNonBlank(first: String?, second: String): Boolean =
        !first.isNullOrBlank() && second.isNotBlank()

    private fun separatorIf(predicate: (String) -> Boolean): String =
        ", ".takeIfOrEmpty(predicate)
}
