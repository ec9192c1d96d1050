package app

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.velvolin.application.TablicaApplication
import startup.AppStartup

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun applicationFromTheManifestStartsThroughItsComponent() {
        val app = RuntimeEnvironment.getApplication() as TablicaApplication
        assertEquals("com.fixeads.olxportugal", app.packageName)
        assertTrue("the component injected the application", app.injectionDone)
        assertSame(app, app.bugTracker.application)
        assertSame(app, AppStartup.application)
    }
}
