/*
 * Draws a full-width yellow banner with a lock image beside a declaration text, and picks the
 * private or business wording from the trading type it is given.
 */
package com.syletia.posting.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.LocalOlxColors
import com.syletia.olx.posting.PostingDrawableIds

import strings.StringResources

@Composable
fun OmnibusBanner(tradingType: String) {
    Surface(
        Modifier,
        color = LocalOlxColors.current.yellowShade2
    ) {
        // Padding is 0dp at the start and 16dp elsewhere, so the image starts at the banner's left
        // edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weights 1 and 4 split the row's inner width one fifth to four fifths: in a
            // 360dp-wide banner, 344dp remain after the 16dp end padding, so the image gets 68.8dp
            // and the text 275.2dp. With a null contentDescription, accessibility services treat
            // the image as decorative.
            Image(
                painter = painterResource(id = PostingDrawableIds.ic_lock_finall),
                contentDescription = null,
                modifier = Modifier
                    .weight(1f)
            )

            // Only the exact, case-sensitive value "private" selects the private wording; any
            // other value, including an empty string or "Private", falls through to the business
            // wording.
            val declarationText = if (tradingType == "private") {
                stringResource(StringResources.omnibus_posting_declaration_private)
            } else {
                stringResource(StringResources.omnibus_posting_declaration_business)
            }

            // The text's own 16dp end padding adds to the row's 16dp, leaving 32dp between the
            // text and the banner's right edge.
            Text(
                text = declarationText,
                modifier = Modifier
                    .weight(4f)
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 16.dp,
                        bottom = 0.dp
                    ),
                color = MaterialTheme.colors.onSurface,
                style = OlxTypography.bodyTextStyle().copy(),
            )
        }
    }
}
