package com.norravia.motors_parts_module.impl.infrastructure.repository.providers.remote

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import quadavan.module.RepositoryModule
import stubserver.StubServer

/** The car-parts taxonomy, built as the app builds it, reads the taxonomy file: a node's part type is its root item. */
@RunWith(RobolectricTestRunner::class)
class CacheCarPartsTaxonomyRepositoryTest {

    @Test
    fun aNodesPartTypeIsTheRootItemOverIt() = runBlocking {
        StubServer.start()
        val repository = RepositoryModule().provideCarPartsTaxonomyRepository(RuntimeEnvironment.getApplication())
        repository.refreshTaxonomy("parts")
        assertEquals("brakes", repository.getPartType("brake-pads"))
        assertNull(repository.getPartType("wheels"))
    }
}
