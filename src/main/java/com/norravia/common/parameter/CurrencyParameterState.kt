package com.norravia.common.parameter

import com.norravia.common.parameter.model.Currency
import com.norravia.common.parameter.model.ParametersDefinitionsModel

/**
 * The search parameter definitions and currencies the app works with, loaded at start (from the
 * backend, else from storage or the bundled defaults) and shared by search, filters, posting and
 * price display. The selected currency is the user's choice, else the market's default.
 */
class CurrencyParameterState {

    @Volatile
    var definitionMap: Map<String, List<ParameterModel>> = emptyMap()
        private set

    @Volatile
    var currencies: List<Currency> = emptyList()
        private set

    @Volatile
    private var selectedCurrencyId: String? = null

    fun hasDefinitionMap(): Boolean = definitionMap.isNotEmpty()

    fun setDefinitions(definitions: ParametersDefinitionsModel) {
        definitionMap = definitions.parameters
        currencies = definitions.currencies
    }

    /** The market's default currency, else the first one; null when none is loaded. */
    fun findDefaultCurrency(): Currency? = currencies.firstOrNull { it.isDefault } ?: currencies.firstOrNull()

    fun selectedCurrency(): Currency? =
        currencies.firstOrNull { it.id == selectedCurrencyId } ?: findDefaultCurrency()

    fun selectCurrency(id: String?) {
        selectedCurrencyId = id
    }

    fun findCurrency(idOrCode: String?): Currency? =
        currencies.firstOrNull { it.id == idOrCode || it.code == idOrCode }

    /** The currencies as the values of a currency filter: the label shown and the id sent. */
    val currencyValues: List<ValueModel>
        get() = currencies.map { ValueModel(it.label, it.id) }

    /** Currency code to the symbol shown for it. */
    val currencyMap: Map<String, String>
        get() = currencies.associate { it.code to it.label }
}
