/*
 * Draws the empty-state placeholder in the same layout as the saved ads screen, differing only in
 * its illustration and strings: image, heading and hint centered in a scrollable column. No state
 * is kept apart from the scroll position. A modifier from the caller is applied ahead of the
 * height, scroll and padding set here.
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
fun SavedSearchesEmptyScreen(modifier: Modifier = Modifier) {
    // Because fillMaxHeight precedes verticalScroll, the column fills at least the available
    // height and spacedBy centers the three children as a group 8dp apart; on short screens the
    // content scrolls. Padding after the scroll modifier is part of the scrolled content.
    Column(
        modifier = modifier
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 56.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 160dp illustration carries no contentDescription, so it is skipped by accessibility
        // services.
        Image(
            modifier = Modifier.size(160.dp),
            painter = painterResource(id = DrawableIds.olx_ic_empty_search_list),
            contentDescription = null
        )
        // Centered text alignment keeps wrapped heading lines centered; the column alignment alone
        // would only center the text's bounds.
        Text(
            text = stringResource(id = StringResources.observed_searches_empty_msg),
            textAlign = TextAlign.Center,
            style = HeadingStyles.getHeading4()
        )
        // Body typography is copied with the secondary text colour from the tokens, giving the
        // hint lower emphasis than the heading.
        Text(
            text = stringResource(id = StringResources.obs_searches_empty_hint),
            textAlign = TextAlign.Center,
            style = OlxTypography.body().copy(color = getTokens().textColors().secondaryText())
        )
    }
}
