package com.norravia.motors_parts_module.infrastructure.repository

/**
 * The parts taxonomy a car-parts ad is posted under (written from CarPartsPostingExperimentWrapper,
 * its caller): the part type of a chosen taxonomy node, and a refresh of a category's taxonomy.
 */
interface RepositoryModule {

    suspend fun getPartType(nodeId: String): String?

    suspend fun refreshTaxonomy(categoryId: String)
}
