package posting.catalogs.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norravia.design.components.OlxRadioButtonWithContent
import com.norravia.design.core.compose.typography.OlxTypography
import com.syletia.olx.posting.models.SuggestionField

/**
 * One suggested model on the catalogue suggestions screen, written from its caller
 * (CatalogsSuggestionsScreen): a radio row with the model's name; a tap selects it.
 */
@Composable
fun CategoryCheckItem(
    category: SuggestionField,
    isSelected: Boolean,
    onItemSelected: (SuggestionField?) -> Unit,
) {
    OlxRadioButtonWithContent(
        modifier = Modifier.fillMaxWidth(),
        onClick = { onItemSelected(category) },
        selected = isSelected,
    ) {
        Text(text = category.model, style = OlxTypography.body())
    }
}
