/*
 * Renders one category filter field in Compose by turning it into a composable field type and
 * handing it to a matching private widget. The single onFieldUpdate callback is wrapped into
 * value, range and focus-change adapters, and each widget reports edits keyed by field.key. Price
 * fields branch again on filter type: a range price shows its numbers only while the sibling
 * "filter_enum_price" field in allFields has no selection, and other prices show a radio list.
 * Range bounds come from the field's rangeValues, with fixed limits as fallback. Multi-select
 * fields only show a summary and leave opening and clearing to the caller.
 */
package fields

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.norravia.common.parameter.ValueModel
import com.norravia.common.parameter.immutable.ImmutableParameterField
import com.norravia.common.parameter.immutable.ImmutableParameterField.ComposableFieldType
import com.norravia.common.parameter.immutable.isMultiSelectable
import com.norravia.common.parameter.immutable.toComposableFieldType
import com.norravia.design.components.OlxSelectionChooser
import com.norravia.listing.filters.compose.fieldKey
import com.norravia.listing.filters.compose.widgets.ChipChooser
import com.norravia.listing.filters.compose.widgets.RadioChooser
import com.norravia.listing.filters.compose.widgets.RangeChooser
import com.norravia.listing.filters.compose.widgets.WidgetDivider
import com.norravia.listing.filters.compose.widgets.CheckboxChooser
import filterevents.FieldUpdateCallbacks
import filterevents.FilterEvent
import app.drawable.R

@Composable
fun CategorySpecificField(
    currentField: ImmutableParameterField,
    allFields: Map<String, ImmutableParameterField>,
    onFieldUpdate: (List<FilterEvent>) -> Unit,
    onMultiSelectClick: (fieldName: String) -> Unit,
    onFieldFocus: (fieldName: String) -> Unit,
) {
    // All three adapters report through the same onFieldUpdate, so every widget below ends up
    // emitting FilterEvent lists to one place.
    val onValueChange = FieldUpdateCallbacks.valueChange(onFieldUpdate)
    val onRangeChange = FieldUpdateCallbacks.rangeChange(onFieldUpdate)
    val onFocusChange = FieldUpdateCallbacks.focusChange(onFieldUpdate)

    // Keyed on currentField, so the type is worked out again only when a different field value
    // arrives, not on every recomposition.
    val fieldType = remember(currentField) { currentField.toComposableFieldType() }

    // Any field type without a branch here falls to the empty else branch and renders nothing.
    when (fieldType) {
        ComposableFieldType.Checkbox -> {
            CheckBoxField(
                field = currentField,
                onValueChange = onValueChange
            )
        }

        ComposableFieldType.Price -> {
            PriceField(
                field = currentField,
                allFields = allFields,
                onValueChange = onValueChange,
                onRangeChange = onRangeChange,
                onFieldFocus = onFieldFocus,
            )
        }

        ComposableFieldType.Chip -> {
            ChipField(
                field = currentField,
                onValueChange = onValueChange
            )
        }

        ComposableFieldType.MultiSelect -> {
            // The clear action is routed through the focus-change adapter, while the click goes
            // straight to the caller with the field key.
            MultiSelectField(
                field = currentField,
                onMultiSelectClick = onMultiSelectClick,
                onFieldClear = onFocusChange,
            )
        }

        ComposableFieldType.Range -> {
            RangeField(
                field = currentField,
                onRangeChange = onRangeChange,
                onFieldFocus = onFieldFocus
            )
        }

        else -> {}
    }
}

@Composable
private fun CheckBoxField(
    field: ImmutableParameterField,
    onValueChange: (String, List<String>) -> Unit,
) {
    // A checkbox filter is checked when its values contain "1"
    val isChecked = remember(field.values, field.selectedValues) {
        field.selectedValues.any { it == "1" }
    }
    // Ticking sends the single value "1"; unticking sends an empty list rather than "0".
    CheckboxChooser(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        label = field.label,
        checked = isChecked
    ) { isChecked ->
        onValueChange(field.key, if (isChecked) listOf("1") else emptyList())
    }
}

@Composable
private fun ChipField(
    field: ImmutableParameterField,
    leadingContent: String? = null,
    trailingContent: String? = null,
    trailingIcon: (() -> Unit)? = null,
    onValueChange: (String, List<String>) -> Unit
) {
    // A null option value becomes an empty string, so every chip has a non-null value to match
    // against selectedValues.
    val options: List<Pair<String, String>> = remember(field.values) { field.values.map { Pair(it.label, it.value.orEmpty()) } }

    // Single selection is chosen whenever the field is not multi-selectable; the optional footer
    // and action parameters stay null for the only caller in this file.
    ChipChooser(
        modifier = Modifier.padding(horizontal = 0.dp, vertical = 4.dp),
        title = field.label,
        items = options,
        singleSelection = !field.isMultiSelectable(),
        selectedValues = field.selectedValues,
        footer = leadingContent,
        actionText = trailingContent,
        onActionClick = trailingIcon,
    ) {
        // The chooser's selection collection is copied into a list before it is reported under the
        // field key.
        onValueChange(field.key, it.toList())
    }
}

