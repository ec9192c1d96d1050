package location.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norravia.design.components.OlxTextField

/**
 * The search bar that opens the location chooser: it shows the selected city, or the "city or
 * postal code" hint while none is chosen, after the search icon (SearchBarSingletons' pieces); it
 * takes no input, a tap goes to onViewClicked.
 */
@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    selectedCity: String? = null,
    onViewClicked: () -> Unit,
) {
    OlxTextField(
        value = selectedCity.orEmpty(),
        onValueChange = {},
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onViewClicked),
        enabled = false,
        readOnly = true,
        prefix = SearchBarSingletons.searchIconLambda,
        placeholder = SearchBarSingletons.locationHintLambda,
    )
}
