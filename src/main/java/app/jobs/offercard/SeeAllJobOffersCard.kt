/*
 * Draws a full-width outlined card that shows SeeAllJobOffersCardContent and forwards taps to
 * onSeeAllClick.
 */
package app.jobs.offercard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.tokens

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SeeAllJobOffersCard(
    onSeeAllClick: () -> Unit
) {
    // Zero elevation plus a 1 dp token-coloured border gives an outline look with no shadow. The
    // clickable Card overload is the reason for the experimental opt-in.
    Card(
        onClick = { onSeeAllClick() },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp),
        elevation = 0.dp,
        border = BorderStroke(
            width = 1.dp,
            color = tokens.colors.border
        )
    ) {
        SeeAllJobOffersCardContent()
    }
}
