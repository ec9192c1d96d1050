/*
 * Records in a private shared preferences file which permissions were marked as requested. Only a
 * key's presence is checked; the stored 1 is never read. Each call writes or removes all the given
 * keys in a single edit.
 */
package app.permissions2

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class PermissionStore(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("Pref_Permissions", Context.MODE_PRIVATE)

    fun wasRequested(permission: String): Boolean {
        val contains = preferences.contains(permission)
        return contains
    }

    fun clearRecords(permissions: Array<String>) {
        preferences.edit {
            permissions.forEach {
                remove(it)
            }
        }
    }

    fun markRequested(permissions: Array<String>) {
        preferences.edit {
            permissions.forEach {
                putInt(it, 1)
            }
        }
    }

    companion object
}
