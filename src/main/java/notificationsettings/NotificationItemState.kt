/*
 * Pairs a type code from the companion constants with display text, plus checked and enabled flags
 * that start false.
 */
package notificationsettings

class NotificationItemState(
    val type: Int,
    val uiDetails: NotificationItemUI
) {
    var isChecked = false
    var isEnabled = false

    companion object {
        const val MARKETING_CONSENT = 0
        const val REPLIES = 1
        const val NEW_ADS = 2
        const val DISCOUNT = 3
        const val PF_DISCOUNT = 4
    }
}
