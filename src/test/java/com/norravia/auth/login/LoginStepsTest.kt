/*
 * Checks what saving a session triggers: the anonymous-device merge request, the observed ads and
 * searches being kept, and the data-collection token fetch. The first test drives the app's own
 * sessionStore against StubServer and restores the shared stub state in finally. The second builds
 * a LoginManagerImpl directly with a single initializer whose DataCollectionUtils records whether
 * the token was requested.
 */
package com.norravia.auth.login

import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.injection.parts.deviceIdProvider
import app.injection.parts.observedAdsRepository
import app.injection.parts.sessionStore
import app.injection.parts.userSessionEvents
import com.norravia.common.auth.Credentials
import ej.DataCollectionUtils
import java.util.Optional
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import stubserver.StubServerListings
import stubserver.StubServerObservedSearches

/** The login steps: the anonymous device's data merged, the observed ads and searches, the data-collection token. */
@RunWith(RobolectricTestRunner::class)
class LoginStepsTest {
    /**
     * A getter, so the component is looked up from the current application on each access rather
     * than once at construction.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
    private val credentials = Credentials("steps.refresh", "steps-token", "Bearer", 3600, System.currentTimeMillis())

    @Test
    fun loginMergesTheDeviceAndKeepsTheObservedAdsAndSearches() {
        StubServer.start()
        StubServerListings.observedIds += "1003"
        StubServerObservedSearches.observedSearches += StubServerObservedSearches.Search("s1", mapOf("q" to "bike"))
        try {
            runBlocking { component.sessionStore().saveSession(credentials) }

            // last takes the latest matching request in case the received list also holds earlier
            // ones.
            val merge = StubServer.received.last { it.path == "/users/mergeanonymous/" }
            assertTrue(merge.body.contains("device_id=${component.deviceIdProvider().getSource()}"))
            // The observed id set on the stub must show up in the repository's first emitted value
            // after login; orEmpty turns a null emission into a failed check instead of a crash.
            assertTrue("1003" in runBlocking { component.observedAdsRepository().observeChanges().first() }.orEmpty())
            assertEquals(listOf("s1"), StubServerObservedSearches.observedSearches.map { it.id })
        } finally {
            // The stub's shared collections are emptied so later tests start without these
            // entries.
            StubServerListings.observedIds -= "1003"
            StubServerObservedSearches.observedSearches.clear()
            // loadSession, the call SignOutTest uses to sign out, drops the session saved above.
            runBlocking { component.sessionStore().loadSession() }
        }
    }

    @Test
    fun loginFetchesTheDataCollectionToken() {
        var fetched = false
        val utils = object : DataCollectionUtils {
            override fun registerStateListener() {}
            override suspend fun getDataCollectionToken(): String? { fetched = true; return null }
            override suspend fun prefetchDataCollectionStatus() {}
            override suspend fun getTradingType(): String? = null
        }
        // The trailing lambda supplies the set of login initializers, here only the
        // data-collection one built around the recording utils.
        val login = LoginManagerImpl(component.credentialsManager(), component.userSessionEvents(), component.bugTracker()) {
            setOf(DataCollectionInitializer(Optional.of(utils)))
        }

        runBlocking { login.saveSession(credentials) }
        // Clears the credentials saved above so they do not carry into other tests that use the
        // same component.
        component.credentialsManager().clearCredentials()

        assertTrue(fetched)
    }
}
