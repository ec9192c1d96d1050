/*
 * Fills and rebuilds the shared search filter fields: it sets category and keyword on the common
 * field set, and builds typed fields from the per-key parameter definitions held in the currency
 * parameter state. In applyElviRio, a fresh map from the filter factory is reset and given its
 * category. It is then extended with that category's fields, filled from the descriptor's options,
 * location and label, and only then passed to replaceFields, so the common controller receives one
 * finished map. Range keys with ":from" and ":to" suffixes are merged into a single range field
 * per base key.
 */
package app.search

import categories.CategoriesProvider
import categoryfield.CategoryFieldUtils
import com.norravia.common.category.model.Category
import com.norravia.common.category.model.SimpleCategory
import com.norravia.common.parameter.ApiParameterField
import com.norravia.common.parameter.CategoryApiParameterField
import com.norravia.common.parameter.CurrencyParameterState
import com.norravia.common.parameter.FilterFieldsFactory
import com.norravia.common.parameter.ParamFieldsControllerHelper
import com.norravia.common.parameter.ParameterDescriptor
import com.norravia.common.parameter.ParameterModel
import com.norravia.common.parameter.ParameterType
import com.norravia.common.parameter.RangeApiParameterField
import com.norravia.common.parameter.StringApiParameterField
import com.norravia.common.parameter.ValueApiParameterField
import com.norravia.common.parameter.ValueFieldFactory
import com.norravia.common.parameter.stringFieldFrom

