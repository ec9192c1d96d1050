/*
 * Draws an error row on a rounded surface with the error background colour. The row holds an icon,
 * the error's title and a tertiary button that runs the error's callback. Because it is an object
 * with an operator invoke, callers use it like a composable function, as in
 * PagingErrorItem(localizedResources = res, error = err).
 */
package qi

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.TextStyles
import com.norravia.chat.design.components.ChatTertiaryButton
import com.norravia.chat.design.components.error.Error
import li.ChatErrorResources
import app.localization.LocalizedResources

object PagingErrorItem {

    @Composable
    operator fun invoke(
        modifier: Modifier = Modifier,
        localizedResources: LocalizedResources,
        error: Error
    ) {
        Surface(
            modifier = modifier.padding(4.dp),
            shape = RoundedCornerShape(4.dp),
            color = ChatColors.backgroundBrandNotificationError
        ) {
            // The row has no horizontal padding of its own. The 8.dp spacers give the left inset
            // and the gaps, and nothing follows the button, so it sits at the right edge.
            Row(
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                Spacer(modifier = Modifier.width(8.dp))

                // A null contentDescription makes accessibility services treat the icon as
                // decorative, and the title text carries the meaning.
                Image(
                    modifier = Modifier
                        .size(40.dp),
                    painter = painterResource(id = ChatErrorResources.chat_error_paging),
                    contentDescription = null
                )

                Spacer(modifier = Modifier.width(8.dp))

                // weight(1F) gives the title all the width left after the icon, spacers and
                // button. A long title therefore wraps inside that space instead of pushing the
                // button off the row.
                Text(
                    text = localizedResources.getString2(error.title),
                    modifier = Modifier.weight(1F),
                    style = TextStyles.p3.copy(
                        color = ChatColors.textGlobalPrimary
                    )
                )

                // The label is resolved through getString2 in the same way as the title, and the
                // click handler is passed on unchanged.
                ChatTertiaryButton(
                    text = localizedResources.getString2(error.buttonText),
                    onClick = error.onButtonClick
                )
            }

        }
    }


}
