package cvcard

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.drawable.StringResources
import com.norravia.design.components.tertiaryButton

/* Written from its callers (CvCardKt, CvEmptyAttachCardSingletons): the card's "Attach CV" button. */
@Composable
fun AttachCvButton(onActionClickedAction: () -> Unit) {
    tertiaryButton(text = stringResource(StringResources.af_action_attach_cv), onClick = onActionClickedAction)
}
