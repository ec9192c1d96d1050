/*
 * Lays out a horizontal stepper: a circular minus button, a text box filling the remaining width,
 * and a circular plus button, all vertically centred. It holds no state. The caller supplies the
 * shown text, reacts to either button through its callback, and recomposes with new text.
 */
package com.norravia.listing.filters.compose.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.norravia.design.core.compose.drawableId
import com.norravia.design.core.compose.themeColors
import com.norravia.design.core.compose.typography.bodyTextStyle
import com.norravia.listing.filters.R

@Composable
fun DistanceChooser(
    modifier: Modifier = Modifier,
    onMinusClick: (() -> Unit)? = null,
    onPlusClick: (() -> Unit)? = null,
    text: String = ""
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextButton(
            onClick = { onMinusClick?.invoke() },
            modifier = Modifier
                .size(40.dp)
                .semantics { drawableId = R.drawable.ic_distance_minus },
            shape = CircleShape,
            border = BorderStroke(
                2.dp,
                themeColors().border.primary
            ),
            contentPadding = PaddingValues(10.dp)
        ) {
            Icon(painter = painterResource(R.drawable.ic_distance_minus), contentDescription = null)
        }

        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .background(themeColors().background.primary, MaterialTheme.shapes.small)
                .padding(16.dp)
                .weight(1f),
            style = bodyTextStyle.copy(color = themeColors().text.primary)
        )

        TextButton(
            onClick = { onPlusClick?.invoke() },
            modifier = Modifier
                .size(40.dp)
                .semantics { drawableId = R.drawable.ic_distance_plus },
            shape = CircleShape,
            border = BorderStroke(
                2.dp,
                themeColors().border.primary
            ),
            contentPadding = PaddingValues(10.dp)
        ) {
            Icon(painter = painterResource(R.drawable.ic_distance_plus), contentDescription = null)
        }
    }
}
