package permissions

import android.content.Context
import androidx.core.content.ContextCompat

/** Runtime permission checks. */
class PermissionHelper {
    companion object {
        /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the app's context. */
        @JvmStatic
        fun checkSelfPermission(context: Context, permission: String): Int =
            ContextCompat.checkSelfPermission(context, permission)
    }
}
