/*
 * Shows the location filter as a selection chooser followed by a thick divider. Tapping the
 * chooser only calls onLocationClick and leaves the filter unchanged. Its action button sends one
 * list of four Remove events through onFieldUpdate, so city, region, district and distance are all
 * dropped in a single update.
 */
package fields

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.norravia.common.parameter.immutable.ImmutableParameterField
import com.norravia.design.components.OlxDivider as Divider
import com.norravia.design.components.OlxSelectionChooser as SelectionChooser
import com.norravia.listing.filters.compose.fieldKey
import filterevents.FilterEvent
import resources.StringResources

@Composable
internal fun LocationField(
    field: ImmutableParameterField,
    onLocationClick: () -> Unit,
    onFieldUpdate: (List<FilterEvent>) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The first two arguments are positional modifiers: one adds padding and the other tags
        // the chooser with the field's key in semantics. The third is the label, and the displayed
        // value comes from field.displayValue.
        SelectionChooser(
            Modifier.padding(16.dp, 12.dp),
            Modifier.semantics { fieldKey = field.key },
            stringResource(StringResources.search_location),
            value = field.displayValue,
            placeholder = stringResource(StringResources.choose),
            onClick = { onLocationClick() },
            onActionClick = {
                // Clears every location-related filter at once
                onFieldUpdate(
                    listOf(
                        FilterEvent.Remove("city_id"),
                        FilterEvent.Remove("region_id"),
                        FilterEvent.Remove("district_id"),
                        FilterEvent.Remove("distance")
                    )
                )
            }
        )
        // A 2dp divider closes the field so it is visually separated from whatever is placed below
        // it.
        Divider(thickness = 2.dp)
    }
}
