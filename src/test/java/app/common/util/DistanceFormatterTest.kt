/*
 * Runs against the real application component, so formatDistance reads the location that
 * userManager stores; the test saves one on the equator and checks the units and the rounding.
 */
package app.common.util

import app.injection.AppComponent
import app.injection.parts.userManager
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.velvolin.application.TablicaApplication

/** The distance to an ad, from the saved user location found through the app's entry point. */
@RunWith(RobolectricTestRunner::class)
class DistanceFormatterTest {

    private val app = RuntimeEnvironment.getApplication() as TablicaApplication
    private val component = app.generatedComponent() as AppComponent

    @Test
    fun metresUpToOneKilometreThenKilometres() {
        // With no saved location, no distance is given.
        assertNull(DistanceFormatter.formatDistance(app, 0f, 0.003f))

        component.userManager().updateLocation(LatLng(0.0, 0.0))
        // On the equator 0.001 degrees of longitude is about 111.3 m.
        assertEquals("334 m", DistanceFormatter.formatDistance(app, 0f, 0.003f))
        // 0.02 degrees is about 2,226 m, shown with one decimal in the component's locale, so the
        // decimal separator follows that locale.
        assertEquals(String.format(component.locale, "%.1f km", 2.2f), DistanceFormatter.formatDistance(app, 0f, 0.02f))
        // 0.2 degrees, about 22.3 km, is shown as whole kilometres.
        assertEquals("22 km", DistanceFormatter.formatDistance(app, 0f, 0.2f))
        // A zero distance gives null, as does a missing latitude on the next line.
        assertNull(DistanceFormatter.formatDistance(app, 0f, 0f))
        assertNull(DistanceFormatter.formatDistance(app, null, 0.2f))
    }
}
