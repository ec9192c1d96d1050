package com.norravia.common.util

import android.app.Activity
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder

/** Up navigation to the parent activity that the manifest names for an activity. */
object UpNavigationHelper {

    /**
     * Goes up to the declared parent, rebuilding the back stack when the parent belongs to another
     * task. Returns false when the activity declares no parent, so the caller can fall back to back.
     */
    @JvmStatic
    fun navigateUp(activity: Activity): Boolean {
        val upIntent = NavUtils.getParentActivityIntent(activity) ?: return false
        if (NavUtils.shouldUpRecreateTask(activity, upIntent)) {
            TaskStackBuilder.create(activity).addNextIntentWithParentStack(upIntent).startActivities()
            activity.finish()
        } else {
            NavUtils.navigateUpTo(activity, upIntent)
        }
        return true
    }
}
