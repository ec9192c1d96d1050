package app

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import stubserver.StubServer

/**
 * A Robolectric plugin (META-INF/services) run before each test's Application is created: the stand-in server is
 * started first, as a device's backend is up before the app starts. The app's start already calls it from other
 * threads, with an anonymous token first; refused, OAuthController opens the login screen over the first screen.
 */
class StubServerFirst : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() {
        StubServer.start()
    }
}
