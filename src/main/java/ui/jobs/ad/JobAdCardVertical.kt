/*
 * Builds a tappable card whose width comes from the caller's modifier and from its content. A top
 * row holds the title, weighted to fill the space left of the heart button. Below the row,
 * location and salary appear only when they are not null. The card's click calls openJobAdDetails
 * and the heart calls addJobToFavourites.
 */
package ui.jobs.ad

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import com.norravia.design.core.compose.tokens
import jobad.JobOfferCardActions
import offersdomain.JobOfferItem

/**
 * A job offer as a card of the employer profile's offers row (EmployerJobOffersHorizontalView): its title, place
 * and salary; the card opens the offer, the heart (filled when saved) saves it.
 */
@Composable
fun JobAdCardVertical(
    modifier: Modifier = Modifier,
    jobAdModel: JobOfferItem,
    actions: JobOfferCardActions,
) {
    Card(modifier = modifier.clickable { actions.openJobAdDetails() }, elevation = 0.dp) {
        Column(modifier = Modifier.padding(12.dp)) {
            // fillMaxWidth on the row plus weight(1f) on the title pins the heart to the card's
            // right edge, while a long title wraps.
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(text = jobAdModel.title, color = tokens.textColors.primary, modifier = Modifier.weight(1f))
                IconButton(onClick = actions.addJobToFavourites) {
                    Icon(
                        painter = painterResource(
                            if (jobAdModel.hasFavButtonSelected) DrawableIds.olx_ic_like_filled else DrawableIds.olx_ic_like_thick
                        ),
                        contentDescription = null,
                    )
                }
            }
            // A null location or salary adds no line, so a card with neither shows only the title
            // row.
            jobAdModel.jobOfferDetails.location?.let { Text(text = it, color = tokens.textColors.secondary) }
            jobAdModel.jobOfferDetails.salaryRange?.let { Text(text = it, color = tokens.textColors.primary) }
        }
    }
}
