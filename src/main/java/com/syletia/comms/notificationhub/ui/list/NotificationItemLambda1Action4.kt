/*
 * Fourth NotificationItemLambda1 callback; the state passed in is discarded.
 */
package com.syletia.comms.notificationhub.ui.list

internal object NotificationItemLambda1Action4 : Function1<NotificationItemState, Unit> {
    override fun invoke(it: NotificationItemState) {
    }
}
