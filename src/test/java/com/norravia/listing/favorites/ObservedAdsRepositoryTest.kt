package com.norravia.listing.favorites

import app.injection.AppComponent
import app.injection.parts.observedAdsRepository
import com.norravia.listing.observed.ObservedAdsException
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import stubserver.StubServerListings

/** The favourites tab's observed ads: a toggled heart is kept on the device and on the server. */
@RunWith(RobolectricTestRunner::class)
class ObservedAdsRepositoryTest {

    private lateinit var app: AppComponent

    @Before
    fun setUp() {
        StubServer.start()
        StubServerListings.observedIds.clear()
        // The main looper is not run, so the start's refresh of the observed ads (queued there by
        // ObservedAdsManagerInitializer) can't overwrite what a test toggles.
        app = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
    }

    @Test
    fun togglingAnAdObservesItAndTogglingAgainStops() = runBlocking {
        val repository = app.observedAdsRepository()

        assertEquals(Result.success(true), repository.toggleObserved("1002"))
        assertEquals(listOf("1002"), StubServerListings.observedIds.toList())
        assertTrue("1002" in repository.observeChanges().first())

        assertEquals(Result.success(false), repository.toggleObserved("1002"))
        assertTrue(StubServerListings.observedIds.isEmpty())
        assertFalse("1002" in repository.observeChanges().first())
    }

    @Test
    fun oneAdOverTheLimitIsRefusedAsALimitErrorAndNotKept() = runBlocking {
        val repository = app.observedAdsRepository()
        StubServerListings.observedIds.addAll((1..StubServerListings.OBSERVED_LIMIT).map { "9$it" })
        repository.refreshObserved()

        val error = repository.toggleObserved("1001").exceptionOrNull()

        assertTrue((error as ObservedAdsException).limit)
        // The server's own reason, read from the 409's body after the conflict was logged.
        assertEquals("You can observe at most ${StubServerListings.OBSERVED_LIMIT} ads", error.message)
        assertFalse("1001" in repository.observeChanges().first())
        assertEquals(StubServerListings.OBSERVED_LIMIT, StubServerListings.observedIds.size)
    }
}
