/*
 * Declares the source of notification IDs and lazily caches one SharedPrefsIdGenerator, built on
 * the application context, in a companion field.
 */
package app.notification.util

import android.content.Context

interface NotificationIdGenerator {
    fun nextNotificationId(): Int

    companion object {
        private var cachedGenerator: NotificationIdGenerator? = null

        fun obtain(context: Context): NotificationIdGenerator {
            return cachedGenerator ?: SharedPrefsIdGenerator(context.applicationContext).also {
                cachedGenerator = it
            }
        }
    }
}
