/*
 * Draws a stateless location search field: the caller owns the query and receives each edit
 * through onSearchInputChange, so typed text only appears once the caller passes it back as query.
 * A search icon always leads the field, a hint string is the placeholder, and a clear icon appears
 * only while the query is non-empty.
 */
package location.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxTextField
import com.norravia.design.core.compose.LocalOlxColors
import resources.R

@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    query: String = "",
    onSearchInputChange: (String) -> Unit
) {
    OlxTextField(
        value = query,
        onValueChange = onSearchInputChange,
        modifier = modifier.fillMaxWidth(),
        prefix = {
            Icon(
                painter = painterResource(R.drawable.olx_ic_search_thin),
                contentDescription = null,
                tint = LocalOlxColors.current.greyShade7
            )
        },
        suffix = if (query.isNotEmpty()) {
            {
                // Remembered so the same interaction source survives recompositions while the
                // clear icon stays shown.
                val interactionSource = remember { MutableInteractionSource() }
                // Clearing sends an empty string through the same callback as typing. Once the
                // caller passes it back, query.isNotEmpty() turns false and the icon goes away.
                // The unbounded ripple draws a 20dp-radius circle that can reach past the icon.
                Icon(
                    painter = painterResource(R.drawable.olx_ic_close_thick),
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = ripple(bounded = false, radius = 20.dp),
                        onClick = { onSearchInputChange("") }
                    ),
                    tint = LocalOlxColors.current.greyShade7
                )
            }
        } else {
            // An empty query has nothing to clear, so no suffix content is passed.
            null
        },
        placeholder = {
            Text(text = stringResource(R.string.location_search_hint))
        }
    )
}
