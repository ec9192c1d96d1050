/*
 * Builds one audience-measurement initializer, held by single under its key, from the shared
 * tracker, dispatchers, category tree, session events, version name and country.
 */
package app.injection.parts

import app.injection.AppComponent
import app.tracker.gemius.GemiusTracker
import java.util.Optional
import pl.velvolin.initialiser.GemiusInitializer

/* The audience-measurement (Gemius) initializer, on categoriesProvider(); run at the start
 * through initializersTrackingAndExperiments(). */

fun AppComponent.gemiusInitializer(): GemiusInitializer = single("GemiusInitializer") {
    // The tracker is created here around the application and wrapped with Optional.of, so the
    // initializer is never handed an empty Optional.
    GemiusInitializer(
        tracker = tracker2(),
        gemiusTrackerOptional = Optional.of(GemiusTracker(application)),
        dispatchers = appCoroutineDispatchers(),
        categories = categoriesProvider(),
        trackingEnabled = isDebuggable,
        userSessionEvents = userSessionEvents(),
        appVersionName = appVersionName(),
        country = country(),
    )
}
