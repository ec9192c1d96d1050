/*
 * Checks how the app fetches and stores the services categories config. The first test runs the
 * app's VelvaTecConfigInitializer and polls the data store until a config arrives, then reads the
 * stored features through the helper. The second test syncs through the helper and counts the
 * config requests the stub server received. It shows that a second sync makes no request while the
 * stored config is still valid, and that one with its expiry forced into the past makes exactly
 * one. The stub server's config is shared state, so reset puts it back after each test.
 */
package com.norravia.services.sfc.impl

import android.os.Looper
import app.injection.AppComponent
import app.injection.parts.velvaTecConfigDataStore
import app.injection.parts.velvaTecConfigHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.application.TablicaApplication
import pl.velvolin.initialiser.VelvaTecConfigInitializer
import stubserver.StubServer
import stubserver.StubServerServicesBackends

/** The start fetches the services features config and keeps it; a kept config is fetched again only once it expires. */
@RunWith(RobolectricTestRunner::class)
class VelvaTecConfigStartTest {

    private val app = RuntimeEnvironment.getApplication() as TablicaApplication
    private val component = app.generatedComponent() as AppComponent
    /**
     * The stub server's recorded requests are filtered by this path to count config fetches.
     */
    private val path = "/sfc/api/v1/categories/config"

    @Before
    fun startServer() {
        StubServer.start()
    }

    @After
    fun reset() {
        // The second test sets the config to null, so the default is restored for any later test.
        StubServerServicesBackends.categoriesConfig = StubServerServicesBackends.DEFAULT_CATEGORIES_CONFIG
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theStartFetchesAndKeepsTheCategoriesFeatures() {
        // single() fails if the app registers no initializer of this type, or more than one.
        component.initializers().filterIsInstance<VelvaTecConfigInitializer>().single().attachApplication(app)
        val until = System.currentTimeMillis() + 20_000
        // Polls every 50 ms for up to 20 s until the store holds a config. The assertions below
        // report the failure if the config never arrives.
        while (runBlocking { component.velvaTecConfigDataStore().getVelvaTecConfig() } == null && System.currentTimeMillis() < until) {
            Thread.sleep(50)
        }
        assertTrue(StubServer.received.any { it.path == path })
        val helper = component.velvaTecConfigHelper()
        // Category 3203 is expected to have exactly one feature in the default stub config.
        assertEquals(listOf("AVAILABILITY_CALENDAR"), runBlocking { helper.getCategoryFeatures("3203") }.map { it.featureType })
        assertEquals(mapOf("AVAILABILITY_CALENDAR" to true), runBlocking { helper.getCategoryFeatureOptions("3203") })
    }

    @Test
    fun aKeptConfigIsNotFetchedAgainUntilItExpiresAndAWithdrawnOneIsDropped() {
        val helper = component.velvaTecConfigHelper()
        val store = component.velvaTecConfigDataStore()
        // Makes sure a config is stored, whether or not the app's own start has already fetched
        // it.
        runBlocking { helper.syncVelvaTecConfig() }
        // The app's own start may be fetching at the same time: count once its fetch has landed.
        var fetches: Int
        // Counts, waits half a second and counts again until both counts match, so a fetch still
        // in flight is included in the baseline.
        do {
            fetches = StubServer.received.count { it.path == path }
            Thread.sleep(500)
        } while (StubServer.received.count { it.path == path } != fetches)
        // From here on the stub server has no config to serve.
        StubServerServicesBackends.categoriesConfig = null
        runBlocking { helper.syncVelvaTecConfig() }
        // No new request was made, because the stored config has not expired, so it was not
        // fetched again.
        assertEquals(fetches, StubServer.received.count { it.path == path })

        // Once expired, the next sync fetches; the 404 withdraws the config.
        runBlocking { store.saveVelvaTecConfig(store.getVelvaTecConfig()!!.config, -1) }
        runBlocking { helper.syncVelvaTecConfig() }
        // Exactly one extra request, made by the sync just above.
        assertEquals(fetches + 1, StubServer.received.count { it.path == path })
        // The store is closed once cleared: its file no longer holds the config.
        val file = java.io.File(app.filesDir, "datastore/VelvaTecConfigDataStore.preferences_pb")
        // The check reads the raw preferences file rather than the store's API, so it sees what
        // actually stayed on disk.
        assertTrue(file.exists() && "AVAILABILITY_CALENDAR" !in file.readText())
    }
}
