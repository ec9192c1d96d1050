package jobs

import android.content.Context
import app.navigation.IntentFactory

/**
 * Whether the jobs homepage is on (the home feed's categories open it for a top-level jobs
 * category, CategorySectionViewModel): it is when the app has a screen for its intent.
 */
class JobsHomepageHelper(private val context: Context) {
    fun isEnabled(): Boolean =
        context.packageManager.resolveActivity(IntentFactory.createJobsHomepageIntent(context), 0) != null
}
