/*
 * Renders a full-width message row with an error icon on the left and, to its right, a text line
 * above a right-aligned delete button. The composable keeps no state of its own, so it recomposes
 * only from its callback argument and the current resources and tokens. A click on the button is
 * forwarded to the callback when one is given.
 */
package com.norravia.listing.favorites.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.drawable.DrawableIds
import app.drawable.StringResources

import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.getTokens

/**
 * onDeleteClick may be null; the button is still drawn and clickable, but a click then does
 * nothing because of the safe call on the button below.
 */
@Composable
fun InvalidSavedSearchMessage(onDeleteClick: (() -> Unit)?) {
    // The outer row spans the full width and paints the message background token behind both
    // columns; children are centered vertically so the icon lines up with the middle of the
    // text-and-button block.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(getTokens().backgroundColors().messageBackground()),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // fillMaxWidth(0.2f) gives the icon column a fifth of the row's width, for example 72dp on
        // a 360dp-wide row; the text column that follows is measured against the width left over,
        // so its fillMaxWidth takes only the remaining 288dp.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.2f)
                .padding(8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Size is applied before padding, so the 8dp start padding sits inside the 48dp box
            // and leaves a 40dp by 48dp area for the icon; the null contentDescription makes it
            // decorative for accessibility services.
            Image(
                modifier = Modifier.Companion
                    .size(48.dp)
                    .padding(start = 8.dp),
                painter = painterResource(id = DrawableIds.olx_ic_error),
                contentDescription = null
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Text(
                    text = stringResource(id = StringResources.saved_search_invalid_search),
                    modifier = Modifier.padding(8.dp),
                    style = TypographyStyles.emphasize(OlxTypography.subtitle())
                        .copy(color = getTokens().textColors().primaryText())
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // The lambda wraps the nullable callback in a safe call, so the button always
                // receives a non-null onClick even when no callback was supplied.
                OlxButtons.tertiaryButton(
                    text = stringResource(id = StringResources.saved_search_delete_search),
                    onClick = { onDeleteClick?.invoke() }
                )
            }
        }
    }
}
