/*
 * Draws the card shown when a job offers list has no entries, with content that depends on whether
 * the viewer is the employer. With isEmployer true, it shows an icon, a title, a subtitle and a
 * post button. Both the card and the button then call the same onClick. With isEmployer false,
 * only the icon and a seeker title appear, and taps do nothing. The height parameter sets a
 * minimum card height, not a fixed one.
 */
package app.jobs.offercard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringResources
import app.jobs.offercard.dimens.JobOfferCardDimensions
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.BodyStyles
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.TypographyStyles

/**
 *
 * Empty state component for job offers list
 * Should be used when there are zero published job offers
 */
@OptIn(ExperimentalMaterialApi::class)
@Suppress("UnusedPrivateMember")
@Composable
fun JobOffersEmptyCard(
    isEmployer: Boolean = false,
    height: Dp = JobOfferCardDimensions.cardHeight,
    onClick: () -> Unit = {}
) {
    // The card is always clickable, but the wrapper forwards to onClick only for employers, so
    // seeker taps are ignored. defaultMinSize keeps the card at least the given height
    // (JobOfferCardDimensions.cardHeight by default) and lets it grow when text wraps. Both
    // branches share one test tag.
    Card(
        onClick = { if (isEmployer) onClick() },
        modifier = Modifier
            .testTag("employer_profile_empty_offers")
            .padding(4.dp)
            .defaultMinSize(minHeight = height)
            .fillMaxWidth(),
        elevation = 0.dp
    ) {
        // Background comes before padding, so the 12dp inset is also filled with the content
        // background colour instead of the card surface.
        Column(
            modifier = Modifier
                .background(tokens.backgroundColors.contentBackground)
                .padding(12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Color.Unspecified leaves the drawable's own colours untinted, and the null
            // description marks the icon as decorative. Neither branch adds a spacer between the
            // icon and the first text.
            Icon(
                painter = painterResource(DrawableIds.ic_jobs_offers_error),
                contentDescription = null,
                tint = Color.Unspecified
            )
            // The employer branch stacks title, subtitle and button, with 16dp gaps between them.
            if (isEmployer) {
                Text(
                    text = stringResource(StringResources.e_profile_jobs_no_jobs_title),
                    textAlign = TextAlign.Center,
                    style = TypographyStyles.emphasized(HeadingStyles.heading4)
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(StringResources.e_profile_jobs_no_jobs_subtitle),
                    textAlign = TextAlign.Center,
                    style = BodyStyles.subtitle
                )
                Spacer(modifier = Modifier.height(16.dp))

                // The button gets the same onClick as the card, so tapping the button or the card
                // background triggers it once per tap.
                OlxButtons.ActionButton(
                    modifier = Modifier.testTag("employer_profile_post_button"),
                    text = stringResource(StringResources.post_an_ad),
                    onClick = onClick
                )
            } else {
                // Seekers get only this single title, so the card's height is usually driven by
                // the minimum height.
                Text(
                    text = stringResource(StringResources.e_profile_jobs_no_jobs_seeker_title),
                    textAlign = TextAlign.Center,
                    style = TypographyStyles.emphasized(HeadingStyles.heading4)
                )
            }
        }
    }
}
