package mappers

/**
 * The form fields of a users/me/notifications update (written from NotificationsViewModel, its caller):
 * each setting as "1" (on) or "0" (off).
 */
fun buildSettingsMap(email: Boolean, push: Boolean): Map<String, String> =
    mapOf("email" to if (email) "1" else "0", "push" to if (push) "1" else "0")
