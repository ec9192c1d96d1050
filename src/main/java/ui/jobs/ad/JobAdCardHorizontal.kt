/*
 * Builds a full-width card around a row, with a weighted text column on the left and a heart
 * button on the right. The column shows the title, then location and salary only when they are
 * present. The card's click calls openJobAdDetails and the heart's click calls addJobToFavourites.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import com.norravia.design.core.compose.tokens
import jobad.JobOfferCardActions
import offersdomain.JobOfferItem

/**
 * A job offer as a full-width card of the employer's offers list (EmployerJobOffersListingView): its title, place
 * and salary beside the heart (filled when saved); the card opens the offer, the heart saves it.
 */
@Composable
fun JobAdCardHorizontal(
    modifier: Modifier = Modifier,
    jobAdModel: JobOfferItem,
    actions: JobOfferCardActions,
) {
    Card(modifier = modifier.fillMaxWidth().clickable { actions.openJobAdDetails() }, elevation = 0.dp) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the column all the width the heart leaves, so a long title wraps
            // instead of pushing the heart off the card.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = jobAdModel.title, color = tokens.textColors.primary)
                jobAdModel.jobOfferDetails.location?.let { Text(text = it, color = tokens.textColors.secondary) }
                jobAdModel.jobOfferDetails.salaryRange?.let { Text(text = it, color = tokens.textColors.primary) }
            }
            IconButton(onClick = actions.addJobToFavourites) {
                // The card keeps no state, so the heart only turns filled when the caller passes
                // an item with hasFavButtonSelected set.
                Icon(
                    painter = painterResource(
                        if (jobAdModel.hasFavButtonSelected) DrawableIds.olx_ic_like_filled else DrawableIds.olx_ic_like_thick
                    ),
                    contentDescription = null,
                )
            }
        }
    }
}
