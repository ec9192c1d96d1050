/*
 * Settings source that never supplies compatibility data: every fetch returns an empty list,
 * whatever the arguments.
 */
package com.norravia.listing.filters

import com.norravia.motors_parts_module.infrastructure.repository.SellerSettingsRepository

class EmptyTaxonomyDataSource: SellerSettingsRepository{
    override suspend fun fetchCompatibilityList( type: Int, categoryId: String, source: String
    ): List<Any> {
        return emptyList()
    }
}
