package permissions

import android.content.Context

/** The permissions that the user denied, kept in shared preferences so the app does not ask again. */
class PermissionStorage(context: Context) {

    private val preferences = context.getSharedPreferences("denied_permissions", Context.MODE_PRIVATE)

    fun isDenied(permission: String): Boolean = preferences.getBoolean(permission, false)

    fun saveDenied(permissions: List<String>) {
        preferences.edit().apply { permissions.forEach { putBoolean(it, true) } }.apply()
    }

    fun removeDenied(permissions: List<String>) {
        preferences.edit().apply { permissions.forEach { remove(it) } }.apply()
    }
}
