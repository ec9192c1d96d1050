/*
 * Renders the distance filter: a minus/plus stepper over the field's ordered options, plus an
 * animated suggestion that appears only while a no-result distance is supplied. Both paths report
 * a single new value through onValueChange with the field key. The stepper moves to the
 * neighbouring option via adjacentValue, and a step past either end emits nothing.
 */
package fields

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.norravia.common.parameter.immutable.ImmutableParameterField
import com.norravia.design.components.OlxDivider
import com.norravia.listing.AdsTotal
import com.norravia.listing.filters.compose.widgets.DistanceChooser

@Composable
fun DistanceField(
    modifier: Modifier = Modifier,
    field: ImmutableParameterField,
    distance: AdsTotal.NoResultDistance? = null,
    onValueChange: (String, List<String>) -> Unit,
) {
    Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        val selectedOption = field.selectedValues
        // The label is recomputed only when selectedValues changes, falling back to the first
        // option's label when nothing matches and to an empty label when there are no options.
        val selectedLabel = remember(selectedOption) {
            field.values.find { it.value == field.selectedValues.firstOrNull() }?.label
                ?: field.values.firstOrNull()?.label ?: ""
        }
        val distancePickerModifier = modifier
            .padding(horizontal = 16.dp)
            .padding(top = 12.dp, bottom = if (distance != null) 6.dp else 12.dp)
            .testTag("distance")
        DistanceChooser(
            modifier = distancePickerModifier,
            onMinusClick = { adjacentValue(field, -1)?.let { onValueChange(field.key, listOf(it)) } },
            onPlusClick = { adjacentValue(field, 1)?.let { onValueChange(field.key, listOf(it)) } },
            text = selectedLabel,
        )
        AnimatedVisibility(visible = (distance != null)) {
            // Placeholder for the exit animation, when distance is already null.
            val entry = distance ?: AdsTotal.NoResultDistance()
            val suggestionModifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 6.dp, bottom = 12.dp)
            DistanceSuggestionField(suggestionModifier, entry) {
                // Reads distance rather than entry, so a click during the exit animation sends
                // nothing.
                distance?.distValue?.let { onValueChange(field.key, listOf(it.toString())) }
            }
        }
        OlxDivider(thickness = 2.dp)
    }
}

// Value of the option `offset` steps away from the selected one, or null if the index stays the same.
private fun adjacentValue(field: ImmutableParameterField, offset: Int): String? {
    val selected = field.values.find { it.value == field.selectedValues.firstOrNull() }
    // An unmatched or missing selection counts as index 0.
    val selectedIndex = selected?.let { field.values.indexOf(it) }?.takeIf { it != -1 } ?: 0
    // This check must precede coerceIn, which throws on the empty range of an empty list.
    if (field.values.isEmpty()) return null
    val targetIndex = (selectedIndex + offset).coerceIn(field.values.indices)
    // With 3 options and index 0, offset -1 clamps to 0 and returns null, while index 1 with
    // offset 1 gives index 2.
    if (targetIndex == selectedIndex) return null
    return field.values.getOrNull(targetIndex)?.value
}
