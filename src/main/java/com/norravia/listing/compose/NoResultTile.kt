/*
 * Draws the same card layout as ExtendedResultTile, with a search icon beside a column of text.
 * Here the optional title comes first in the small style, and the required message follows in the
 * bold body style.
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
fun NoResultTile(
    modifier: Modifier = Modifier,
    title: AnnotatedString? = null,
    message: AnnotatedString,
) {
    // The card-shaped background is applied before the padding, so the 16dp by 8dp inset sits
    // inside the colored card, with 8dp between the icon and the text.
    Row(
        modifier =
            modifier
                .background(getTokens().surfaceColors().primary(), OlxShapes.card())
                .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The icon is decorative and has no content description.
        Image(painterResource(R.drawable.ic_search_happy), contentDescription = null)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // With a null title only the message line is shown, so the column always has at least
            // one line.
            title?.let {
                Text(
                    it,
                    style = OlxTypography.small(),
                )
            }
            Text(
                message,
                style = TypographyStyles.bold(OlxTypography.body()),
            )
        }
    }
}
