/*
 * Checks three rules of the search parameter code on plain objects, with no Android runtime.
 * CurrencyParameterState falls back to the definitions' default currency until one is picked.
 * ParameterMapUtils.toHashMap turns a field map into request parameters.
 * ParamFieldsControllerHelper keeps one controller per destination, each starting from the fields
 * its lambda supplies.
 */
package com.norravia.common.parameter

import com.norravia.common.parameter.model.Currency
import com.norravia.common.parameter.model.ParametersDefinitionsModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SearchParameterRulesTest {

    @Test
    fun `the market's default currency is chosen until the user selects another`() {
        val state = CurrencyParameterState()
        // Before any definitions are set there is no default to find.
        assertNull(state.findDefaultCurrency())

        state.setDefinitions(
            ParametersDefinitionsModel(currencies = listOf(Currency("EUR"), Currency("PLN", isDefault = true)))
        )
        // With no explicit choice, the currency flagged isDefault is selected even though it is
        // listed second.
        assertEquals("PLN", state.selectedCurrency()?.id)

        state.selectCurrency("EUR")
        assertEquals("EUR", state.selectedCurrency()?.id)
        // currencyValues keeps the definitions' order rather than moving the selection first.
        assertEquals(listOf("EUR", "PLN"), state.currencyValues.map { it.value })
    }

    @Test
    fun `request parameters leave out empty fields and all categories, and split ranges`() {
        val fields = linkedMapOf<String, ApiParameterField>(
            "query" to StringApiParameterField("query", value = "bike"),
            "city_id" to StringApiParameterField("city_id", value = ""),
            "category_id" to CategoryApiParameterField("category_id", value = "0"),
            "filter_float_price" to RangeApiParameterField("filter_float_price").apply { value = "10;50" },
        )

        // The empty city_id and the category "0" are dropped, and the range "10;50" is split at
        // the semicolon into :from and :to keys.
        assertEquals(
            mapOf("query" to "bike", "filter_float_price:from" to "10", "filter_float_price:to" to "50"),
            ParameterMapUtils.toHashMap(fields),
        )
    }

    @Test
    fun `each screen keeps its own filters, built from the default fields`() {
        // The lambda yields the default fields that a destination's new controller starts from.
        val helper = ParamFieldsControllerHelper {
            linkedMapOf<String, ApiParameterField>("query" to StringApiParameterField("query"))
        }
        helper.setCurrentDestination(1)
        helper.controller().keywordField().value = "sofa"
        helper.controller().categoryField().value = "5"

        // Destination 2 starts with an unset keyword, while destination 1's values stay reachable
        // through get(1).
        helper.setCurrentDestination(2)
        assertEquals(null, helper.controller().keywordField().value)
        assertEquals("sofa", helper.get(1).keywordField().value)
        assertEquals("5", helper.get(1).categoryField.value)
    }
}
