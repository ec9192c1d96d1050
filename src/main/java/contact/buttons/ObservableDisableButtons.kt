/*
 * Draws the call and chat buttons as ObservableDisabledButton, each emitted only when its params
 * say visible, so a hidden button takes no space in the row.
 */
package contact.buttons

import androidx.compose.runtime.Composable
import app.ui2.ObservableDisabledButton

/**
 * The call button uses the non-primary style; taps while it is disabled go to
 * onDisabledCallButtonClick instead of onCallButtonClick.
 */
@Composable
fun PhoneButton(
    params: PhoneButtonParams,
    onCallButtonClick: () -> Unit,
    onDisabledCallButtonClick: () -> Unit
) {
    if (params.isVisible) {
        // clickable follows phone loading, while enabled follows params.isEnabled. The two
        // flags are kept apart.
        ObservableDisabledButton(
            verticalPadding = 52,
            primary = false,
            onClickWhenDisabled = onDisabledCallButtonClick,
            onClick = { onCallButtonClick() },
            content = ObservableDisableButtonsSingletons.callLabel,
            modifier = params.modifier,
            clickable = !params.isPhoneLoading,
            enabled = params.isEnabled
        )
    }
}

@Composable
fun ChatButton(
    params: ChatButtonParams,
    onMessageButtonClick: () -> Unit,
    onDisabledWriteButtonClick: () -> Unit
) {
    if (params.isVisible) {
        // Unlike the call button, no clickable flag is passed here, so phone loading does not
        // block chat taps; this one uses the primary style.
        ObservableDisabledButton(
            verticalPadding = 52,
            primary = true,
            onClickWhenDisabled = onDisabledWriteButtonClick,
            onClick = onMessageButtonClick,
            content = ObservableDisableButtonsSingletons.writeLabel,
            modifier = params.modifier,
            enabled = params.isEnabled
        )
    }
}
