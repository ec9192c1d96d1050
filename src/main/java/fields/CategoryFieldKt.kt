/*
 * Renders the category filter block: a chooser that shows the current category or a placeholder,
 * an animated row of category suggestions that appears only while a suggestion list is supplied,
 * and a closing divider. Chooser clicks go to onCategoryClick and its action button resets the
 * category through onCategoryUpdate. Suggestion picks go to onCategoryUpdate with the name wrapped
 * in a one-element list.
 */
package fields

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import resources.StringResources
import app.parameters2.ParameterTarget
import com.norravia.common.parameter.immutable.ImmutableParameterField
import com.norravia.design.components.OlxDivider
import com.norravia.design.components.OlxSelectionChooser
import com.norravia.listing.AdsTotal
import com.norravia.listing.filters.compose.fieldKey

@Composable
fun CategoryField(
    field: ImmutableParameterField,
    list: List<AdsTotal.CategorySuggestion>? = null,
    onCategoryClick: () -> Unit,
    onCategoryUpdate: (String, List<String>?) -> Unit,
    onParameterTarget: (ParameterTarget) -> Unit = {},
) {
    Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The chooser's bottom padding shrinks from 12.dp to 6.dp when suggestions follow, so that
        // with the suggestions' 6.dp top padding the gap stays 12.dp.
        val chooserModifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 12.dp, bottom = if (list != null) 6.dp else 12.dp)
        OlxSelectionChooser(
            chooserModifier,
            Modifier.semantics {
                // Exposes the field key through semantics on the chooser's inner modifier, so the
                // element can be found by key.
                fieldKey = field.key
            },
            label = stringResource(StringResources.search_category),
            value = field.displayValue?.takeIf { it.isNotEmpty() },
            placeholder = stringResource(StringResources.choose),
            onClick = { onCategoryClick() },
            onActionClick = { onCategoryUpdate("0", null) },
        )
        AnimatedVisibility(visible = list != null) {
            // AnimatedVisibility keeps composing this content during its exit animation, after
            // list has turned null, so an empty list stands in.
            val entry = list ?: emptyList()
            val suggestionsFieldModifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 6.dp, bottom = 12.dp)
            CategorySuggestionField(
                modifier = suggestionsFieldModifier,
                categorySuggestions = entry,
                onCategoryClick = {
                    onCategoryClick()
                    onParameterTarget(ParameterTarget.AllParameters)
                },
                onCategoryUpdate = { id, name -> onCategoryUpdate(id, listOf(name)) },
            )
        }
        OlxDivider(thickness = 2.dp)
    }
}
