/*
 * Draws a one-line row with a tinted block-user icon followed by the user's name in the brand
 * error colour, marking that user as blocked. The compact flag shrinks the icon from 24 to 20 dp
 * and swaps the bold p2 text style for the lighter p3 one. Long names are cut with an ellipsis
 * instead of wrapping.
 */
package chat.block.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.TextStyles
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.ActionAndEdition
import com.norravia.nexus.icons.nexusicons.actionandedition.BlockUser

@Composable
internal fun UserBlockedBadge(
    modifier: Modifier = Modifier,
    compact: Boolean = false,
    userName: String
) {
    // This colour tints the text; the icon reads the same ChatColors value directly, so the two
    // must be changed together to stay matched.
    val backgroundColor = ChatColors.backgroundBrandError
    val iconSize = if (compact) 20.dp else 24.dp
    val textStyle = if (compact) {
        TextStyles.p3.copy(color = backgroundColor, textAlign = TextAlign.Start)
    } else {
        TextStyles.p2Bold.copy(color = backgroundColor, textAlign = TextAlign.Start)
    }
    // The row aligns children to the top, but each child re-centres itself vertically through
    // align, so the icon and name stay level whatever their heights.
    Row(
        modifier = modifier.wrapContentHeight(Alignment.CenterVertically),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // After centring, the icon is shifted down by 1 dp to sit level with the text.
        Image(
            imageVector = NexusIcons.ActionAndEdition.BlockUser,
            contentDescription = "user_blocked_content",
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(iconSize)
                .offset(y = 1.dp),
            colorFilter = ColorFilter.tint(ChatColors.backgroundBrandError)
        )
        Text(
            text = userName,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 4.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle
        )
    }
}
