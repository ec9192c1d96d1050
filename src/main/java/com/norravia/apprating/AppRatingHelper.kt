/*
 * Opens the app rating screen when it should be shown, and resets the rating counter whenever the
 * app crashes.
 */
package com.norravia.apprating

import android.content.Context
import android.content.Intent
import tracking.TrackerSession
import kotlinx.coroutines.runBlocking

class AppRatingHelper(private val datastore: AppRatingDatastore, private val devShowAppRating: TrackerSession<Boolean>) {

    fun registerUncaughtExceptionHandler() {
        // Captured before replacement so the crash still reaches the previous handler, which may
        // be null.
        val originalUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Resets the rating counter after a crash, then hands the exception to the previous handler.
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            runCatching {
                // runBlocking because the handler is not a coroutine; runCatching keeps a
                // datastore failure from hiding the original crash.
                runBlocking { datastore.clearCounter() }
            }
            originalUncaughtExceptionHandler?.uncaughtException(t, e)
        }
    }

    suspend fun startAppRating(context: Context) {
        // The developer flag forces the screen whatever the datastore decides.
        if (devShowAppRating.get() || datastore.shouldShowAppRating()) {
            context.startActivity(Intent(context, AppRatingActivity::class.java))
        }
    }
}
