/*
 * Edits maps of ImmutableParameterField keyed by parameter key. applyActions replays FilterEvents
 * in order onto a mutable map, mostly through updateField, which replaces a field only if its key
 * exists. mergeFields swaps in a new field list and carries values over from visible old fields.
 * resetRangeFilters normalises range bounds, and copyAndModify mutates a copy so the source map is
 * left as it was.
 */
package app.parameters2

import com.norravia.common.parameter.immutable.ImmutableParameterField
import com.norravia.common.parameter.immutable.ImmutableParameterField.FilterType
import com.norravia.common.parameter.immutable.mergeWith

private fun MutableMap<String, ImmutableParameterField>.clearField(key: String) =
        updateField(key) { field -> field.resetField() }

/**
 * Category resets filterOption to "0", while String and Value fields reset it to the empty string.
 */
private fun ImmutableParameterField.resetField(): ImmutableParameterField =
        when (type) {
            FilterType.String -> this.copy(filterOption = "", displayValue = null)
            FilterType.Range -> this.copy(fromValue = null, toValue = null)
            FilterType.Value -> this.copy(
                    filterOption = "",
                    selectedValues = emptyList(),
            )
            FilterType.Category -> this.copy(
                    filterOption = "0",
                    displayValue = null,
                    subcategories = emptyList(),
            )
        }

/**
 * Update events on an absent key do nothing, SetOptionsAction inserts or replaces a whole field,
 * and RemoveAction deletes. For example, [RemoveAction("a"), SetValuesAction("a", ...)] leaves no
 * "a" entry.
 */
internal fun MutableMap<String, ImmutableParameterField>.applyActions(actions: List<FilterEvent>) {
    actions.forEach { event ->
        val paramKey = event.key
        when (event) {
            is FilterEvent.SwapRangeAction -> updateField(paramKey) { field ->
                field.copy(
                        filterOption = event.minValue,
                        displayValue = event.maxValue,
                )
            }

            is FilterEvent.SetRangeAction -> updateField(paramKey) { field ->
                field.copy(
                        fromValue = event.minValue,
                        toValue = event.maxValue,
                )
            }

            is FilterEvent.SetValuesAction -> updateField(paramKey) { field ->
                field.copy(
                        selectedValues = event.selectedValues,
                )
            }

            is FilterEvent.SetFlagAction -> updateField(paramKey) { field ->
                field.copy(
                        isFavorite = event.flag,
                )
            }

            is FilterEvent.ClearAction -> clearField(paramKey)

            is FilterEvent.SetOptionsAction -> put(paramKey, ImmutableParameterField(
                    key = paramKey,
                    label = event.label,
                    type = FilterType.Value,
                    allowMultipleSelection = !event.exclusive,
                    valueItems = event.allowedValues,
                    selectedValues = event.selectedValues,
            ))

            is FilterEvent.RemoveAction -> remove(paramKey)
        }
    }
}

internal fun MutableMap<String, ImmutableParameterField>.extractMatching(
        predicate: (Map.Entry<String, ImmutableParameterField>) -> Boolean
): MutableMap<String, ImmutableParameterField> {
    // Filtering into a new map first means the removals below do not touch the collection being
    // iterated.
    val found = entries.filter(predicate).associate { it.key to it.value }
    found.keys.forEach { key -> remove(key) }
    return found.toMutableMap()
}

internal fun MutableMap<String, ImmutableParameterField>.mergeFields(
        fields: List<ImmutableParameterField>,
        shouldTransferValues: (String) -> Boolean = { true },
) {
    // Visible old fields are pulled out; hidden ones stay unless a new field has the same key. A
    // visible old field is merged into its new counterpart only when shouldTransferValues allows
    // it. A visible field with no counterpart in fields is dropped, because updateField skips
    // absent keys.
    val visible = extractMatching { !it.value.isHidden }
    val newFields = fields.associateBy { it.key }
    putAll(newFields)

    visible.forEach { (paramKey, existing) ->
        if (shouldTransferValues(paramKey)) {
            updateField(paramKey) { newField -> newField.mergeWith(existing) }
        }
    }
}

/**
 * Returns the previous field from put, or null with no change when paramKey is absent.
 */
fun MutableMap<String, ImmutableParameterField>.updateField(
    paramKey: String,
    transform: (ImmutableParameterField) -> ImmutableParameterField,
) = get(paramKey)?.let { put(paramKey, transform(it)) }

internal fun Map<String, ImmutableParameterField>.resetRangeFilters(): Map<String, ImmutableParameterField> =
        mapValues { (paramKey, field) ->
            when {
                field.type != FilterType.Range -> field
                // A float price range is cleared, not swapped, whenever the enum price field has
                // selected options.
                paramKey == "filter_float_price" && this["filter_enum_price"].hasValues() -> field.copy(
                        fromValue = null,
                        toValue = null,
                )

                else -> field.swapIfInverted()
            }
        }

/**
 * Any failure returns the field unchanged: a non-Range field, a null bound or a non-numeric bound.
 * For example, from "500" and to "100" compare as 500.0 > 100.0, so the bounds are swapped to
 * "100" and "500".
 */
private fun ImmutableParameterField.swapIfInverted(): ImmutableParameterField = runCatching {
    check(this.type == FilterType.Range)
    requireNotNull(this.fromValue).toDouble() > requireNotNull(this.toValue).toDouble()
}.map { isInverted ->
    if (isInverted) {
        this.copy(
                fromValue = this.toValue,
                toValue = this.fromValue,
        )
    } else {
        this
    }
}.getOrElse { this }

/**
 * False for a null receiver or for null or empty selectedOptions.
 */
fun ImmutableParameterField?.hasValues() = this != null && !selectedOptions.isNullOrEmpty()

fun Map<String, ImmutableParameterField>.copyAndModify(
        block: MutableMap<String, ImmutableParameterField>.() -> Unit,
): MutableMap<String, ImmutableParameterField> = toMutableMap().apply(block)
