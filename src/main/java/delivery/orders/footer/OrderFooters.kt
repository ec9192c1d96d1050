/*
 * Composable footers that lay out the action buttons for different order states, wiring each
 * button to a click callback supplied by the caller. A nullable chat or secondary callback decides
 * whether that button is drawn at all, and when it is null the button is left out together with
 * its spacing. Button labels come from string resources, and the chat label is formatted with the
 * chatWith argument. The caller's modifier goes on the outermost layout or on the single button,
 * while inner buttons get fresh modifiers.
 */
package delivery.orders.footer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringResources
import com.norravia.design.components.bigSecondaryButton
import com.norravia.design.components.primaryIconButton
import com.norravia.design.components.secondaryButton
import com.norravia.design.components.secondaryButtonWithLeadingContent
import com.norravia.design.components.tertiaryButton

@Composable
fun AwaitingAcceptance(
    chatWith: String,
    onConfirmClick: () -> Unit,
    onRejectClick: () -> Unit,
    onChatClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Both buttons take weight(1f), so reject and confirm split the row width equally, with
        // reject placed first.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            secondaryButtonWithLeadingContent(
                modifier = Modifier.weight(1f),
                text = stringResource(id = StringResources.reject),
                onClick = onRejectClick,
            )
            // Keeps an 8dp gap between the two weighted buttons; the weights share out only the
            // width that remains after this spacer.
            Spacer(modifier = Modifier.width(8.dp))
            primaryIconButton(
                modifier = Modifier.weight(1f),
                text = stringResource(id = StringResources.confirm),
                onClick = onConfirmClick
            )
        }
        // The spacer and chat button are added only when a chat callback exists, so without one
        // the column holds just the button row.
        if (onChatClick != null) {
            Spacer(modifier = Modifier.height(8.dp))
            tertiaryButton(
                text = stringResource(id = StringResources.dlv_dop_chat_with, chatWith),
                iconRes = DrawableIds.olx_ic_chat,
                onClick = onChatClick,
            )
        }
    }
}

@Composable
fun LabelPrintedAwaitingShipment(
    onDownloadLabelClick: () -> Unit,
    onSecondaryClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top, modifier = modifier) {
        // The secondary button and its trailing spacer are emitted together, so with no secondary
        // action the download button starts flush, with no leading gap.
        if (onSecondaryClick != null) {
            secondaryButton(
                onClick = onSecondaryClick,
                content = { with(FooterSecondaryIconLambda) { renderSecondaryIcon() } },
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        // Unlike the accept and reject row, no weight is set here, so this button does not stretch
        // to share the row.
        primaryIconButton(
            text = stringResource(id = StringResources.dlv_dop_download_label),
            iconRes = DrawableIds.olx_ic_print,
            onClick = onDownloadLabelClick
        )
    }
}

@Composable
fun PackagePosted(
    chatWith: String,
    onChatClick: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    // With a null callback nothing is emitted and the footer takes no space.
    if (onChatClick != null) {
        tertiaryButton(
            modifier = modifier,
            text = stringResource(id = StringResources.dlv_dop_chat_with, chatWith),
            iconRes = DrawableIds.olx_ic_chat,
            onClick = onChatClick,
        )
    }
}

@Composable
fun PackageRejected(
    chatWith: String,
    onChatClick: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    // Same rule as the posted state, but the chat action uses the larger secondary button style.
    if (onChatClick != null) {
        bigSecondaryButton(
            modifier = modifier,
            text = stringResource(id = StringResources.dlv_dop_chat_with, chatWith),
            iconRes = DrawableIds.olx_ic_chat,
            onClick = onChatClick,
        )
    }
}
