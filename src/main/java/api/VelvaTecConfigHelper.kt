package api

import property.location.PropertyLocationExternal
import com.norravia.services.sfc.impl.domain.model.FeatureConfig

/**
 * The services features config (sfc): keeps the categories' feature config in step with the
 * server, and answers what a category or an ad offers.
 */
interface VelvaTecConfigHelper {
    suspend fun syncVelvaTecConfig()

    suspend fun getCustomizedLocation(adId: String?): PropertyLocationExternal?

    suspend fun getCategoryFeatures(categoryId: String?): List<FeatureConfig>

    suspend fun isSpecializationsEnabledByAdId(adId: String?): Boolean

    suspend fun getCategoryFeatureStatus(categoryId: String?): Boolean

    suspend fun getAdAvailabilityCalendar(adId: String?): Boolean

    suspend fun getCategoryFeatureConfig(categoryId: String?): Map<String, FeatureConfig>

    suspend fun getCategoryFeatureLimits(categoryId: String?): Map<String, String>

    suspend fun getCategoryFeatureOptions(categoryId: String?): Map<String, Boolean>

    suspend fun isAdCalendarEnabled(adId: String?): Boolean
}
