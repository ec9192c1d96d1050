/*
 * Builds the default, ordered set of filter fields for a search. buildFieldMap creates each field
 * through the other factory methods and puts them into a LinkedHashMap in a fixed order: query,
 * location fields, distance, category, currency, optional courier, then scope. A saved location is
 * used only when it is complete; the storage is then flagged as restored and applyLocation carries
 * its distance into a fresh distance field. Otherwise blank city, district and region fields are
 * made. Currency and scope options come from the CurrencyParameterState passed in.
 */
package com.norravia.common.parameter

import android.content.Context
import com.norravia.common.parameter.fields.ApiLocationParameters

class FilterFieldsFactory(
    private val context: Context,
    private val parametersController: CurrencyParameterState,
    private val includeCourier: Boolean,
    private val parameterDataStorage: ParameterDataStorage,
    private val includeIncreasedDistanceOptions: () -> Boolean
) {

    fun categoryField(): CategoryApiParameterField {
        // Category starts at value "0" with an empty display text.
        return CategoryApiParameterField("category_id", value = "0").apply {
            displayValue = ""
        }
    }

    fun currencyField(): ValueApiParameterField {
        return ValueApiParameterField(
            "currency",
            ParameterType.SELECT,
            context.getString(ParameterStringIds.currency),
            allowedValues = parametersController.currencyValues,
            selectedValues = listOf(parametersController.findDefaultCurrency()?.code ?: ""),
            // A field that can be hidden is not global: it goes with the category shown.
            global = parametersController.currencies.size <= 1,
        )
    }

    /**
     * A LinkedHashMap keeps insertion order, so anything iterating the result sees the fields in
     * the order of the put calls below.
     */
    fun buildFieldMap() = linkedMapOf<String, ApiParameterField>()
        .apply {
            val query = StringApiParameterField(
                "query",
                label = context.getString(ParameterStringIds.search_with_dots)
            )

            // An incomplete saved location falls through to the blank default, and
            // setLocationRestored is called only on the restored path.
            val location = parameterDataStorage.savedLocationParameters()?.takeIf { apiLocationParameters ->
                apiLocationParameters.isComplete
            }?.let { location ->
                parameterDataStorage.setLocationRestored(true)

                val distanceField = distanceField()

                return@let applyLocation(location, distanceField)
            } ?: ApiLocationParameters(
                cityField = StringApiParameterField("city_id"),
                districtField = StringApiParameterField("district_id", global = true),
                regionField = StringApiParameterField("region_id", global = true),
                distanceField = distanceField()
            )

            val category = categoryField()
            val currency = currencyField()
            val scope = scopeField()

            put("query", query)
            // Null location fields are skipped, so a restored location may add fewer keys than the
            // default one.
            location.cityField?.let { put("city_id", it) }
            location.districtField?.let { put("district_id", it) }
            location.regionField?.let { put("region_id", it) }
            location.distanceField?.let { put("distance", it) }
            put("category_id", category)
            put("currency", currency)
            if (includeCourier) {
                put(
                    "courier", StringApiParameterField(
                        "courier",
                        label = context.getString(ParameterStringIds.ad_filter_delivery_title),
                        global = true
                    )
                )
            }
            put("scope", scope)
        }

    fun distanceField() = ValueApiParameterField(
        "distance",
        label = context.getString(ParameterStringIds.select_distance)
    ).apply {
        // Distances are in km. The callback is read on each call, so the list has nine options, or
        // eleven when the larger ones are on.
        val distances = arrayOf("0", "2", "5", "10", "15", "30", "50", "75", "100").plus(
            if (includeIncreasedDistanceOptions()) arrayOf("150", "200") else emptyArray()
        )
        allowedValues = distances.map(::kmValueModel)
        // Starts at "0", the first option; applyLocation may overwrite it with a stored distance.
        value = "0"
    }

    /**
     * For "5" the label is "+5 " followed by the localized km string, and the value stays "5".
     */
    fun kmValueModel(value: String) =
        ValueModel("+$value ${context.getString(ParameterStringIds.km)}", value)

    fun scopeField(): ValueApiParameterField {
        return parametersController.definitionMap["scope"]?.let {
            // The first definition and its first value give the default, so both lists must be
            // non-empty, since first() throws otherwise.
            val defaultScopeValue = it.first().values.first()?.value

            it.first().toValueField(
                "scope",
                defaultValues = listOf(defaultScopeValue ?: "")
            )
        } ?: ValueApiParameterField("scope", global = true)
    }

    // Keeps the stored distance only when it is one of the offered options
    fun applyLocation(
        parameters: ApiLocationParameters,
        field: ValueApiParameterField
    ): ApiLocationParameters {
        // A stored distance is read only from a ValueApiParameterField, taking its first selected
        // value.
        val distanceValue = (parameters.distanceField as? ValueApiParameterField)
            ?.selectedValues
            ?.firstOrNull()
        distanceValue?.let { distance ->
            field.allowedValues.takeIf { it.isNotEmpty() }?.also { distances ->
                if (distances.any { it.value == distance }) {
                    field.value = distance
                }
            }
        }
        // The stored city, district and region fields are reused, but the distance is always the
        // fresh field.
        return ApiLocationParameters(
            parameters.cityField,
            parameters.districtField,
            parameters.regionField,
            field
        )
    }
}
