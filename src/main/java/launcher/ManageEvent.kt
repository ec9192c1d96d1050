package launcher

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens a sign-in or sign-out page of the accounts service in the browser for a result, away from
 * the history. A SecurityException from the system goes to [onError].
 */
object ManageEvent {
    fun launchForResult(
        activity: Activity,
        url: String,
        requestCode: Int = -1,
        onError: (SecurityException) -> Unit = {},
    ) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: SecurityException) {
            onError(e)
        }
    }
}
