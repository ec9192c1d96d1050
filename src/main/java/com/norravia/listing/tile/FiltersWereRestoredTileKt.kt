/*
 * Shows a full-width banner saying that earlier filters were applied again, with an uppercase
 * revert action at the end of the same row that calls onClick when tapped. The row puts the
 * message and the action at opposite ends and centres them vertically. Colours and text styles
 * come from the shared design tokens.
 */
package com.norravia.listing.tile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.SmallCapsStyles
import listingres.R

@Composable
internal fun FiltersWereRestoredWidget(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        color = getTokens().background.surface,
        modifier = modifier,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) gives the message all the width the action leaves free, so a long message
            // wraps instead of pushing the action off the row.
            Text(
                text = stringResource(id = R.string.previous_filters_applied),
                color = getTokens().text.primary,
                style = OlxTypography.body,
                modifier = Modifier
                    .padding(ButtonDefaults.ContentPadding)
                    .weight(1f),
            )

            // clickable comes before defaultMinSize and padding, so the tap area covers the padded
            // box, which is at least 44dp tall, and not just the glyphs.
            Text(
                text = stringResource(id = R.string.revert).uppercase(),
                color = getTokens().text.action,
                style = SmallCapsStyles.captionSmall,
                modifier = Modifier
                    .clickable(onClick = onClick)
                    .defaultMinSize(minHeight = 44.dp)
                    .padding(ButtonDefaults.ContentPadding)
                    .wrapContentWidth(),
            )
        }
    }
}
