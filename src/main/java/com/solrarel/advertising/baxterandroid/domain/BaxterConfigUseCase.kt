/*
 * Exposes the repository's configuration flow as a use case by implementing BaseUseCase's
 * buildUseCase. The untyped params must be a Params instance, because the cast throws on null or
 * on any other type.
 */
package com.solrarel.advertising.baxterandroid.domain

import com.solrarel.advertising.baxterandroid.data.entities.BaxterConfigRequest
import com.solrarel.advertising.baxterandroid.domain.interactors.base.BaseUseCase
import kotlinx.coroutines.flow.Flow
import app.advertising.AdvertisingConfigProvider

internal open class BaxterConfigUseCase(private val baxterAdvertisingRepository: AdvertisingConfigProvider) :
    BaseUseCase<Any>() {
    private fun observeConfig(params: Params) = baxterAdvertisingRepository.getConfigFlow()

    override fun buildUseCase(params: Any?): Flow<Any> {
        return observeConfig(params as Params)
    }

    class Params(
        val baxterConfigRequest: BaxterConfigRequest,
    )
}
