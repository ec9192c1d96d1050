/*
 * Tests that CarPartsSearchExperimentWrapper treats a category as a car-parts category only when
 * the stub server's parts configuration lists it. Each test starts the stub server, adds a
 * category to StubServerCarPartsConfig, and has the wrapper refresh its configured categories
 * through the app component's parts configuration repository before querying it. The wrapper keeps
 * the fetched categories and a selected category between calls, so calls go in this order:
 * refresh, then select, then ask.
 */
package pl.velvolin.fragments.postad

import app.injection.AppComponent
import core.util.ExperimentHelper
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.velvolin.util.ExperimentFlagsImpl
import stubserver.StubServer
import stubserver.StubServerCarPartsConfig

/** The search results' car-parts features apply only to the categories the server's configuration names. */
@RunWith(RobolectricTestRunner::class)
class CarPartsSearchExperimentWrapperTest {

    @After
    fun clear() {
        // The stub's category list and the wrapper's selected category both outlive a single test,
        // so both are emptied here before the next test runs.
        StubServerCarPartsConfig.partsCategories.clear()
        CarPartsSearchExperimentWrapper.resetSelectedCategory()
    }

    @Test
    fun onlyTheServersConfiguredCategoriesArePartsCategories() {
        StubServer.start()
        // This must be added before the refresh below, because the refresh reads the list through
        // the stub server.
        StubServerCarPartsConfig.partsCategories += "88"
        val app = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // runBlocking returns only after every coroutine started in its scope has finished,
        // including any the wrapper launches in it, so the checks below see the fetched
        // categories.
        runBlocking {
            CarPartsSearchExperimentWrapper.checkAndRefreshConfiguredPartsCategories(this, app.partsConfigurationManagementRepository())
        }
        assertTrue(CarPartsSearchExperimentWrapper.isConfiguredCategory("88"))
        assertFalse(CarPartsSearchExperimentWrapper.isConfiguredCategory("87"))
        // A null category is answered false, the same as a category the server does not list.
        assertFalse(CarPartsSearchExperimentWrapper.isConfiguredCategory(null))
    }

    /** In a parts category, a user in the experiment gets the new search and no one else does. */
    @Test
    fun inAPartsCategoryTheExperimentIsEitherOnOrOff() {
        StubServer.start()
        StubServerCarPartsConfig.partsCategories += "88"
        val app = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        runBlocking {
            CarPartsSearchExperimentWrapper.checkAndRefreshConfiguredPartsCategories(this, app.partsConfigurationManagementRepository())
        }
        CarPartsSearchExperimentWrapper.setSelectedCategory("88")
        // In each pass isEnabled returns `on` for every key. With true, enabled must be true and
        // disabled false; with false, the reverse. In a parts category the two answers must always
        // disagree.
        for (on in listOf(true, false)) {
            // All other ExperimentHelper members are delegated to a fresh ExperimentFlagsImpl, and
            // only isEnabled is replaced.
            val helper = object : ExperimentHelper by ExperimentFlagsImpl() {
                override fun isEnabled(key: String) = on
            }
            assertEquals(on, CarPartsSearchExperimentWrapper.isExperimentEnabled(helper, "CARS-31365"))
            assertEquals(!on, CarPartsSearchExperimentWrapper.isExperimentDisabled(helper, "CARS-31365"))
        }
    }
}
