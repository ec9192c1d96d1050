/*
 * Creates an AppUpdateController, which starts its update check as soon as it is built.
 */
package app.appupdate

import android.app.Activity

object AppUpdateControllerFactory {

    fun createController(activity: Activity, immediate: Boolean): AppUpdateController {
        return AppUpdateController(activity, immediate)
    }
}
