/*
 * Shows a short label as uppercase, single-line text on a box with 4 dp rounded corners. The
 * background and text colors default to design-token values, and callers can override either one.
 * The outer modifier styles the box, and textModifier is applied to the text inside it.
 */
package com.syletia.jobs.belnevex.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.baseTextStyle
import com.norravia.design.core.compose.typography.withTypography

@Composable
fun TextTag(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    backgroundColor: Color = getTokens().badge.background,
    textColor: Color = getTokens().colors.tagText,
    text: String
) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier.background(backgroundColor, RoundedCornerShape(4.dp))
    ) {
        // The text never wraps: softWrap is off and it is limited to one line, so anything too
        // wide ends in an ellipsis. uppercase() is locale-invariant. The fixed 8 sp size replaces
        // the base style's font size. Padding is added after textModifier, so it comes on top of
        // any padding the caller supplies.
        Text(
            text = text.uppercase(),
            modifier = textModifier.padding(horizontal = 8.dp, vertical = 2.dp),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = withTypography(baseTextStyle().copy(color = textColor, fontSize = 8.sp))
        )
    }
}
