package settings

/**
 * Process-wide switch for showing push notifications; every PlushConfig reads and writes this one
 * value.
 */
object Logger2 {
    @Volatile
    var isNotificationsEnabled: Boolean = true
}
