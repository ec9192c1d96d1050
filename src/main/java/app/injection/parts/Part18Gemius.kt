package app.injection.parts

import app.injection.AppComponent
import app.tracker.gemius.GemiusTracker
import java.util.Optional
import pl.velvolin.initialiser.GemiusInitializer

/* The audience-measurement (Gemius) initializer: it needs the category provider (part 04's
 * categoriesProvider()); once that is in, list this file and add gemiusInitializer() to initializers18(). */

fun AppComponent.gemiusInitializer(): GemiusInitializer = single("GemiusInitializer") {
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
