package pl.velvolin.data.fields

import com.norravia.common.parameter.model.Currency
import com.syletia.olx.posting.domain.i2.ParameterDefinition
import java.util.Currency as IsoCurrency
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import pl.PriceType

/** The posting form's price and salary fields: how their values are read, written and resolved. */
class PriceSalaryFieldRulesTest {

    private fun definition(type: String) =
        ParameterDefinition("1", type, type, type, type, type, null, null, 0f, null, null, null, null, false)

    private fun price(value: String) = AddingPriceParameterField(definition("price")).apply { this.value = value }

    @Test
    fun aPriceResolvesItsTypeFromItsValue() {
        val pln = IsoCurrency.getInstance("PLN")
        assertEquals(PriceType.PriceValueType.Negotiable(pln, 100f), price("price;100;arranged;PLN").resolvePriceType(emptyList()))
        assertEquals(PriceType.PriceValueType.NonNegotiable(pln, 100f), price("price;100;;PLN").resolvePriceType(emptyList()))
        // No stored currency: the first one offered.
        val eur = IsoCurrency.getInstance("EUR")
        assertEquals(PriceType.PriceValueType.NonNegotiable(eur, 5f), price("price;5").resolvePriceType(listOf(Currency("EUR"))))
        assertEquals(PriceType.Free, price("free").resolvePriceType(emptyList()))
        // An amount that doesn't parse or an unknown currency: no price.
        assertNull(price("price;abc;;PLN").resolvePriceType(emptyList()))
        assertNull(price("price;100;;XXQ").resolvePriceType(emptyList()))
    }

    @Test
    fun aPriceWritesItsPartsBackInOrder() {
        assertEquals("price;100;arranged;PLN", price("price;100;arranged;PLN").value)
        assertEquals("PLN", price("price;100;arranged;PLN").getCurrency())
        // Emptied: a plain price without amount, and no currency part.
        assertEquals("price;;;", price("price;100;arranged;PLN").apply { value = "" }.value)
        // No currency part: written back without one, so a round trip keeps the offered fallback.
        val noCurrency = price("price;5").apply { value = value }
        assertEquals(PriceType.PriceValueType.NonNegotiable(IsoCurrency.getInstance("EUR"), 5f), noCurrency.resolvePriceType(listOf(Currency("EUR"))))
    }

    @Test
    fun aSalaryReadsAndWritesItsRangeTypeCurrencyAndArranged() {
        val salary = AddingSalaryParameterField(definition("salary")).apply { value = "1000;2000;monthly;PLN;1" }
        assertEquals("1000;2000;monthly;PLN;1", salary.value)
        assertEquals("monthly", salary.hashMapValue[AddingSalaryParameterField.KEY_TYPE])
        // Applied values are kept whole (the range field would keep only from and to).
        salary.applyValues(mapOf("from" to "1", "to" to "2", "type" to "hourly", "currency" to "EUR", "arranged" to ""))
        assertEquals("1;2;hourly;EUR;", salary.value)
        // Emptied: blank range, type and arranged; an empty currency part.
        assertEquals(";;;;", AddingSalaryParameterField(definition("salary")).apply { value = "" }.value)
        // No currency chosen: the arranged flag keeps its place through a round trip.
        val noCurrency = AddingSalaryParameterField(definition("salary"))
        noCurrency.applyValues(mapOf("from" to "1", "to" to "2", "type" to "monthly", "arranged" to "1"))
        noCurrency.value = noCurrency.value
        assertEquals("1", noCurrency.hashMapValue[AddingSalaryParameterField.KEY_ARRANGED])
    }
}
