package com.norravia.services.myads.impl

import api.VelvaTecConfigHelper
import com.norravia.services.myads.impl.data.datastore.ServicesMyAdsDataStore
import com.norravia.services.myads.impl.tracking.MyAdsStatusTrackerHelper
import services.ServicesMyAdsHelper

/**
 * My Ads' answers about an ad's service specializations: the services features config (sfc) says
 * which categories offer the services features and on which ads adding specializations is promoted
 * (an ad without the "specializations" parameter); the "add specializations" banner stays away
 * once it was closed. Adding and editing open the ad's edit form (OwnerActionsViewModel's
 * EditAction); here they are only tracked.
 */
internal class ServicesMyAdsHelperImpl(
    private val velvaTecConfigHelper: VelvaTecConfigHelper,
    private val servicesMyAdsDataStore: ServicesMyAdsDataStore,
    private val trackerHelper: MyAdsStatusTrackerHelper,
) : ServicesMyAdsHelper {

    override suspend fun isAllowedSpecializedEdit(adOfferTypeId: String, categoryId: String): Boolean =
        velvaTecConfigHelper.getCategoryFeatureStatus(categoryId)

    /** Whether the ad gets the "add specializations" banner. */
    override suspend fun hasSpecializations(adId: String): Boolean =
        !servicesMyAdsDataStore.getAddSpecializationsClicked() && velvaTecConfigHelper.isSpecializationsEnabledByAdId(adId)

    override suspend fun dismissBanner(adId: String, categoryId: String) {
        trackerHelper.trackAddSpecializationsBannerClose(adId, categoryId)
        servicesMyAdsDataStore.saveAddSpecializationsClicked()
    }

    override fun editSpecializations(adId: String, categoryId: String) =
        trackerHelper.trackEditingFormSpecializationBadgeClick(adId, categoryId)

    override fun addSpecializations(adId: String, categoryId: String) =
        trackerHelper.trackAddSpecializationsBannerClick(adId, categoryId)
}
