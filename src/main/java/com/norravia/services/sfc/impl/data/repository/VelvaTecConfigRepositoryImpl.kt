/*
 * Fetches the features config, an ad's config and an ad's preferences from ServicesApi and passes
 * each successful response to the matching mapper method. If the network call throws, the method
 * returns ServicesErrorFactory.createError() instead.
 */
package com.norravia.services.sfc.impl.data.repository

import errors.ServicesErrorFactory
import galrira.ServicesConfigResponseHandler
import app.services.api.ServicesApi

internal class VelvaTecConfigRepositoryImpl(
    private val api: ServicesApi,
    private val mapper: ServicesConfigResponseHandler
) : VelvaTecConfigRepository {

    /**
     * Only the api call sits inside runCatching, so an exception thrown by the mapper still
     * reaches the caller. The two adId methods below follow the same pattern and pass the id
     * through unchanged.
     */
    override suspend fun getVelvaTecConfig() = runCatching {
        api.getFeaturesConfig()
    }.let { result ->
        if (result.isSuccess) mapper.mapFeaturesConfig(result.getOrThrow())
        else ServicesErrorFactory.createError()
    }

    override suspend fun getGalriRaStatus(adId: String) = runCatching {
        api.getAdConfig(adId)
    }.let { result ->
        if (result.isSuccess) mapper.mapAdConfig(result.getOrThrow())
        else ServicesErrorFactory.createError()
    }

    override suspend fun getServicesAdPreferences(adId: String) = runCatching {
        api.getAdPreferences(adId)
    }.let { result ->
        if (result.isSuccess) mapper.mapAdPreferences(result.getOrThrow())
        else ServicesErrorFactory.createError()
    }
}
