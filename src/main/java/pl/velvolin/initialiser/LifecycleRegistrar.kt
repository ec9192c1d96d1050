/*
 * Registers a new LocationUpdater as the application's activity lifecycle callbacks, so its
 * location refresh runs whenever an activity resumes.
 */
package pl.velvolin.initialiser

import android.app.Application
import users.UserManager

class LifecycleRegistrar(
    private val userManager: UserManager
) : Initializer {

    override fun attachApplication(application: Application) {
        application.registerActivityLifecycleCallbacks(LocationUpdater(application, userManager))
    }
}
