/*
 * Installs the app-rating helper's uncaught exception handler as one of the application's startup
 * initialisers.
 */
package pl.velvolin.initialiser

import android.app.Application
import com.norravia.apprating.AppRatingHelper

class AppRatingInitializer(
    private val appRatingHelper: AppRatingHelper,
) : ApplicationInitialiser {

    override fun attachApplication(application: Application) {
        appRatingHelper.registerUncaughtExceptionHandler()
    }
}
