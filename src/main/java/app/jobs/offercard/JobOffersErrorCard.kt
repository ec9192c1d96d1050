/*
 * Renders an error state for the job offers carousel using generic error content: icon, title,
 * description and a retry-style button. Unlike the empty card, the height is fixed to
 * JobOfferCardDimensions.cardHeight rather than a minimum. Only the button calls onClick, because
 * the card itself has no click handler.
 */
package app.jobs.offercard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.jobs.offercard.dimens.JobOfferCardDimensions
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.BodyStyles
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.ui.view.OlxErrorGeneric

/**
 * Error card to show error state in the job offers carousel
 *
 * @param onClick called when the error button is clicked
 */
@Suppress("UnusedPrivateMember")
@Composable
fun JobOffersErrorCard(onClick: () -> Unit = {}) {
    // Horizontal padding of 16dp is applied before the height and width, so the card is inset on
    // both sides while keeping the full card height.
    Card(
        modifier = Modifier
            .testTag("employer_profile_job_offers_error")
            .padding(horizontal = 16.dp)
            .height(JobOfferCardDimensions.cardHeight)
            .fillMaxWidth(),
        backgroundColor = tokens.surfaceColors.cardBackground,
        elevation = 0.dp
    ) {
        // Created inside the card content, so it is rebuilt on each recomposition of that content.
        // Its icon, title, description and button text are used as resource ids below.
        val errorGeneric = OlxErrorGeneric()

        // Children are centred as one group in the card's fixed height.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                modifier = Modifier.size(80.dp),
                painter = painterResource(id = errorGeneric.iconResource),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(errorGeneric.title),
                textAlign = TextAlign.Center,
                style = HeadingStyles.heading4
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The description uses the token description colour, which sets it apart from the
            // default-coloured title.
            Text(
                text = stringResource(errorGeneric.description),
                color = tokens.textColors.descriptionText,
                textAlign = TextAlign.Center,
                style = BodyStyles.description
            )
            Spacer(modifier = Modifier.height(12.dp))
            OlxButtons.ActionButton(
                text = stringResource(errorGeneric.buttonText),
                onClick = onClick
            )
            // This trailing spacer is part of the centred group, so it lifts the visible content
            // by half its height, 6dp, above the exact centre.
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
