/*
 * Holds composable lambdas as object fields, so each one is a single shared instance instead of a
 * new one per call. The first draws a centred icon and a "show more" label on the content
 * background. The second renders SeeAllJobOffersCard with an empty click handler.
 */
package app.jobs.offercard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringResources
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.jobs.design.JobsText

internal object SeeAllJobOffersCardSingletons {

    /**
     * This uses the same background, padding and centring as the empty card's column. It has no
     * spacer between the icon and the text.
     */
    val lambda1: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(tokens.backgroundColors.contentBackground)
                .padding(12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(DrawableIds.ic_jobs_see_all_offers),
                contentDescription = null,
                tint = Color.Unspecified
            )
            JobsText(
                text = stringResource(StringResources.ad_page_show_more),
                style = TypographyStyles.emphasized(HeadingStyles.heading4)
            )
        }
    }

    /**
     * The empty onSeeAllClick means taps on this rendered card do nothing.
     */
    val lambda2: @Composable () -> Unit = {
        SeeAllJobOffersCard(onSeeAllClick = {})
    }

}
