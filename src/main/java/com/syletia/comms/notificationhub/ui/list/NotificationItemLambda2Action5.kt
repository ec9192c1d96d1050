/*
 * Last of NotificationItemLambda2's five callbacks, with an empty body.
 */
package com.syletia.comms.notificationhub.ui.list

internal object NotificationItemLambda2Action5 : Function1<NotificationItemState, Unit> {
    override fun invoke(it: NotificationItemState) {
    }
}
