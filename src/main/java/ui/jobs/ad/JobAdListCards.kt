package ui.jobs.ad

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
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
import joblist.JobAdModel

/**
 * A job ad of a job list as a narrow card (the job ad screen's "more from this employer" row): the employer's logo
 * and name, the title, place, pay and date; the card opens the ad, the heart (filled when saved) saves it.
 */
@Composable
fun JobAdCardVertical(
    modifier: Modifier = Modifier,
    data: JobAdModel,
    actions: JobOfferCardActions,
) {
    Card(modifier = modifier.clickable { actions.openJobAdDetails() }, elevation = 0.dp) {
        Column(modifier = Modifier.padding(12.dp)) {
            JobAdCardHeader(data, actions)
            JobAdCardDetails(data, actions)
        }
    }
}

/**
 * A job ad of a job list as a full-width card (the job ad screen's "see also" list): same content as the
 * vertical card.
 */
@Composable
fun JobAdCardHorizontal(
    modifier: Modifier = Modifier,
    jobAdModel: JobAdModel,
    actions: JobOfferCardActions,
) {
    Card(modifier = modifier.fillMaxWidth().clickable { actions.openJobAdDetails() }, elevation = 0.dp) {
        Column(modifier = Modifier.padding(12.dp)) {
            JobAdCardHeader(jobAdModel, actions)
            JobAdCardDetails(jobAdModel, actions)
        }
    }
}

@Composable
private fun JobAdCardHeader(data: JobAdModel, actions: JobOfferCardActions) {
    Row(modifier = Modifier.fillMaxWidth()) {
        if (data.logo != null) {
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .background(tokens.textColors.secondary, RoundedCornerShape(4.dp))
                    .clickable { actions.openCompanyLogo() }
            )
        }
        Text(text = data.title, color = tokens.textColors.primary, modifier = Modifier.weight(1f).padding(horizontal = 4.dp))
        IconButton(onClick = actions.addJobToFavourites) {
            Icon(
                painter = painterResource(if (data.isFavorite) DrawableIds.olx_ic_like_filled else DrawableIds.olx_ic_like_thick),
                contentDescription = null,
            )
        }
    }
}

@Composable
private fun JobAdCardDetails(data: JobAdModel, actions: JobOfferCardActions) {
    data.userName?.let {
        Text(text = it, color = tokens.textColors.secondary, modifier = Modifier.clickable { actions.openCompanyName() })
    }
    data.location?.let { Text(text = it, color = tokens.textColors.secondary) }
    data.salary?.let { Text(text = it, color = tokens.textColors.primary) }
    Text(text = data.dateLong, color = tokens.textColors.secondary)
}
