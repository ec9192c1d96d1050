/*
 * Display text for one notification row; by default both phone and email options are offered and
 * the subtitle is not collapsible.
 */
package notificationsettings

data class NotificationItemUI(
    val title: String,
    val subtitle: String,
    val subtitleStrongText: String? = null,
    val isPhoneOptionAvailable: Boolean = true,
    val isEmailOptionAvailable: Boolean = true,
    val isSubtitleCollapsible: Boolean = false
)