@Composable
private fun RangeField(
    field: ImmutableParameterField,
    onRangeChange: (String, Pair<String, String>) -> Unit,
    onFieldFocus: (String) -> Unit,
) {
    val modifier = Modifier.padding(horizontal = 0.dp, vertical = 4.dp)
    // A label "Mileage" with description "km" gives "Mileage (km)"; with a null description the
    // title is just the label.
    val title = field.label + field.description?.let { " ($it)" }.orEmpty()
    val range = rememberRangeValueConstraints(field)
    val isDecimal = remember { floatFilterKeys.contains(field.key) }

    // Unset bounds are passed as empty strings, so the chooser always receives a pair.
    RangeChooser(
        modifier = modifier,
        title = title,
        value = Pair(field.rangeFrom.orEmpty(), field.rangeTo.orEmpty()),
        range = range,
        onValueChange = { onRangeChange(field.key, it) },
        onFocused = { onFieldFocus(field.key) },
    )
}

// Range filters whose values are entered as decimals
private val floatFilterKeys = arrayOf(
    "filter_float_milage",
    "filter_float_year",
    "filter_float_motor_year",
)

@Composable
private fun PriceField(
    field: ImmutableParameterField,
    allFields: Map<String, ImmutableParameterField?>,
    onValueChange: (String, List<String>) -> Unit,
    onRangeChange: (String, Pair<String, String>) -> Unit,
    onFieldFocus: (String) -> Unit,
) {
    // Only a Range filter type gets the numeric range; every other filter type is shown as a radio
    // list of fixed options.
    when (field.filterType) {
        ImmutableParameterField.FilterType.Range -> {
            // The enum price field is looked up by its fixed key and may be missing, in which case
            // it is passed as null.
            PriceFloatField(
                field = field,
                priceEnumField = allFields["filter_enum_price"],
                onRangeChange = onRangeChange,
                onFieldFocus = onFieldFocus
            )
        }
        else -> {
            PriceEnumField(
                field = field,
                onValueChange = onValueChange
            )
        }
    }
}

@Composable
internal fun PriceEnumField(
    field: ImmutableParameterField,
    onValueChange: (String, List<String>) -> Unit,
) {
    val priceLabel = stringResource(R.string.price)
    // The first option has no value and clears the selection
    val options: List<Pair<String, String>> = remember(field.values) {
        // With options "Free" and "Swap", the list becomes [Price→"", Free→…, Swap→…], so the
        // clearing entry always comes first.
        listOf(Pair(priceLabel, "")) + field.values.map { Pair(it.label, it.value.orEmpty()) }
    }

    RadioChooser(
        modifier = Modifier.semantics {
            // Tags the chooser's semantics node with the field key.
            fieldKey = field.key
        },
        list = options,
        selected = field.selectedValues.firstOrNull(),
    ) {
        // Choosing the leading Price entry yields "" and so reports an empty list; any other
        // choice reports a one-element list.
        onValueChange(field.key, listOfNotNull(it.ifEmpty { null }))
    }
}

@Composable
internal fun PriceFloatField(
    field: ImmutableParameterField,
    priceEnumField: ImmutableParameterField?,
    onRangeChange: (String, Pair<String, String>) -> Unit,
    onFieldFocus: (String) -> Unit,
) {
    // True when the enum price field is absent or has nothing selected; a chosen price option
    // blanks the range by passing a null value.
    val shouldDisplayFloatRange = priceEnumField?.selectedValues.isNullOrEmpty()
    // Edits are still reported even while the value is hidden, so typing here does not by itself
    // clear the enum selection.
    RangeChooser(
        modifier = Modifier
            .padding(horizontal = 0.dp, vertical = 4.dp)
            .semantics { fieldKey = field.key },
        title = field.label,
        value = if (shouldDisplayFloatRange) Pair(field.rangeFrom.orEmpty(), field.rangeTo.orEmpty()) else null,
        range = rememberRangeValueConstraints(field),
        onValueChange = { onRangeChange(field.key, it) },
        onFocused = { onFieldFocus(field.key) },
    )

}

@Composable
private fun rememberRangeValueConstraints(field: ImmutableParameterField): IntRange {
    return remember(field.rangeValues) {
        // Only the first and last rangeValues entries count: ["100","500","2000"] gives 100..2000,
        // and a null list or non-numeric ends fall back to 0 and 1_000_000.
        val min = field.rangeValues?.firstOrNull()?.toIntOrNull() ?: 0
        val max = field.rangeValues?.lastOrNull()?.toIntOrNull() ?: 1_000_000
        min..max
    }
}

@Composable
private fun MultiSelectField(
    field: ImmutableParameterField,
    onMultiSelectClick: (fieldName: String) -> Unit,
    onFieldClear: (fieldName: String) -> Unit
) {
    val initialValues = field.values
    // Labels of the selected options, or null when nothing is selected
    val selectedValueText = remember(initialValues, field.selectedValues) {
        // Selected values with no matching option are skipped; selected ["a","b"] labelled "Red"
        // and "Blue" join to "Red, Blue".
        field.selectedValues.mapNotNull { selectedValue ->
            field.values.find { it.value == selectedValue }?.label
        }.joinToString()
    }.takeIf { it.isNotEmpty() }

    Column {
        OlxSelectionChooser(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            label = field.label,
            value = selectedValueText,
            placeholder = stringResource(R.string.choose),
            onClick = { onMultiSelectClick(field.key) },
            onActionClick = { onFieldClear(field.key) },
        )
        // The divider sits below the chooser inside the same column.
        WidgetDivider()
    }
}
