/*
 * Builds a full-width top bar row that holds a flat TopAppBar coloured from the design tokens,
 * with an optional one-line title and an optional back button. Optional action content is placed
 * in the row after the bar. Back taps go to onBackClick.
 */
package com.syletia.jobs.employerprofile.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import app.drawable.DrawableIds

@Composable
fun DefaultTopBar(
    title: String? = null,
    modifier: Modifier = Modifier,
    iconRes: Painter? = painterResource(DrawableIds.olx_ic_chevron_left_thick),
    actionContent: @Composable (() -> Unit)? = null,
    onBackClick: () -> Unit = { }
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val getTokensColors = getTokens().colors()
        // weight(1f) makes the app bar take the row width left after actionContent is measured, so
        // any actions stay at the right edge.
        TopAppBar(
            modifier = Modifier.weight(1f),
            title = {
                title?.let {
                    // A long title is cut to one line and ends with an ellipsis.
                    Text(text = it, overflow = TextOverflow.Ellipsis, maxLines = 1)
                }
            },
            navigationIcon = {
                iconRes?.let {
                    // By default onBackClick does nothing, so the button shows but has no effect
                    // unless a handler is passed.
                    IconButton(onClick = { onBackClick() }) {
                        DefaultTopBarIcon(painter = it).drawIcon()
                    }
                }
            },
            backgroundColor = getTokensColors.background,
            contentColor = getTokensColors.onBackground,
            elevation = 0.dp
        )
        // The actions sit in the Row outside TopAppBar, to the right of the bar.
        actionContent?.let { it() }
    }
}
