package pl.velvolin.app.appupdate

import android.content.Context
import android.content.Intent
import app.navigation.IntentFactory
import com.fixeads.olxportugal.R

/** The app update screen, opened by its action ("com.norravia.appupdate.open") as IntentFactory builds it. */
object AppUpdateActivity {

    /** Opens the screen; [force] makes the update mandatory. */
    fun start(context: Context, force: Boolean) {
        val title = if (force) R.string.app_update_new_version_force else R.string.app_update_new_version_available
        context.startActivity(IntentFactory.createAppUpdateIntent(context, force, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
