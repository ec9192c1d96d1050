/*
 * Renders a full-width, flat, clickable card with a decorative image on the left and two lines of
 * text on the right. The first line is a string resource filled with the suggestion's totalCount
 * and distValue. The second line is fixed text. Every tap on the card goes to onClick, so the
 * caller decides what happens next.
 */
package fields

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.AppTypography
import com.norravia.listing.AdsTotal
import formatting.toAnnotatedString
import app.drawable.DrawableIds
import resources.StringResources

/**
 * The opt-in is required because the Card overload that takes onClick is marked experimental in
 * Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DistanceSuggestionField(
    modifier: Modifier = Modifier,
    distanceSuggestion: AdsTotal.NoResultDistance,
    onClick: (() -> Unit)
) {
    // The caller's modifier comes first and fillMaxWidth is chained after it, so the card
    // stretches to the width the caller allows; zero elevation keeps it flat against the card
    // background token.
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        backgroundColor = getTokens().backgroundColors().card(),
        elevation = 0.dp,
        content = {
            Row(
                modifier = Modifier.padding(8.dp, 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // A null contentDescription marks the image as decorative, so accessibility
                // services skip it and read only the text.
                Image(
                    painter = painterResource(DrawableIds.olx_search_suggestion),
                    contentDescription = null,
                    modifier = Modifier.size(73.dp)
                )
                // weight(1f) gives the column whatever width is left after the 73dp image and its
                // padding, so long text wraps instead of pushing the card wider.
                Column(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Format arguments go in this order: totalCount first, then distValue. The
                    // resource's placeholders must follow that order. The formatted string passes
                    // through toAnnotatedString before display, while the second line is shown as
                    // a plain string.
                    Text(
                        text = toAnnotatedString(
                            stringResource(
                                StringResources.filters_relaxation_line_one,
                                distanceSuggestion.totalCount,
                                distanceSuggestion.distValue,
                            )
                        ),
                        style = AppTypography.body().merge(
                            color = getTokens().textColors().primary()
                        )
                    )
                    Text(
                        text = stringResource(StringResources.filters_relaxation_line_two),
                        style = AppTypography.body().merge(
                            color = getTokens().textColors().primary()
                        )
                    )
                }
            }
        })
}
