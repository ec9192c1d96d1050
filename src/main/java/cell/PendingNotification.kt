package cell

import android.app.Notification
import android.content.Context
import android.widget.RemoteViews

/**
 * A built custom-layout notification whose images are still to load: [loadImage] queues each
 * image, and [flush] loads them all into the notification's views.
 */
class PendingNotification(
    private val context: Context,
    val notificationId: Int,
    val groupKey: String,
    val notification: Notification,
) {
    private val pending = mutableListOf<CellBuilder>()

    fun loadImage(contentView: RemoteViews, viewId: Int, imageUrl: String, callback: CellBuilder.CellCallback?): CellBuilder =
        CellBuilder(contentView, viewId, imageUrl, callback).also { pending += it }

    fun flush() {
        val builders = pending.toList()
        pending.clear()
        builders.forEach { it.load(context) }
    }
}
