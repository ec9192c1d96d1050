package pl.velvolin.initialiser

import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.baxterInitializer
import com.solrarel.advertising.baxterandroid.Baxter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** The ad slots' start: the app's Baxter initializer reads the site's slot configuration from the server its setting names (the stand-in). */
@RunWith(RobolectricTestRunner::class)
class BaxterInitializerTest {

    @Test
    fun theAdSlotsStartOnTheStandInsConfiguration() {
        val server = StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        val before = server.received.size
        ((app as BaseApplication).generatedComponent() as AppComponent).baxterInitializer().attachApplication(app)
        assertTrue(StartApp.waitUntil {
            Baxter.advertisingConfig != null && server.received.drop(before).any { it.path.matches(Regex("/baxter/[^/]+/config\\.json")) }
        })
    }
}
