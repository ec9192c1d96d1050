package contact.buttons

import androidx.compose.runtime.Composable
import app.ui2.ObservableDisabledButton

@Composable
fun PhoneButton(
    params: PhoneButtonParams,
    onCallButtonClick: () -> Unit,
    onDisabledCallButtonClick: () -> Unit
) {
    if (params.isVisible) {
        // isEnabled follows phone loading, while observableDisabledEndabled follows
        // params.isEnabled. The two flags are kept apart.
        ObservableDisabledButton(
            verticalPadding = 52,
            isPrimary = false,
            observableDisabledCallback = onDisabledCallButtonClick,
            callback = { onCallButtonClick() },
            text = ObservableDisableButtonsSingletons.callLabel,
            modifier = params.modifier,
            isEnabled = !params.isPhoneLoading,
            observableDisabledEndabled = params.isEnabled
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
        // No loading state exists for chat, so only observableDisabledEndabled is set from params.
        ObservableDisabledButton(
            verticalPadding = 52,
            isPrimary = true,
            observableDisabledCallback = onDisabledWriteButtonClick,
            callback = onMessageButtonClick,
            text = ObservableDisableButtonsSingletons.writeLabel,
            modifier = params.modifier,
            observableDisabledEndabled = params.isEnabled
        )
    }
}
