/*
 * Carries the call button's loading, enabled and visible flags plus its layout modifier.
 */
package contact.buttons

import androidx.compose.ui.Modifier

data class PhoneButtonParams(
    val isPhoneLoading: Boolean,
    val isEnabled: Boolean,
    val isVisible: Boolean,
    val modifier: Modifier
)
