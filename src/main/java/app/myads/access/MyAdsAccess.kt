/*
 * Answers feature-gating questions for my ads. It checks country and category support against the
 * map from CompatibilitySection.supportedCategories(), checks whether a list is the archive, reads
 * a fixed experiment flag, and reads or closes a premium banner preference.
 */
package app.myads.access

import com.norravia.common.core.Country
import com.norravia.myads.impl.MyAdListType
import com.norravia.myads.impl.preferences.MyAdsPreferences
import core.util.ExperimentHelper

class MyAdsAccess(
    private val country: Country,
    private val experimentHelper: ExperimentHelper,
    private var myAdsPreferences: MyAdsPreferences
) {
    val isCountrySupported: Boolean
        get() = CompatibilitySection.supportedCategories().keys.contains(country)

    fun isCategoryEnabled(categoryId: Int): Boolean {
        // Category ids are compared as strings, and an unsupported country gives null, which the
        // == true check turns into false.
        return CompatibilitySection.supportedCategories()[country]?.contains(categoryId.toString()) == true
    }

    fun isArchiveList(type: MyAdListType) = type == MyAdListType.Archive

    fun isNewFlowEnabled() = experimentHelper.isEnabled("CARS-59956")

    suspend fun fetchPreferences() = myAdsPreferences.load().isPremiumBannerEnabled()

    suspend fun savePreferences() {
        // The banner is marked closed before saving so that the closed state is what gets
        // persisted.
        myAdsPreferences.closePremiumBanner()
        myAdsPreferences.save()
    }
}
