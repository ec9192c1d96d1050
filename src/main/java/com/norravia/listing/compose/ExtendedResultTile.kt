/*
 * Draws a card-shaped tile with a fixed search icon followed by a column holding an optional bold
 * title and an optional smaller subtitle. Each text line is skipped when its value is null, so
 * with both null only the icon shows.
 */
package com.norravia.listing.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.OlxShapes
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import icons.R

@Composable
fun ExtendedResultTile(
    modifier: Modifier = Modifier,
    title: AnnotatedString? = null,
    subtitle: AnnotatedString? = null,
) {
    // The card-shaped background is drawn before the padding, so the 16dp horizontal and 8dp
    // vertical inset lies inside the colored card. Children are vertically centered and spaced 8dp
    // apart.
    Row(
        modifier =
            modifier
                .background(getTokens().surfaceColors().primary(), OlxShapes.card())
                .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The icon is decorative: with a null content description, accessibility services do not
        // announce it.
        Image(painterResource(R.drawable.ic_search_happy), contentDescription = null)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title and subtitle are checked separately, so either can appear alone.
            title?.let {
                Text(
                    it,
                    style =
                        TypographyStyles.bold(OlxTypography.body()),
                )
            }
            subtitle?.let {
                Text(
                    it,
                    style = OlxTypography.small(),
                )
            }
        }
    }
}
