/*
 * Renders the body of the dialog shown when the saved-searches limit is reached: an icon, a title
 * carrying the limit, a description and two buttons. It holds no state. Both button presses go
 * straight to the caller's callbacks, so closing the dialog or opening the saved-searches screen
 * is up to the caller.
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
 * limit defaults to 50 and feeds only the title's format argument, so with the default the title
 * shows 50 whatever cap the caller enforces.
 */
@Composable
fun SavedSearchesLimitScreen(
    modifier: Modifier = Modifier,
    limit: Int = 50,
    onConfirmClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // The caller's modifier is applied here only, so any size or padding passed in affects the
    // dialog body.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // contentDescription is null, marking the icon as decorative. With size 82dp and inner
        // padding 8dp on each side, the image itself is drawn in 66dp.
        Image(
            painter = painterResource(id = R.drawable.olx_ic_paging_error),
            contentDescription = null,
            modifier = Modifier
                .size(82.dp)
                .padding(8.dp)
        )
        // The h1 style is copied with only its colour replaced by the primary text token.
        // textAlign centres wrapped lines, while the column only centres the block.
        Text(
            text = stringResource(
                id = R.string.search_added_to_observed_limit_title,
                limit
            ),
            modifier = Modifier.padding(8.dp),
            style = OlxTypography.h1.copy(
                color = OlxTheme.tokens.text.primary
            ),
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(id = R.string.search_added_to_observed_limit_description),
            modifier = Modifier.padding(8.dp),
            style = TypographyStyles.p1.copy(
                color = OlxTheme.tokens.text.primary
            ),
            textAlign = TextAlign.Center
        )

        // The confirm button's top padding spaces it from the description, and the press is
        // forwarded without any local handling.
        OlxButtons.primaryIconButton(
            modifier = Modifier.padding(top = 8.dp),
            text = stringResource(id = R.string.manage_saved_searches)
        ) {
            onConfirmClick()
        }

        // The close button just calls onCancelClick, so the dialog stays visible until the caller
        // hides it.
        OlxButtons.tertiaryButton(text = stringResource(id = R.string.close)) {
            onCancelClick()
        }
    }
}
