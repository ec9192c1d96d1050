package com.norravia.common.parameter

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The search filters of one screen: the parameter fields by key, starting from the default fields
 * ([defaultFields]) and changed by the search and the filters. Fields are shared objects, so a
 * value set on a field shows in every reader; [getCategoryParam] publishes the category as it is
 * set through this controller.
 */
class ParamFieldsController(private val defaultFields: () -> LinkedHashMap<String, ApiParameterField>) {

    private val fieldMap = LinkedHashMap<String, ApiParameterField>()

    private val categoryParam = FieldValue()

    init {
        fieldMap.putAll(defaultFields())
        publish()
    }

    val fields: Map<String, ApiParameterField>
        get() = fieldMap

    fun fields(): MutableMap<String, ApiParameterField> = fieldMap

    /** A copy of the fields, in their order. */
    val parameterFields: LinkedHashMap<String, ApiParameterField>
        get() = LinkedHashMap(fieldMap)

    fun parameterFields(): LinkedHashMap<String, ApiParameterField> = parameterFields

    fun getMap(): Map<String, ApiParameterField> = fieldMap

    fun getField(key: String): ApiParameterField? = fieldMap[key]

    fun findField(key: String): ApiParameterField? = fieldMap[key]

    fun setField(field: ApiParameterField) {
        fieldMap[field.key] = field
        publish()
    }

    fun updateField(field: ApiParameterField) = setField(field)

    /** Replaces all fields with [fields]. */
    fun setFields(fields: Map<String, ApiParameterField>) {
        val copy = LinkedHashMap(fields)
        fieldMap.clear()
        fieldMap.putAll(copy)
        publish()
    }

    fun replaceFields(fields: Map<String, ApiParameterField>) = setFields(fields)

    fun setParameters(parameters: LinkedHashMap<String, ApiParameterField>) = setFields(parameters)

    /** Back to the default fields. */
    fun reset() = setFields(defaultFields())

    val categoryField: CategoryApiParameterField
        get() = fieldMap[CATEGORY] as? CategoryApiParameterField
            ?: CategoryApiParameterField(CATEGORY, value = "0").also { setField(it) }

    fun categoryField(): CategoryApiParameterField = categoryField

    fun keywordField(): StringApiParameterField = stringField(QUERY)

    fun searchField(): StringApiParameterField? = fieldMap[QUERY] as? StringApiParameterField

    fun searchQuery(): StringApiParameterField = keywordField()

    val distanceField: ApiParameterField
        get() = fieldMap[DISTANCE] ?: StringApiParameterField(DISTANCE).also { setField(it) }

    fun distanceField(): ApiParameterField = distanceField

    fun cityField(): StringApiParameterField = stringField(CITY)

    fun districtField(): StringApiParameterField = stringField(DISTRICT)

    fun regionField(): StringApiParameterField = stringField(REGION)

    /** The string field under [key], made and set when missing. */
    private fun stringField(key: String): StringApiParameterField =
        fieldMap[key] as? StringApiParameterField ?: StringApiParameterField(key).also { setField(it) }

    val courierField: ApiParameterField
        get() = fieldMap[COURIER] ?: StringApiParameterField(COURIER).also { setField(it) }

    fun currencyField(): ValueApiParameterField? = fieldMap[CURRENCY] as? ValueApiParameterField

    fun currentSortField(): ApiParameterField? = fieldMap[SORT]

    /** Sorting options depend on the category: its field says which sort options apply. */
    fun sortAlgorithmField(): ApiParameterField = categoryField

    /** A null field removes the sorting, so the backend's own order applies. */
    fun updateSortField(field: ApiParameterField?) {
        if (field == null) {
            fieldMap.remove(SORT)
            publish()
        } else {
            setField(field)
        }
    }

    fun getCategoryParam(): FieldValue = categoryParam

    private fun publish() {
        categoryParam.publish(fieldMap[CATEGORY]?.value)
    }

    /** The value of one field as it was last set through the controller. */
    class FieldValue {
        private val valueFlow = MutableStateFlow<String?>(null)

        fun getValueFlow(): StateFlow<String?> = valueFlow.asStateFlow()

        internal fun publish(value: String?) {
            valueFlow.value = value
        }
    }

    companion object {
        const val QUERY = "query"
        const val CATEGORY = "category_id"
        const val DISTANCE = "distance"
        const val CITY = "city_id"
        const val DISTRICT = "district_id"
        const val REGION = "region_id"
        const val COURIER = "courier"
        const val CURRENCY = "currency"
        const val SORT = "sort_by"
    }
}
