/*
 * Draws an informational banner, a rounded highlighted row holding an info icon followed by the
 * header label, inset within a chat-colored box. The label string goes through fromHtml before
 * display, so the Text shows the converted result rather than the raw string.
 */
package com.norravia.chat.listing.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.TextStyles
import com.norravia.chat.utils.fromHtml
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.StatusAndFeedback
import com.norravia.nexus.icons.nexusicons.statusandfeedback.MoreInfo

@Composable
fun HeaderInfo(
    modifier: Modifier = Modifier,
    headerLabel: String
) {
    // Outer padding is 16dp on the top and sides but only 8dp below, so the banner sits closer to
    // what follows it than to what is above.
    Box(
        modifier = modifier
            .background(ChatColors.backgroundChat())
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 8.dp
            )
    ) {
        // Background comes before the inner padding, so the highlight color and 4dp rounded shape
        // also cover the 16dp by 12dp inset around the icon and text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = ChatColors.backgroundBrandChatHighlight,
                    shape = RoundedCornerShape(4.dp)
                ).padding(
                    horizontal = 16.dp,
                    vertical = 12.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has a null content description, so accessibility services treat it as
            // decorative and announce only the label.
            Icon(
                modifier = Modifier.padding(end = 16.dp),
                imageVector = NexusIcons.StatusAndFeedback.MoreInfo,
                contentDescription = null,
                tint = ChatColors.textGlobalSecondary
            )
            // The text takes only the width it measures within the space the icon leaves, and its
            // lines start-align inside that width.
            Text(
                modifier = Modifier.wrapContentWidth(Alignment.End),
                text = headerLabel.fromHtml(),
                style = TextStyles.p3,
                textAlign = TextAlign.Start,
            )
        }
    }
}
