/*
 * Accumulates the lines of one notification thread into a single NotificationCompat style chosen
 * at construction: MessagingStyle for the messaging type on API 31 and up, InboxStyle otherwise.
 * The title given to setTitle becomes the conversation title and also the sender name of each
 * later message, so it needs setting before lines are added. Each added line goes into the same
 * style instance, which is returned, and increments lineCount.
 */
package app.notification.layout

import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import com.solrarel.plush.Plush
import com.solrarel.plush.di.SdkIntProvider
import log.Logger

/**
 * Manage the state of a thread within a notification, so that the correct
 * [MessagingStyle][NotificationCompat.MessagingStyle] will be applied.
 */
data class PushThread(
    private val threadKey: String,
    private val styleType: String = StyleType.MESSAGING,
    private val sdkIntProvider: SdkIntProvider = Plush.dependencies().getSdkIntProvider(),
) {

    private var title: String = ""
    var lineCount = 0
        private set
    val style = buildNotificationStyle(styleType)


    fun setTitle(title: String?) {
        this.title = title ?: ""
        if (style is NotificationCompat.MessagingStyle) {
           style.setConversationTitle(title ?: "")
        }
    }

    private fun buildNotificationStyle(type: String): NotificationCompat.Style =
        if (type == StyleType.MESSAGING) {
            // The messaging style is only used from Android 12 (API 31) on.
            if (isAndroid12OrLater()) {
                val user = Person.Builder().setName(" ").build()
                NotificationCompat.MessagingStyle(user).setGroupConversation(true)
            } else {
                NotificationCompat.InboxStyle()
            }
        } else {
            NotificationCompat.InboxStyle()
        }

    fun addLine(line: String): NotificationCompat.Style =
        addLineAt(line, null)

    fun addLineAt(line: String, timestamp: Long?): NotificationCompat.Style {
        when (style) {
            is NotificationCompat.MessagingStyle -> {
                val sender: Person = Person.Builder().setName(title).build()
                // A null timestamp falls back to the current time, so lines from addLine are
                // stamped at the moment they are added.
                style.addMessage(line, timestamp ?: System.currentTimeMillis(), sender)
                lineCount++
            }

            is NotificationCompat.InboxStyle -> {
                style.addLine(line)
                lineCount++
            }

            else -> Logger.error(
                "PushThread",
                "Unexpected notification style in addLine: " + style.javaClass.canonicalName
            )
        }
        // Any other style only logs an error and leaves lineCount unchanged.
        return style
    }

    fun isAndroid12OrLater() = sdkIntProvider.sdkInt >= 31

    private object StyleType {

        const val MESSAGING = "messaging"
    }

    companion object
}
