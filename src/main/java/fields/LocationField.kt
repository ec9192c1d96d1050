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
import com.norravia.design.components.Divider
import com.norravia.design.components.SelectionChooser
import com.norravia.listing.filters.compose.FieldKeySemantics
import events.FilterEvent
import resources.StringResources

@Composable
internal fun LocationField(
    field: ImmutableParameterField,
    onLocationClick: () -> Unit,
    onFieldUpdate: (List<FilterEvent.ClearFilter>) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The semantics modifier tags the chooser with the field key so the field can be found by
        // its key.
        SelectionChooser(
            Modifier.padding(16.dp, 12.dp),
            Modifier.semantics { FieldKeySemantics.setFieldKey(this, field.getKey()) },
            stringResource(StringResources.search_location),
            value = field.getDisplayValue(),
            placeholder = stringResource(StringResources.choose),
            onClick = { onLocationClick() },
            onClearClick = {
                // Clears every location-related filter at once
                onFieldUpdate(
                    listOf(
                        FilterEvent.ClearFilter("city_id"),
                        FilterEvent.ClearFilter("region_id"),
                        FilterEvent.ClearFilter("district_id"),
                        FilterEvent.ClearFilter("distance")
                    )
                )
            }
        )
        // The divider sits under the chooser inside the same column, separating this field from
        // the next.
        Divider(thickness = 2.dp)
    }
}
