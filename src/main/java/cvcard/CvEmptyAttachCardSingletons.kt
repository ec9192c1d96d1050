/*
 * Holds two composable lambdas as singleton values, so callers can pass the same instances as the
 * content and action of an empty attach-CV card. attachCardContent draws a row with a plus icon
 * inside a tinted circle, followed by the attach label. attachCardAction draws an AttachCvButton.
 * Each lambda hands its drawing to a private nested object.
 */
package cvcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringResources
import com.norravia.design.core.compose.olxTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.emphasized

object CvEmptyAttachCardSingletons {
    /**
     * As a val on an object, this lambda is created once, and every caller receives the same
     * instance instead of a new lambda at each call site.
     */
    val attachCardContent : @Composable () -> Unit = {
        AttachCardContent()
    }
    val attachCardAction: @Composable () -> Unit = {
        AttachCardAction.renderAction()
    }

    private object AttachCardContent {
        @Composable
        operator fun invoke() {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 26dp Box with a CircleShape background draws the circle. The plus icon
                // inside is centred in it by align.
                Box(
                    modifier = Modifier
                        .size(26.dp)
                        .background(color = olxTokens().backgroundColors.iconCircle, shape = CircleShape)
                ) {
                    Image(
                        painter = painterResource(id = DrawableIds.olx_ic_plus),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(olxTokens().iconColors.tint),
                        modifier = Modifier.align(Alignment.Center)
                    )
                }

                // The 16dp start padding separates the label from the circle, and the row's
                // CenterVertically aligns the two.
                Text(
                    text = stringResource(id = StringResources.af_action_attach_cv),
                    style = OlxTypography.body().emphasized(),
                    modifier = Modifier.padding(start = 16.dp)
                )
            }
        }
    }

    private object AttachCardAction {
        @Composable
        fun renderAction() {
            AttachCvButton(
                onActionClickedAction = {}
            )
        }
    }
}