class SearchParametersController(
    private val paramFieldsControllerHelper: ParamFieldsControllerHelper,
    private val parametersController: CurrencyParameterState,
    private val defaultParameterFactory: FilterFieldsFactory,
    private val categories: CategoriesProvider,
) : FeatureFlags {

    override fun selectCategory(selectedCategory: SimpleCategory, path: List<SimpleCategory>?) {
        applyCategory(paramFieldsControllerHelper.getCommon().categoryField(), selectedCategory, path)
    }

    /**
     * Sets both the value and the shown text to the keyword, so a null keyword clears both.
     */
    override fun setKeyword(keyword: String?) {
        val keywordField = paramFieldsControllerHelper.getCommon().keywordField()
        keywordField.value = keyword
        keywordField.displayValue = keyword
    }

    override fun applyCategory(
        categoryField: CategoryApiParameterField,
        selectedCategory: SimpleCategory,
        path: List<SimpleCategory>?,
    ) {
        categoryField.value = selectedCategory.id
        categoryField.displayValue = selectedCategory.name
        // Parents become id/name pairs, with a null name turned into an empty string; a null path
        // gives an empty list, never null.
        categoryField.parentsList = path?.map { cat -> Pair(cat.id, cat.name.orEmpty()) }.orEmpty()
    }

    /**
     * Returns null when no definitions are loaded; otherwise it tries each descriptor under the
     * key in order and returns the first field built for the category, or null if none builds.
     */
    override fun findParameterField(categoryId: String, key: String): ApiParameterField? {
        val parameterDefinition = parametersController.definitionMap
        if (parameterDefinition.isEmpty()) return null

        return parameterDefinition[key]
            ?.firstNotNullOfOrNull { createField(key, it, categoryId) }
    }

    private fun createField(key: String, descriptor: ParameterModel, categoryApiId: String?): ApiParameterField? {
        // A descriptor with no option for this category yields no field, which lets callers fall
        // through to the key's next descriptor.
        val uiDescriptor = descriptor.optionFor(categoryApiId) ?: return null

        return when (descriptor.type.viewType) {
            // Price uses a pick-list value field when it has predefined values and a from/to range
            // field otherwise.
            ParameterType.ParameterTypeViewType.VIEW_TYPE_PRICE ->
                if (descriptor.predefinedValues.isNotEmpty()) {
                    ValueFieldFactory.createValueField(descriptor, key, uiDescriptor, null, false)
                } else {
                    ValueFieldFactory.createRangeField(descriptor, key, uiDescriptor, false)
                }

            ParameterType.ParameterTypeViewType.VIEW_TYPE_VALUE ->
                ValueFieldFactory.createValueField(descriptor, key, uiDescriptor, null, false)

            ParameterType.ParameterTypeViewType.VIEW_TYPE_RANGE ->
                ValueFieldFactory.createRangeField(descriptor, key, uiDescriptor, false)
        }
    }

    override fun applyElviRio(elviRio: ParameterDescriptor) {
        // A descriptor without options is treated as having no parameters, so only category,
        // location and label get applied.
        val params = elviRio.options ?: emptyMap()

        val fields = defaultParameterFactory.buildFieldMap()
        // Clears the freshly built fields before anything is written into them.
        resetFields(fields)

        val categoryField = fields["category_id"]
        // A null key skips the lookup; setCategoryField still stores the raw key, possibly null,
        // as the value.
        val category = elviRio.key?.let { categories.getCategory(it) }
        if (categoryField != null) {
            setCategoryField(categoryField, elviRio.key, category)
        }

        // Must run before parameters are applied so the category's own fields exist in the map and
        // can receive values; the returned id, "0" for none, is the category used to build fields
        // below.
        val categoryId = showFieldsForCategory(fields, elviRio.key)
        applyParameters(fields, params)

        // With "observed" present, the definition-based rebuild and the region/city overrides are
        // skipped, and a fixed observed field is added at the end.
        val observed = params.containsKey("observed")

        if (!observed) {
            // Fields rebuilt from the parameters replace same-key entries only, so keys missing
            // from the map are never added here; range bounds arrive already merged.
            buildFieldsFromParams(
                parametersController,
                categoryId,
                params,
            )
                .forEach { f -> if (fields.containsKey(f.key)) fields[f.key] = f }
        }

        // Writes parameter values and location once more onto whatever fields are now in the map,
        // including the replacements from the rebuild above.
        updateFieldValues(fields, elviRio, params)
        elviRio.label?.run {
            // The label changes only the text shown for the city, not its value.
            fields.stringFieldFrom("city_id")?.displayValue = this
        }
        if (observed) fields["observed"] = createObservedField()
        paramFieldsControllerHelper.getCommon().replaceFields(fields)
    }

    override fun getFieldsForCategory(categoryId: String?): List<ApiParameterField> {
        val parameterDefinitions = parametersController.definitionMap
        return buildFieldsFor(categoryId, parameterDefinitions)
    }

    /**
     * Value and label are set first so they stay as given when the id is null or unknown to the
     * provider; a known id replaces the label with the category name and fills the parent path.
     */
    override fun selectCategoryById(categoryId: String?, label: String?) {
        val paramsController = paramFieldsControllerHelper.getCommon()
        val categoryField: CategoryApiParameterField = paramsController.categoryField().apply {
            value = categoryId
            displayValue = label
        }
        categoryField.value
            ?.let { v -> categories.getCategory(v) }
            ?.let { category ->
                categoryField.run {
                    displayValue = category.name
                    parentsList =
                        value?.let { id -> CategoryFieldUtils.getCategoryPath(categories.getAllCategories(), id) }
                            .orEmpty()
                }
            }

        paramsController.updateField(categoryField)
    }

    private fun showFieldsForCategory(
        fields: LinkedHashMap<String, ApiParameterField>,
        paramCategoryId: String?,
    ): String {
        // A null or empty id becomes "0": "" gives "0", while "12" stays "12".
        val categoryId = paramCategoryId?.ifEmpty { null } ?: "0"
        val sortedParameters = getFieldsForCategory(categoryId)
        sortedParameters.forEach { field ->
            field.setVisible(true)
            fields[field.key] = field
        }
        return categoryId
    }

    private fun addSpecialField(
        fields: MutableMap<String, ApiParameterField>,
        key: String,
        value: String?,
    ) {
        // Only these two keys are created when absent; any other unknown key, including
        // category_id, is dropped.
        if ("paidads_id_index" == key) {
            fields[key] = RangeApiParameterField(key).apply {
                this.value = value
            }
        } else if ("last_seen_id" == key) {
            fields[key] = ValueApiParameterField(key).apply {
                this.value = value
            }
        }
    }

    private fun updateFieldValues(
        fields: Map<String, ApiParameterField>,
        elviRio: ParameterDescriptor,
        params: Map<String, String>,
    ) {
        val observed = params.containsKey("observed")

        fields.values.forEach { field ->
            if (params.containsKey(field.key) && "category_id" != field.key) {
                field.value = params[field.key]
            }
            // Location runs after the parameter value, so a usable unit or hint wins over
            // region_id or city_id given in the parameters.
            if (!observed) {
                applyLocation(elviRio, field)
            }
        }
    }

    private fun removePriceEnumField(fields: MutableList<ApiParameterField>) {
        // Removes only the first field with that key.
        fields.find { "filter_enum_price" == it.key }
            ?.apply { fields.remove(this) }
    }

    fun resetFields(fields: Map<String, ApiParameterField>) =
        fields.values.forEach(ApiParameterField::reset)

    // Drops a trailing ":from" / ":to" range suffix from a routing key.
    fun stripRangeSuffix(routingParamKey: String): String =
        when {
            // Checks ":from" before ":to" and cuts at the first occurrence:
            // "filter_float_price:from" gives "filter_float_price", and "a:to" gives "a".
            routingParamKey.contains(":from") ->
                routingParamKey.substring(0, routingParamKey.indexOf(":from"))
            routingParamKey.contains(":to") ->
                routingParamKey.substring(0, routingParamKey.indexOf(":to"))
            else -> routingParamKey
        }

    /**
     * True for anything Kotlin parses as a Double, such as "12.5" or "1e3"; false for null or
     * other text.
     */
    private fun isValidFloat(value: String?): Boolean =
        value?.toDoubleOrNull() != null

    fun setCategoryField(
        categoryField: ApiParameterField,
        categoryIdStr: String?,
        category: Category?,
    ) {
        categoryField.value = categoryIdStr
        // Path and name are set only when the category resolved and the field is a category field;
        // otherwise just the raw id is stored.
        if (category != null && categoryIdStr != null && categoryField is CategoryApiParameterField) {
            val cPath = CategoryFieldUtils.getCategoryPath(categories.getAllCategories(), categoryIdStr)
            categoryField.run {
                parentsList = cPath.orEmpty()
                displayValue = category.name
            }
        }
    }

    fun isCategoryEntry(entry: Map.Entry<String?, String?>) =
        "category_id" == entry.key

    /**
     * Marks the search as observed, with the value always "1".
     */
    fun createObservedField() = StringApiParameterField("observed")
        .apply {
            value = "1"
        }

    fun applyParameters(
        fields: MutableMap<String, ApiParameterField>,
        params: Map<String, String>?,
    ) {
        params
            ?.entries
            ?.forEach { e ->
                if (fields.containsKey(e.key) && !isCategoryEntry(e)) {
                    fields[e.key]?.value = e.value
                } else {
                    addSpecialField(fields, e.key, e.value)
                }
            }
    }

    fun applyLocation(
        elviRio: ParameterDescriptor,
        field: ApiParameterField,
    ) {
        // A blank or "0" unit or hint leaves the field unchanged; region_id takes the unit and
        // city_id takes the hint.
        if ("region_id" == field.key) {
            elviRio.unit
                ?.takeIf { it.isNotBlank() && "0" != it }
                ?.run {
                    field.value = this
                }
        } else if ("city_id" == field.key) {
            elviRio.hint
                ?.takeIf { it.isNotBlank() && "0" != it }
                ?.run {
                    field.value = this
                }
        }
    }

    /**
     * Yields one field per key from that key's first descriptor with an option for the category; a
     * null map gives an empty list.
     */
    private fun buildFieldsFor(
        categoryId: String?,
        parameterDefinitions: Map<String, List<ParameterModel>>?,
    ) = parameterDefinitions
        ?.mapNotNull { entry ->
            entry.value.firstNotNullOfOrNull { descriptor ->
                createField(entry.key, descriptor, categoryId)
            }
        }
        .orEmpty()

    private fun buildFieldsFromParams(
        parameterState: CurrencyParameterState,
        categoryId: String?,
        params: Map<String, String>,
    ): List<ApiParameterField> {
        val result = mutableListOf<ApiParameterField>()
        // Range fields keyed by stripped key, so both bounds of a range go into one field, which
        // is added to the result only once.
        val rangeHolders = mutableMapOf<String, RangeApiParameterField>()
        val paramsMap = parameterState.definitionMap

        params.forEach { (paramKey, paramValue) ->
            val normalizedKey = normalizeKey(paramKey, paramValue)
            val routingParamKey = stripRangeSuffix(normalizedKey)

            // After "filter_float_price:from" = "100" created the field, "filter_float_price:to" =
            // "500" lands here and updates that same field.
            if (rangeHolders.containsKey(routingParamKey)) {
                rangeHolders[routingParamKey]?.putRangeValue(paramKey, paramValue)
                return@forEach
            }

            // Keys without a definition or a matching option give null and add nothing.
            val field = paramsMap[routingParamKey]
                ?.firstNotNullOfOrNull { descriptor -> createField(routingParamKey, descriptor, categoryId) }

            when (field) {
                is RangeApiParameterField -> {
                    field.putRangeValue(paramKey, paramValue)
                    rangeHolders[routingParamKey] = field
                }
                else -> field?.value = paramValue
            }
            field?.let(result::add)
        }

        // When a float price range was built, the enum price field is removed from the result so
        // only the range is applied.
        if (rangeHolders.containsKey("filter_float_price")) removePriceEnumField(result)
        return result
    }

    private fun normalizeKey(paramKey: String, paramValue: String?): String =
        if ("filter_float_price:from" == paramKey && !isValidFloat(paramValue)) "filter_enum_price" else paramKey
}

/** Puts one bound of a range parameter ("key:from" or "key:to") into its field. */
private fun RangeApiParameterField.putRangeValue(paramKey: String, paramValue: String) {
    // Writes "from;to", keeping the other bound from the field's current from/to, with an absent
    // bound left empty: with from unset, "price:to" = "500" gives ";500".
    value = if (paramKey.contains(":to")) "${from.orEmpty()};$paramValue" else "$paramValue;${to.orEmpty()}"
}
