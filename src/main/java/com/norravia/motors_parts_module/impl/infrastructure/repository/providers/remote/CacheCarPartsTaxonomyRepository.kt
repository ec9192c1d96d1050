package com.norravia.motors_parts_module.impl.infrastructure.repository.providers.remote

import app.repository.ListingRepository
import com.norravia.motors_parts_module.infrastructure.entities.TaxonomyData
import com.norravia.motors_parts_module.infrastructure.entities.TaxonomyItem
import com.norravia.motors_parts_module.infrastructure.repository.RepositoryModule
import java.util.concurrent.ConcurrentHashMap

/**
 * The parts taxonomy (written from its callers: quadavan.module.RepositoryModule builds it over the car parts
 * service's ListingRepository, the Room parts DAO, out of this build, and shared preferences). refreshTaxonomy
 * fetches a category's taxonomy file and keeps it here; a node's part type is the root item whose branch holds it.
 */
class CacheCarPartsTaxonomyRepository(private val listingRepository: ListingRepository) : RepositoryModule {

    private val taxonomies = ConcurrentHashMap<String, TaxonomyData>()

    override suspend fun refreshTaxonomy(categoryId: String) {
        taxonomies[categoryId] = listingRepository.fetchPrimary()
    }

    override suspend fun getPartType(nodeId: String): String? =
        taxonomies.values.firstNotNullOfOrNull { data -> data.rootItems.firstOrNull { data.holds(it, nodeId) } }

    private fun TaxonomyData.holds(key: String, nodeId: String): Boolean =
        key == nodeId || (taxonomy.items[key] as? TaxonomyItem)?.children.orEmpty().any { holds(it, nodeId) }
}
