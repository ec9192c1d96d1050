/*
 * Builds and sends analytics events for actions an owner takes on their ads, such as activating,
 * editing, extending, promoting and refreshing. Each public method picks an event name and a
 * touch-point string based on where the action started (the ad details page or the ad list). It
 * then passes a builder block to baseTracker.trackEvent, which sets the ad id, categories and
 * other parameters. The promote helper both adds its own data to some events and answers the four
 * CategoryMapper getters. The class keeps no state of its own apart from the two injected
 * collaborators, so its methods can be called in any order.
 */
package com.norravia.myads.impl.tracking

import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.AdStatus
import com.norravia.common.util.Tracker2
import com.norravia.myads.impl.MyAdStatus
import com.norravia.myads.impl.model.MyAdModel
import tracking.putParam
import dl.setAdId

class OwnerActionsTracker(
    private val baseTracker: Tracker2,
    private val vasFlowTrackingHelper: PromoteTrackingContract
) : CategoryMapper {

    /**
     * This overload works from a full Ad and treats three statuses as archived: OUTDATED,
     * REMOVED_BY_USER and DISABLED.
     */
    fun trackActivateAd(ad: Ad, isFromAdDetails: Boolean) {
        val isArchive = ad.status == AdStatus.OUTDATED
                || ad.status == AdStatus.REMOVED_BY_USER
                || ad.status == AdStatus.DISABLED

        // The first branch that matches wins. For example, a DISABLED ad opened from the details
        // page gives "ad_page_archive_activation", and an active ad activated from the list gives
        // "my_ads_unpaid_activation".
        val touchPointButton = when {
            isFromAdDetails && isArchive -> "ad_page_archive_activation"
            isFromAdDetails -> "ad_page_activate"
            !isFromAdDetails && isArchive -> "my_ads_archive_activation"
            else -> "my_ads_unpaid_activation"
        }

        baseTracker.trackEvent(
            event = "ad_activate_click",
        ) {
            setAd(ad)
            setTouchPoint(touchPointButton)
        }
    }

    /**
     * This overload works from an id and a MyAdStatus. Only ARCHIVE counts as archived, so a null
     * status is handled like a non-archived ad.
     */
    fun trackActivateAd(adId: Int?, isFromAdDetails: Boolean, status: MyAdStatus?) {
        val isArchive = MyAdStatus.ARCHIVE == status
        val touchPointButton = when {
            isFromAdDetails && isArchive -> "ad_page_archive_activation"
            isFromAdDetails -> "ad_page_activate"
            !isFromAdDetails && isArchive -> "my_ads_archive_activation"
            else -> "my_ads_unpaid_activation"
        }
        baseTracker.trackEvent(
            event = "ad_activate_click"
        ) {
            setAdId(adId.toString())
            setTouchPoint(touchPointButton)
        }
    }

    fun trackEditAd(
        adId: Int,
        isFromAdDetails: Boolean,
        categoryId: String?,
        isEdit: Boolean,
        isEditWithDeliveryTurnedOn: Boolean = false
    ) {
        // The same call covers editing and posting, and isEdit alone chooses which event name is
        // sent.
        baseTracker.trackEvent(
            event = if (isEdit) "editing_form_click" else "posting_form_click"
        ) {
            setAdId(adId.toString())
            setCategoryId(categoryId)
            // The details-page source takes priority over the delivery flag. With both flags true,
            // the touch point is "ad_page_editing".
            if (isFromAdDetails) setTouchPoint("ad_page_editing")
            else if (isEditWithDeliveryTurnedOn) setTouchPoint("turn_on_olx_delivery")
            else setTouchPoint("my_ads_editing")
        }
    }

    /**
     * This forces the delivery flag on, so a list-originated edit is tagged with the delivery
     * touch point instead of "my_ads_editing".
     */
    fun trackEditAdWithDelivery(
        adId: Int,
        isFromAdDetails: Boolean,
        categoryId: String?,
        isEdit: Boolean
    ) {
        trackEditAd(
            adId = adId,
            isFromAdDetails = isFromAdDetails,
            categoryId = categoryId,
            isEdit = isEdit,
            isEditWithDeliveryTurnedOn = true
        )
    }

    fun trackExtendAd(adId: Int, isFromAdDetails: Boolean) = baseTracker.trackEvent(
        event = "ad_extend_click",
    ) {
        setAdId(adId.toString())
        val touchPoint = if (isFromAdDetails) "ad_page_extend_button" else "my_ads_extend_button"
        setTouchPoint(touchPoint)
    }

    fun trackGoToStats(adId: Int, categories: List<MyAdModel.Category>) = baseTracker.trackEvent(
        event = "see_statistics_click",
    ) {
        setAdId(adId.toString())
        addCategoryParams(categories = categories)
    }

    /**
     * The price is sent as a string under the gross revenue key, next to user, ad, platform and
     * category data. The source value comes from the promote helper.
     */
    fun trackPriceImpression(adId: Int, price: String, categories: List<MyAdModel.Category>) {
        baseTracker.trackEvent(
            event = "price_impression",
        ) {
            setAdId(adId.toString())
            addUserParams()
            addAdParams()
            addPlatformParams()
            addVasFlow(vasFlowTrackingHelper.getSource())
            addCategoryParams(categories)
            putParam("f_feature_id", null)
            putParam("f_gross_revenue", price)
            putParam("f_feature_id", null)
        }
    }

    fun trackPromoteAd(adId: Int, isFromAdDetails: Boolean) = baseTracker.trackEvent(
        event = "my_ads_promoting",
    ) {
        setAdId(adId.toString())
        val touchPoint = if (isFromAdDetails) "promoting_button_ad_page" else "promoting_button_my_ads"
        setTouchPoint(touchPoint)
    }

    fun trackPushUpAd(adId: Int, isFromAdDetails: Boolean, categories: List<MyAdModel.Category>) = baseTracker.trackEvent(
        event = "refresh_click_paid",
    ) {
        setAdId(adId.toString())
        val touchPoint = if (isFromAdDetails) "refresh_button_ad_page" else "refresh_button_my_ads"
        setTouchPoint(touchPoint)
        // The helper gets the builder after the touch point is set and before categories are
        // added, so it sees the touch point but not the category parameters.
        vasFlowTrackingHelper.trackEvent(this)
        addCategoryParams(categories)
    }

    fun trackRefreshForFreeAd(ad: Ad?, adId: Int, isFromAdDetails: Boolean, categories: List<MyAdModel.Category>) =
        baseTracker.trackEvent(
            event = "refresh_click_free",
        ) {
            // When the full ad is available it is used; adId is only used when ad is null.
            if (ad != null) setAd(ad)
            else setAdId(adId.toString())

            val touchPoint =
                if (isFromAdDetails) "refresh_button_ad_page" else "refresh_button_my_ads"
            setTouchPoint(touchPoint)
            vasFlowTrackingHelper.trackEvent(this)
            addCategoryParams(categories)
        }

    /**
     * This sends no ad id. The error message is taken from throwable and is null when throwable or
     * its message is null.
     */
    fun trackRefreshForFreeAdError(isFromAdDetails: Boolean, throwable: Throwable?) = baseTracker.trackEvent(
        event = "inventory_management_error",
    ) {
        extraParams().put("error_message", throwable?.message)
        addPlatformParams()
        setTouchPoint(
            if (isFromAdDetails) "refresh_button_ad_page"
            else "refresh_button_my_ads"
        )
    }

    fun trackReposting(adId: Int) = baseTracker.trackEvent(
        event = "autoreposting_open",
    ) {
        setAdId(adId.toString())
    }

    /**
     * The touch point and the page name are fixed here, whatever screen the caller is on.
     */
    fun trackVasSuggesterPromoteAd(
        ad: MyAdModel,
        extraTrackingParams: Map<String, Any>,
    ) = baseTracker.trackEvent("vassuggester_buy_click") {
        setAdId(ad.id.toString())
        addCategoryParams(ad.categories)
        setCategoryId(ad.categoryId.toString())
        setTouchPoint("vas_suggester")
        setPageName("my_ads_active")

        vasFlowTrackingHelper.trackEvent(this)

        // Caller-supplied parameters are added last, after everything else has been set on the
        // builder.
        extraParams().putAll(extraTrackingParams)
    }

    /**
     * These four CategoryMapper methods forward to the promote helper. The touch-point name comes
     * from the helper's getLocation.
     */
    override fun getVasPageName(): String {
        return vasFlowTrackingHelper.getPageName()
    }

    override fun getVasCategoryName(): String {
        return vasFlowTrackingHelper.getCategoryName()
    }

    override fun getVasSourceName(): String {
        return vasFlowTrackingHelper.getSource()
    }

    override fun getVasTouchPointName(): String {
        return vasFlowTrackingHelper.getLocation()
    }
}
