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
import com.norravia.listing.filters.compose.FieldKeySemantics

@Composable
fun CategoryField(
    field: ImmutableParameterField,
    list: List<AdsTotal.CategorySuggestion>? = null,
    onCategoryClick: () -> Unit,
    onCategoryUpdate: (String, List<String>?) -> Unit,
    onParameterTarget: (ParameterTarget) -> Unit = {},
) {
    Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        val chooserModifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 12.dp, bottom = if (list != null) 6.dp else 12.dp)
        OlxSelectionChooser(
            chooserModifier,
            Modifier.semantics {
                FieldKeySemantics.setFieldKey(this, field.key)
            },
            defaultValue = stringResource(StringResources.search_category),
            valueName = field.valueLabel?.takeIf { it.isNotEmpty() },
            actionName = stringResource(StringResources.choose),
            onClickNext = { onCategoryClick() },
            onClickClear = { onCategoryUpdate("0", null) },
        )
        AnimatedVisibility(visible = list != null) {
            // The content can still compose while the exit animation runs after list turns null,
            // so an empty list stands in.
            val entry = list ?: emptyList()
            val suggestionsFieldModifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 6.dp, bottom = 12.dp)
            categorySuggestionField(
                modifier = suggestionsFieldModifier,
                entry = entry,
                onSelected = {
                    onCategoryClick()
                    onParameterTarget(ParameterTarget.AllParameters)
                },
                onUpdateParameters = onCategoryUpdate,
            )
        }
        OlxDivider.Divider(thickness = 2.dp)
    }
}
