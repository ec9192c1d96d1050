/*
 * Exposes composable lambdas, each of which only calls the render function of its matching nested
 * object. They cover a search icon, a location hint text, and a column with two sample search
 * bars. Callers can pass the lambdas as ready-made slot content.
 */
package location.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.typography.OlxTypography
import resources.R

@Suppress("unused")
object SearchBarSingletons {

    /**
     * Search icon
     */
    val searchIconLambda: @Composable (() -> Unit) = { SearchIconLambda.render() }

    object SearchIconLambda {
        @Composable
        fun render() {
            // The painter comes from the shared resources module. It is tinted with the same grey
            // shade used for list titles, and its null content description keeps it out of
            // accessibility announcements.
            Icon(
                painter = painterResource(R.drawable.olx_ic_search_thick),
                contentDescription = null,
                tint = LocalOlxColors.current.greyShade7,
            )
        }
    }

    /**
     * Location hint
     */
    val locationHintLambda: @Composable (() -> Unit) = { LocationHintLambda.render() }

    object LocationHintLambda {
        @Composable
        fun render() {
            // The hint text uses the lighter grey shade that list item subtitles also use, which
            // keeps it visually secondary to entered text.
            Text(
                text = stringResource(id = R.string.location_chooser_city_or_postal_code),
                style = OlxTypography.body().copy(
                    color = LocalOlxColors.current.greyShade6Second
                )
            )
        }
    }

    /**
     * Search bars without and with a selected city
     */
    val poznanChipsLambda: @Composable () -> Unit = { PoznanChipsLambda.render() }

    object PoznanChipsLambda {
        @Composable
        fun render() {
            // Each search bar also has its own 8dp vertical padding, on top of the column's 8dp.
            // This gives 16dp between the bars and 16dp at the outer edges.
            Column(
                modifier = Modifier.padding(vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Both bars are given empty click handlers, so tapping either does nothing.
                SearchBar(
                    modifier = Modifier.padding(vertical = 8.dp),
                    onViewClicked = {},
                )

                SearchBar(
                    modifier = Modifier.padding(vertical = 8.dp),
                    selectedCity = "Poznan",
                    onViewClicked = {},
                )
            }
        }
    }
}
