/*
 * Renders a single-choice field as one column: the label, an optional description, the radio rows,
 * an optional note and a closing divider. A choice is reported as the field's key with a one-item
 * list, so a callback that takes several values can be used unchanged. The row shown as selected
 * is the first of field.selectedValues.
 */
package fields

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.norravia.common.parameter.immutable.ImmutableParameterField
import com.norravia.design.core.compose.themeColors
import com.norravia.design.core.compose.typography.bodyTextStyle
import com.norravia.design.core.compose.typography.captionTextStyle
import com.norravia.listing.filters.compose.fieldKey
import com.norravia.listing.filters.compose.widgets.RadioChooser
import com.norravia.listing.filters.compose.widgets.WidgetDivider

/**
 * A field with one choice among its values, as a list of radio rows under its label (the sort
 * order, the currency). Written from AdsFilteringScreen's calls: an explanation that opens a link
 * when [onSortAdsLinkClick] is given, and a note under the choices.
 */
@Composable
fun CategorySpecificFieldSort(
    field: ImmutableParameterField,
    sortDesc: String? = null,
    sortNote: String? = null,
    onSortAdsLinkClick: (() -> Unit)? = null,
    onSortChange: (String, List<String>) -> Unit,
) {
    // Puts the field's key in the column's semantics as fieldKey.
    Column(Modifier.semantics { fieldKey = field.key }) {
        Text(
            text = field.label,
            modifier = Modifier.padding(horizontal = 16.dp).padding(top = 12.dp),
            style = bodyTextStyle.copy(color = themeColors().text.primary),
        )
        // The description shows only when given, and it is clickable only when onSortAdsLinkClick
        // is not null.
        sortDesc?.let {
            Text(
                text = it,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .clickable(enabled = onSortAdsLinkClick != null) { onSortAdsLinkClick?.invoke() },
                style = captionTextStyle.copy(color = themeColors().text.secondary),
            )
        }
        // Each value becomes a pair of its label and its value, with a null value turned into an
        // empty string. Picking the row with value v calls onSortChange(field.key, listOf(v)).
        RadioChooser(
            list = field.values.map { it.label to it.value.orEmpty() },
            selected = field.selectedValues.firstOrNull(),
            onSelected = { onSortChange(field.key, listOf(it)) },
        )
        // The note, when given, sits under the choices and does not respond to clicks.
        sortNote?.let {
            Text(
                text = it,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                style = captionTextStyle.copy(color = themeColors().text.secondary),
            )
        }
        WidgetDivider()
    }
}
