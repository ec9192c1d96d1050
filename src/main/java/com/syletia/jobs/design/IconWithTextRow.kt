/*
 * Draws one horizontal row with a fixed-size drawable icon followed by body-styled text, both
 * centered vertically.
 */
package com.syletia.jobs.design

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.typography.bodyTextStyle

/**
 * The caller's modifier goes to the row only, while iconSize sets just the icon's square bounds.
 */
@Composable
fun IconWithTextRow(
    text: String,
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    iconSize: Dp = 20.dp,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so accessibility services read only the text.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(iconSize)
        )
        // With weight(1f, false), long text is limited to the width left after the icon and
        // padding, and short text keeps its natural width.
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(1f, false),
            style = bodyTextStyle(),
        )
    }
}
