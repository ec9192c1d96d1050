/*
 * Shows a centered empty-state placeholder: a large illustration, a heading and a dimmer hint line
 * stacked in a scrollable column. Apart from the scroll position it holds no state. The caller's
 * modifier comes first in the chain, so its own constraints apply before the height, scroll and
 * padding added here.
 */
package com.norravia.listing.favorites.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.drawable.DrawableIds
import app.drawable.StringResources

import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.getTokens

@Composable
fun SavedAdsEmptyScreen(modifier: Modifier = Modifier) {
    // fillMaxHeight comes before verticalScroll, so the column is at least as tall as the space
    // given and the group can be centered with 8dp gaps; taller content scrolls instead. The 56dp
    // horizontal padding lies inside the scroll area, for example leaving 248dp of text width on a
    // 360dp screen.
    Column(
        modifier = modifier
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 56.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            modifier = Modifier.size(160.dp),
            painter = painterResource(id = DrawableIds.olx_ic_empty_favourite_list),
            contentDescription = null
        )
        // TextAlign.Center is needed besides the column's CenterHorizontally, which centers only
        // the text box and not the wrapped lines inside it.
        Text(
            text = stringResource(id = StringResources.observed_adverts_empty_msg),
            textAlign = TextAlign.Center,
            style = HeadingStyles.getHeading4()
        )
        // The hint uses the body style recoloured with the secondary text token so it reads as
        // less prominent than the heading above.
        Text(
            text = stringResource(id = StringResources.obs_empty_hint),
            textAlign = TextAlign.Center,
            style = OlxTypography.body().copy(color = getTokens().textColors().secondaryText())
        )
    }
}
