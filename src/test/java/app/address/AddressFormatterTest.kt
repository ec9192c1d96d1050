/*
 * Checks the lines AddressFormatter.formatAddress returns for one fully filled business address.
 */
package app.address

import com.norravia.useraccounts.profile.data.model.BusinessDataModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** The business address lines the user profile overview shows. */
class AddressFormatterTest {

    @Test
    fun districtAndRegionAreSeparated() {
        val address = BusinessDataModel.Address(
            line1 = "Rua Augusta", houseNumber = "12", postcode = "1100-053", city = "Lisboa",
            district = "Baixa", region = "Lisboa", country = "pt",
        )
        // Street and house number join with a space, as do postcode and city, and district and
        // region are joined by a comma; the country is in none of the expected lines.
        assertEquals(listOf("Rua Augusta 12", "1100-053 Lisboa", "Baixa, Lisboa"), AddressFormatter.formatAddress(address))
    }
}
