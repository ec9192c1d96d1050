package app.injection.parts

import ads.BaxterHelper
import app.injection.AppComponent
import com.norravia.tracker.intercom.IntercomTrackerImpl
import java.util.Optional
import pl.velvolin.initialiser.BaxterInitializer
import pl.velvolin.initialiser.IntercomInitializer
import trackers.IntercomTracker

/* The start beyond Ninja and Laquesis: the support-chat (Intercom) tracker and the ad SDK (Baxter). */

fun AppComponent.intercomTracker(): IntercomTracker = single("IntercomTracker") {
    IntercomTrackerImpl(country().code, experimentHelper())
}

/** Starts Intercom and tells it of the tracked events named in R.array.intercom_events. */
fun AppComponent.intercomInitializer(): IntercomInitializer = single("IntercomInitializer") {
    IntercomInitializer(Optional.of(intercomTracker()), userSession(), userSessionEvents(), tracker2())
}

/** Whether the ad slots show ads: on once Baxter has its site configuration. */
fun AppComponent.baxterHelper(): BaxterHelper = single("BaxterHelper") { BaxterHelper() }

fun AppComponent.baxterInitializer(): BaxterInitializer = single("BaxterInitializer") {
    BaxterInitializer(debug = isDebuggable, staging = country().isSandbox, baxterHelper = baxterHelper())
}
