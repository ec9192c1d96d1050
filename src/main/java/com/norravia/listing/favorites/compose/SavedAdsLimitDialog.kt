/*
 * Renders the body of the dialog shown when the saved-ads limit is reached: an icon, a title
 * carrying the limit, a description and two buttons. It holds no state. The caller supplies the
 * limit and receives both button presses through the two callbacks, so dismissing the dialog or
 * navigating away is left to the caller.
 */
package com.norravia.listing.favorites.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.OlxTheme

import resources.R

/**
 * limit defaults to 150 and is used only as the format argument of the title string, so a caller
 * with a different cap must pass it or the title still shows 150.
 */
@Composable
fun SavedAdsLimitScreen(
    modifier: Modifier = Modifier,
    limit: Int = 150,
    onConfirmClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // The caller's modifier is used for the column only, so anything passed in applies to the
    // dialog body.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is decorative, so accessibility services skip it. Its 8dp padding sits inside
        // the 82dp size, leaving 66dp for the drawn image.
        Image(
            painter = painterResource(id = R.drawable.olx_ic_paging_error),
            contentDescription = null,
            modifier = Modifier
                .size(82.dp)
                .padding(8.dp)
        )
        // copy swaps only the colour of the h1 style for the theme's primary text token and keeps
        // the rest of the style.
        Text(
            text = stringResource(
                id = R.string.added_to_observed_limit_title,
                limit
            ),
            modifier = Modifier.padding(8.dp),
            style = OlxTypography.h1.copy(
                color = OlxTheme.tokens.text.primary
            ),
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(id = R.string.added_to_observed_limit_description),
            modifier = Modifier.padding(8.dp),
            style = TypographyStyles.p1.copy(
                color = OlxTheme.tokens.text.primary
            ),
            textAlign = TextAlign.Center
        )

        // The top padding separates the confirm button from the description, and its lambda only
        // forwards the press.
        OlxButtons.primaryIconButton(
            modifier = Modifier.padding(top = 8.dp),
            text = stringResource(id = R.string.manage_saved_ads)
        ) {
            onConfirmClick()
        }

        // The close button only forwards to onCancelClick and changes no state here.
        OlxButtons.tertiaryButton(text = stringResource(id = R.string.close)) {
            onCancelClick()
        }
    }
}
