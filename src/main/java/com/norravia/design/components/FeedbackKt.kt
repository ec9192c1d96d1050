/*
 * Two stateless composables draw one-line feedback rows. BannerFeedback puts a text before a
 * thumbs-up and a thumbs-down icon, and each icon passes its tap to the caller's callback.
 * FeedbackActionMessage shows a double-check icon beside a message and has no interaction. Any
 * state, such as whether feedback was already given, stays with the caller.
 */
package com.norravia.design.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norravia.design.core.compose.typography.OlxTypography

/**
 * With spaced false the items sit 16dp apart. With spaced true a weighted spacer pushes both icons
 * to the far end of the row, and a second spacer widens the gap between them.
 */
@Composable
fun BannerFeedback(
    modifier: Modifier = Modifier,
    text: String,
    spaced: Boolean = false,
    onNegativeFeedbackClick: () -> Unit,
    onPositiveFeedbackClick: () -> Unit
) {

    val thumbsUp = painterResource(id = IconResources.thumbs_up)

    val thumbsDown = painterResource(id = IconResources.thumbs_down)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            fontSize = 14.sp
        )
        if(spaced)
            // Weight 1f gives this spacer all leftover row width, so the text stays at the start
            // and the icons at the end.
            Spacer(modifier = Modifier.weight(1f))

        Icon(
            painter = thumbsUp,
            contentDescription = null,
            modifier = Modifier.size(20.dp)
                .clickable {
                    onPositiveFeedbackClick()
                }
        )

        if(spaced)
            // The spacer is 4dp wide, and the row adds 16dp on each side of it, so the icons end
            // up 36dp apart instead of 16dp.
            Spacer(modifier = Modifier.padding(horizontal = 2.dp))

        Icon(
            painter = thumbsDown,
            contentDescription = null,
            modifier = Modifier.size(20.dp)
                .clickable {
                    onNegativeFeedbackClick()
                }
        )
    }
}

@Composable
fun FeedbackActionMessage(
    modifier: Modifier = Modifier,
    text: String
) {

    // The icon is fixed at 16dp and the text uses the shared message style, with 4dp between them.
    val doubledCheck = painterResource(id = IconResources.olx_ic_double_check)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Icon(
            painter = doubledCheck,
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )

        Text(
            text = text,
            style = OlxTypography.messageTextStyle()
        )
    }
}
