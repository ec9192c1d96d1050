package app.injection.parts

import app.common.util.EnvironmentSettings
import app.injection.AppComponent

/* What part 03 provides for the app's shell: environment, network and navigation providers. */

/** The developer and environment switches, read once from the shared preferences. */
fun AppComponent.environmentSettings(): EnvironmentSettings = single("EnvironmentSettings") {
    EnvironmentSettings(application, isDebuggable)
}
