package com.norravia.services.common.impl.utils

import com.norravia.services.sfc.impl.datastore.VelvaTecConfigDataStore
import com.norravia.services.sfc.impl.domain.model.FeatureConfig

/** What a category offers, by the categories' feature config kept on the device. */
class CategoryFeatureCheckerUtils(private val dataStore: VelvaTecConfigDataStore) {
    suspend fun getCategoryFeatures(categoryId: String?): List<FeatureConfig> =
        categoryId?.let { dataStore.getVelvaTecConfig()?.config?.categories?.get(it) }.orEmpty()

    /** Whether the category offers any feature. */
    suspend fun getCategoryFeatureStatus(categoryId: String?): Boolean = getCategoryFeatures(categoryId).isNotEmpty()

    /** The category's features by feature type. */
    suspend fun getCategoryFeatureConfig(categoryId: String?): Map<String, FeatureConfig> =
        getCategoryFeatures(categoryId).associateBy { it.featureType }

    /** The unit each feature of the category is counted in, where it has one. */
    suspend fun getCategoryFeatureLimits(categoryId: String?): Map<String, String> =
        getCategoryFeatures(categoryId).mapNotNull { f -> f.unit?.let { f.featureType to it } }.toMap()

    /** Whether guests may be given, for each feature of the category that says so. */
    suspend fun getCategoryFeatureOptions(categoryId: String?): Map<String, Boolean> =
        getCategoryFeatures(categoryId).mapNotNull { f -> f.guestsEnabled?.let { f.featureType to it } }.toMap()
}
