/*
 * Runs StartupConfigurationInitializer against a configuration served by
 * StubServerStartupConfiguration. It then checks that configurationPreference was switched on and
 * keeps the announced build, that targetingProvider holds the region, and that an update intent
 * was started without force. The served configuration is a shared mutable value, so reset puts
 * DEFAULT back and idles the main looper after each test. The second test checks
 * AppUpdateConfiguration.resolve on its own.
 */
package pl.velvolin.initialiser

import android.os.Looper
import app.StartApp
import app.injection.AppComponent
import app.injection.parts.appBuildNumber
import app.injection.parts.configurationPreference
import app.injection.parts.targetingProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.app.startup.data.AppUpdateConfiguration
import pl.velvolin.application.TablicaApplication
import stubserver.StubServer
import stubserver.StubServerStartupConfiguration

/** The start fetches the startup configuration, applies its targeting, keeps it and offers an announced update. */
@RunWith(RobolectricTestRunner::class)
class StartupConfigurationInitializerTest {

    private val app = RuntimeEnvironment.getApplication() as TablicaApplication
    private val component = app.generatedComponent() as AppComponent

    @Before
    fun startServer() {
        StubServer.start()
    }

    @After
    fun reset() {
        StubServerStartupConfiguration.configuration = StubServerStartupConfiguration.DEFAULT
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theStartAppliesAndKeepsTheConfigurationAndOffersTheUpdate() {
        // One more than this build's number, so the served configuration announces a newer build.
        val newer = component.appBuildNumber() + 1
        StubServerStartupConfiguration.configuration = """{"versions":{},"features":[{"name":"delivery"}],
            "user":{"targeting":{"region":"lisboa"}},"app_update_available":"$newer"}"""
        // It is off before the start, so the wait below can only end once the initializer has kept
        // the configuration.
        assertFalse(component.configurationPreference().isEnabled())
        component.initializers().filterIsInstance<StartupConfigurationInitializer>().single().attachApplication(app)
        StartApp.waitUntil(Duration.ZERO) { component.configurationPreference().isEnabled() }
        // previousVersionCode now holds the build the configuration announced.
        assertEquals(newer, component.configurationPreference().previousVersionCode())
        assertEquals("lisboa", component.targetingProvider().getTargetingParams(null)["region"])
        val update = shadowOf(app).nextStartedActivity
        assertEquals("com.norravia.appupdate.open", update.action)
        // The default passed is true, so a false result means the extra was set to false, not left
        // out.
        assertFalse(update.getBooleanExtra("AppUpdateActivity.force", true))
    }

    @Test
    fun anUpdateIsRequiredOnlyWhenAnEarlierAnnouncedOneWasLetPass() {
        // Cases, with build 10 as the last argument: announced "10" or null gives NO_UPDATE;
        // announced "11" with 11 kept gives NOTIFY_UPDATE; announced "12" while 11 is kept gives
        // FORCE_UPDATE.
        assertEquals(AppUpdateConfiguration.NO_UPDATE, AppUpdateConfiguration.resolve(0, "10", 10))
        assertEquals(AppUpdateConfiguration.NO_UPDATE, AppUpdateConfiguration.resolve(0, null, 10))
        assertEquals(AppUpdateConfiguration.NOTIFY_UPDATE, AppUpdateConfiguration.resolve(11, "11", 10))
        assertEquals(AppUpdateConfiguration.FORCE_UPDATE, AppUpdateConfiguration.resolve(11, "12", 10))
    }
}
