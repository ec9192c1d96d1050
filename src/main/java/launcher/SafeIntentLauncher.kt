package launcher

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

/** Starts an intent; when no app can take it, [onFailure] runs instead (written from EmployerProfileActivity). */
object SafeIntentLauncher {
    fun launch(context: Context, intent: Intent, onFailure: () -> Unit) {
        try {
            context.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            onFailure()
        }
    }
}
