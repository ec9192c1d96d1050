/*
 * Renders the contact form's call and chat buttons into a ComposeView from the view model's
 * observed state. The extension picks a theme, collects the view model's flows and turns them into
 * enabled and visible flags for each button. A private row composable then builds the parameter
 * objects for PhoneButton and ChatButton and tags taps on disabled buttons with a type string,
 * while normal click callbacks pass straight through from the caller.
 */
package contact.buttons

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.Theme
import com.norravia.design.core.compose.darkThemeOverride
import com.syletia.olx.contact.ContactFormViewModel

/**
 * Calling setContent again replaces the earlier composition; while it is shown, each collected
 * flow change recomposes the buttons with fresh flags.
 */
fun ComposeView.setObservableDisablePhoneAndChatButtons(
    contactFormViewModel: ContactFormViewModel,
    onCallButtonClick: () -> Unit,
    onMessageButtonClick: () -> Unit,
    onDisabledlButtonClick: (type: String) -> Unit
) = this.setContent {
    OlxTheme(
        theme = when {
            // Charcoal wins even in dark mode; otherwise a non-null darkThemeOverride decides, and
            // only when it is null does the system setting apply.
            contactFormViewModel.isCharcoalChat -> Theme.Charcoal
            darkThemeOverride ?: isSystemInDarkTheme() -> Theme.Dark
            else -> Theme.Light
        }
    ) {
        val phoneButtonVisible by contactFormViewModel.phoneButton.collectAsState()
        // The form's loading flag (ContactFormFragment.setLoading) is the phone's loading state.
        val phoneLoading by contactFormViewModel.chatEnabledState.collectAsState()
        // Turning contact off disables both the call and the chat button
        val contactEnabled by contactFormViewModel.contactEnabled.collectAsState()
        val buttonsDisabled = !contactEnabled
        val phoneLimitReached by contactFormViewModel.phoneLimitReached.collectAsState()
        val callInProgress by contactFormViewModel.callInProgress.collectAsState()
        // These two values are read directly from the view model rather than collected like the
        // flags above.
        val isChatButton = contactFormViewModel.isChatButton
        val isAdDetailEnabled = contactFormViewModel.isAdDetailEnabled
        // Example: contact enabled, limit reached, no call in progress and ad detail off give a
        // visible but disabled call button and a visible, enabled chat button; with ad detail on,
        // both are hidden whatever the other flags say.
        ObservableDisablePhoneAndChatButtonsContent(
            isPhoneLoading = phoneLoading,
            isChatButtonEnabled = !buttonsDisabled,
            isCallButtonEnabled = !buttonsDisabled && !phoneLimitReached,
            isCallButtonVisible = !isAdDetailEnabled && phoneButtonVisible,
            isChatButtonVisible = !isAdDetailEnabled && isChatButton && !callInProgress,
            onCallButtonClick = onCallButtonClick,
            onMessageButtonClick = onMessageButtonClick,
            onDisabledButtonClick = onDisabledlButtonClick
        )
    }
}

/**
 * Both buttons get weight 1f, so two visible buttons split the row evenly and a lone visible one
 * takes the full width.
 */
@Composable
private fun ObservableDisablePhoneAndChatButtonsContent(
    isPhoneLoading: Boolean,
    isChatButtonEnabled: Boolean,
    isCallButtonEnabled: Boolean,
    isCallButtonVisible: Boolean,
    isChatButtonVisible: Boolean,
    onCallButtonClick: () -> Unit,
    onMessageButtonClick: () -> Unit,
    onDisabledButtonClick: (buttonType: String) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The trailing lambda is the disabled-tap handler; it reports "call" here and "write" for
        // the chat button.
        PhoneButton(params = PhoneButtonParams(
            isPhoneLoading = isPhoneLoading,
            isEnabled = isCallButtonEnabled,
            isVisible = isCallButtonVisible,
            modifier = Modifier.weight(1f),
        ),
            onCallButtonClick = {
                onCallButtonClick()
            })
        { onDisabledButtonClick("call") }
        ChatButton(params = ChatButtonParams(
            isVisible = isChatButtonVisible,
            isEnabled = isChatButtonEnabled,
            modifier = Modifier.weight(1f)
        ),
            onMessageButtonClick = {
                onMessageButtonClick()
            }
        ) { onDisabledButtonClick("write") }
    }
}
