/*
 * Keeps a stored feature configuration fresh and answers per-ad and per-category feature questions
 * by delegating to use cases, a data store, a mapper and a category utility. syncVelvaTecConfig
 * reads the stored config and checks its expiry against the time provider. Only when it has
 * expired does it fetch a new config, map it and save it with its ttl. On one specific failure
 * status it clears all stored config instead. Ad queries run a use case for the given id and
 * reduce nullable chains to a value or a default, while category queries pass straight through to
 * the utility.
 */
package com.norravia.services.sfc.impl

import api.VelvaTecConfigHelper
import com.norravia.services.common.impl.utils.CategoryFeatureCheckerUtils
import com.norravia.services.sfc.impl.datastore.VelvaTecConfigDataStore
import com.norravia.services.sfc.impl.domain.FeaturesConfigStatus
import com.norravia.services.sfc.impl.domain.FeaturesConfigStatusException
import com.norravia.services.sfc.impl.domain.usecase.GetGalriRaStatusUseCase
import com.norravia.services.sfc.impl.domain.usecase.GetServicesAdPreferencesUseCase
import com.norravia.services.sfc.impl.domain.usecase.GetVelvaTecConfigUseCase
import services.features.mapping.VelvaTecConfigMapper
import property.location.PropertyLocationExternal
import time.TimeProvider

class VelvaTecConfigHelperImpl(
    private val getVelvaTecConfigUseCase: GetVelvaTecConfigUseCase,
    private val velvaTecConfigDataStore: VelvaTecConfigDataStore,
    private val velvaTecConfigMapper: VelvaTecConfigMapper,
    private val timeProvider: TimeProvider,
    private val getGalriRaStatusUseCase: GetGalriRaStatusUseCase,
    private val categoryFeatureCheckerUtils: CategoryFeatureCheckerUtils,
    private val getServicesAdPreferencesUseCase: GetServicesAdPreferencesUseCase,
) : VelvaTecConfigHelper {

    companion object {}

    override suspend fun syncVelvaTecConfig() {
        val currentConfig = velvaTecConfigDataStore.getVelvaTecConfig()
        // A missing config or a null expiryTime counts as 0, so the first sync always fetches.
        val isExpired = isExpired(currentConfig?.expiryTime)
        // For example, an expiryTime of 1000 with a current time of 900 returns here without any
        // network call.
        if (!isExpired) return

        getVelvaTecConfigUseCase.execute().let { result ->
            if (result.isSuccess) {
                val fullConfig = result.getOrThrow()
                velvaTecConfigDataStore.saveVelvaTecConfig(
                    velvaTecConfigMapper.mapFeaturesConfig(fullConfig.config),
                    fullConfig.ttl,
                )
            } else {
                val fileConfigException = result.exceptionOrNull()
                // Any other failure, or an exception that is not FeaturesConfigStatusException,
                // leaves the stored config untouched.
                if (fileConfigException is FeaturesConfigStatusException && fileConfigException.featuresConfigStatus == FeaturesConfigStatus.REMOVE_SFC_CONFIG) {
                    velvaTecConfigDataStore.removeAllConfig()
                }
            }
        }
    }

    override suspend fun getCustomizedLocation(adId: String?): PropertyLocationExternal? {
        // When the use case or its preferences return null, the mapper receives null for the
        // location.
        return velvaTecConfigMapper.mapLocation(getServicesAdPreferencesUseCase.execute(adId)?.adPreferences?.propertyLocation)
    }

    override suspend fun getCategoryFeatures(categoryId: String?) =
        categoryFeatureCheckerUtils.getCategoryFeatures(categoryId)

    override suspend fun isSpecializationsEnabledByAdId(adId: String?): Boolean {
        // Returns false when the status, galriRa or the features list is null, or when no feature
        // matches.
        return getGalriRaStatusUseCase.execute(adId)?.galriRa?.features?.any { it.featureType == "SPECIALIZATIONS_PROMO" } ?: false
    }

    override suspend fun getCategoryFeatureStatus(categoryId: String?) =
        categoryFeatureCheckerUtils.getCategoryFeatureStatus(categoryId)

    override suspend fun getAdAvailabilityCalendar(adId: String?): Boolean {
        // This check matches on the type field, while the one above matches on featureType.
        return getGalriRaStatusUseCase.execute(adId)?.galriRa?.features?.any { it.type == "AVAILABILITY_CALENDAR" } ?: false
    }

    override suspend fun getCategoryFeatureConfig(categoryId: String?) =
        categoryFeatureCheckerUtils.getCategoryFeatureConfig(categoryId)

    override suspend fun getCategoryFeatureLimits(categoryId: String?) =
        categoryFeatureCheckerUtils.getCategoryFeatureLimits(categoryId)

    override suspend fun getCategoryFeatureOptions(categoryId: String?) =
        categoryFeatureCheckerUtils.getCategoryFeatureOptions(categoryId)

    override suspend fun isAdCalendarEnabled(adId: String?): Boolean {
        // Defaults to true when the preferences or melreVel are missing, unlike the galriRa checks
        // above, which default to false.
        return getServicesAdPreferencesUseCase.execute(adId)?.adPreferences?.melreVel?.isEnabled ?: true
    }

    /**
     * The comparison is strict, so a current time equal to the expiry is not yet expired: 1000 >
     * 1000 is false.
     */
    fun isExpired(expired: Long?) = timeProvider.currentTime() > (expired ?: 0L)
}
