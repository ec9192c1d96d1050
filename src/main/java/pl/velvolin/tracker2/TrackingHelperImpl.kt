/*
 * Implements DeliveryTracker by turning each callback into one analytics call on the wrapped
 * Tracker2. Most methods call tracker.track or tracker.trackScreen with a hard-coded event name
 * and an empty block, so the arguments they receive never reach the tracker. The exceptions are
 * trackImpression and trackZoneChange, which forward a caller-supplied name, trackUserAction,
 * which picks between two names, and trackVasPageView, which also passes a callback. Six
 * cancel-dialog answers go through the shared trackCancelClick. The tracker reference is the only
 * state, so this class imposes no order on calls.
 */
package pl.velvolin.tracker2

import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.Tracker2
import com.norravia.common.util.TrackingHelperParameters
import java.math.BigDecimal

class TrackingHelperImpl(@JvmField val tracker: Tracker2): DeliveryTracker {

    override fun trackAdView(trackingHelperParameters: TrackingHelperParameters) {
        // Reports a screen view rather than an event. The parameters object is not read, so every
        // call produces the same entry whatever the caller passes.
        tracker.trackScreen("buypackage_region_view") { }
    }
    override fun trackButtonClick(trackingHelperParameters: TrackingHelperParameters, refreshAdId: String) {
        tracker.track("tooltip_take_rate_features") { }
    }

    override fun trackCancel() {
        tracker.track("expired_packages_show_all_click") { }
    }

    override fun trackDismiss() {
        // One of only two methods, with trackFlush, whose block does any work: addDefaultParams is
        // applied to the block's receiver, while the other events in this class go out with empty
        // blocks.
        tracker.track("active_packages_show_all_click") { addDefaultParams(this) }
    }

    override fun trackExpand(trackingHelperParameters: TrackingHelperParameters, refreshAdId: String) {
        tracker.track("show_take_rate") { }
    }

    override fun trackFilterOpen(trackingHelperParameters: TrackingHelperParameters) {
        tracker.track("buypackage_step2") { }
    }

    override fun trackGalleryClick(trackingHelperParameters: TrackingHelperParameters, refreshAdId: String) {
        tracker.trackScreen("bundles_promote") { }
    }

    override fun trackHelpClick(trackingHelperParameters: TrackingHelperParameters) {
        tracker.track("buypackage_region_click") { }
    }

    override fun trackImpression(trackingHelperParameters: TrackingHelperParameters, eventName: String) {
        // Unlike most methods, the event name comes from the caller, so an empty or misspelled
        // eventName is passed to the tracker unchanged. The parameters object is still ignored.
        tracker.track(eventName) { }
    }

    override fun trackJourneyStart() {
        tracker.track("myaccount_expired_packages_click") { }
    }

    override fun trackKeyboardShown() {
        tracker.trackScreen("buypackage_index") { }
    }

    override fun trackLinkClick(trackingHelperParameters: TrackingHelperParameters, refreshAdId: String) {
        // Sends the payment-cancel yes answer through trackCancelClick; trackCheckout sends
        // cancel_payment_no through the same helper.
        trackCancelClick("cancel_payment_yes", trackingHelperParameters, refreshAdId)
    }

    override fun trackMark(trackingHelperParameters: TrackingHelperParameters, refreshAdId: String, motionToolTip: Boolean) {
        tracker.track("tooltip_packet_info_2") { }
    }

    override fun trackSearchResult(
        trackingHelperParameters: TrackingHelperParameters,
        adUrn: String?,
        fGrossRevenue: String?,
        fQuantity: String?
    ) {
        // payment_start is also sent by trackWarning and trackRemove, so these three calls cannot
        // be told apart by event name alone. adUrn, revenue and quantity are not forwarded.
        tracker.track("payment_start") { }
    }

    override fun trackScreen(touchPointButton: String) {
        // buypackage_step1, step2 and step3 come from this method, trackFilterOpen and
        // trackMarkRead respectively. Despite the method's name it calls track, not trackScreen,
        // and touchPointButton is ignored.
        tracker.track("buypackage_step1") { }
    }

    override fun trackSubmit(trackingHelperParameters: TrackingHelperParameters, refreshAdId: String) {
        tracker.track("show_single_listing_fee") { }
    }

    override fun trackSwitch(trackingHelperParameters: TrackingHelperParameters, refreshAdId: String, motionToolTip: Boolean) {
        tracker.track("tooltip_packet_info_1") { }
    }

    override fun trackBackArrowClick(trackingHelperParameters: TrackingHelperParameters, locationClick: String?, refreshAdId: String?) {
        tracker.track("back_arrow_click") { }
    }

    override fun trackSwipe(trackingHelperParameters: TrackingHelperParameters) {
        tracker.trackScreen("package_region_change_tooltip") { }
    }

    override fun trackTap(trackingHelperParameters: TrackingHelperParameters) {
        tracker.track("buypackage_search_bar_click") { }
    }

    override fun trackUpdate(trackingHelperParameters: TrackingHelperParameters, locationClick: String, refreshAdId: String?) {
        tracker.track("listing_fee_selected") { }
    }

    override fun trackVisit(refreshAdId: String) {
        tracker.track("refresh_preselected_via_refresh_flow") { }
    }

    override fun trackWarning(trackingHelperParameters: TrackingHelperParameters) {
        tracker.track("payment_start") { }
    }

    override fun trackDetailedEvent(trackingHelperParameters: TrackingHelperParameters, fPrice: String?, type: String?, refreshAdId: String?, fGrossRevenue: String?) {
        // Reports payment_error as a screen; none of price, type, ad id or revenue is attached.
        tracker.trackScreen("payment_error") { }
    }

    override fun trackYield(trackingHelperParameters: TrackingHelperParameters) {
        tracker.track("package_category_list_hide") { }
    }

    override fun trackZoneChange(event: String, vasOption: String, refreshAdId: String, motionToolTip: Boolean?) {
        // Forwards the caller's event string as a screen name. vasOption, refreshAdId and the
        // nullable motionToolTip are not used, so a null flag gives the same result as true or
        // false.
        tracker.trackScreen(event) { }
    }

    override fun trackOpen(trackingHelperParameters: TrackingHelperParameters) {
        tracker.track("vas_page_duration_warning") { }
    }

    override fun trackAlert(refreshAdId: String) {
        tracker.track("post_without_features_VASflow_posting") { }
    }

    override fun trackBrowse(trackingHelperParameters: TrackingHelperParameters, locationClick: String) {
        tracker.track("take_rate_max_cap_info_click") { }
    }

    override fun trackPaymentResignStep1Event(trackingHelperParameters: TrackingHelperParameters, refreshAdId: String?) {
        tracker.track("payment_resign_step1") { }
    }

    override fun trackCheckout(trackingHelperParameters: TrackingHelperParameters, refreshAdId: String) {
        trackCancelClick("cancel_payment_no", trackingHelperParameters, refreshAdId)
    }

    override fun trackClose() {
        // Called without a trailing block, unlike the other trackScreen calls here; trackWelcome
        // does the same for my_payments_wallet.
        tracker.trackScreen("my_payments_history")
    }

    override fun trackDelete(trackingHelperParameters: TrackingHelperParameters, refreshAdId: String, locationClick: String?) {
        tracker.track("take_rate_selected") { }
    }

    override fun trackDetail(trackingHelperParameters: TrackingHelperParameters) {
        tracker.track("buypackage_index_buyagain") { }
    }

    override fun trackEnter(trackingHelperParameters: TrackingHelperParameters) {
        tracker.track("package_category_list_show") { }
    }

    override fun trackExit(trackingHelperParameters: TrackingHelperParameters) {
        tracker.track("vas_page_preselection_removed_error") { }
    }

    override fun trackFlush() {
        // Shares addDefaultParams with trackDismiss, whereas the active-packages screen view in
        // trackFinish goes out with an empty block.
        tracker.track("myaccount_active_packages_click") { addDefaultParams(this) }
    }

    override fun trackFinish() {
        tracker.trackScreen("myaccount_active_packages_view") { }
    }

    override fun trackGo(trackingHelperParameters: TrackingHelperParameters) {
        tracker.trackScreen("buypackage_selection") { }
    }

    override fun trackGetStarted(trackingHelperParameters: TrackingHelperParameters) {
        tracker.trackScreen("buypackage_city_view") { }
    }

    override fun trackHide(trackingHelperParameters: TrackingHelperParameters, refreshAdId: String) {
        tracker.track("tooltip_take_rate") { }
    }

    override fun trackHome() {
        tracker.trackScreen("myaccount_empty_expired_packages_view") { }
    }

    override fun trackIndexed(trackingHelperParameters: TrackingHelperParameters, destinationScreen: Int) {
        // destinationScreen is ignored, so every destination reports my_ads_promoting.
        tracker.track("my_ads_promoting") { }
    }

    override fun trackInit(trackingHelperParameters: TrackingHelperParameters) {
        // Sends the same event name as trackHelpClick, so the two callbacks are indistinguishable
        // in the tracked data.
        tracker.track("buypackage_region_click") { }
    }

    override fun trackJoin(trackingHelperParameters: TrackingHelperParameters, refreshAdId: String) {
        tracker.trackScreen("bundles_packet") { }
    }

    override fun trackJump(trackingHelperParameters: TrackingHelperParameters) {
        tracker.track("buypackage_index_showmore") { }
    }

    override fun trackKeep(trackingHelperParameters: TrackingHelperParameters, refreshAdId: String, motionToolTip: Boolean) {
        tracker.trackScreen("bundles_activate") { }
    }

    override fun trackFullEvent(trackingHelperParameters: TrackingHelperParameters, fPrice: String, type: String?, refreshAdId: String?, fGrossRevenue: String?, paymentMethod: String?) {
        // None of the payment fields is attached, including the non-null fPrice, so
        // payment_finished carries only its name from this method.
        tracker.track("payment_finished") { }
    }

    override fun trackPrice(trackingHelperParameters: TrackingHelperParameters, featureId: String, price: BigDecimal?, adUrn: String?) {
        tracker.track("price_impression") { }
    }

    override fun trackVasPageView(locationClick: String, trackingHelperParameters: TrackingHelperParameters, function: (() -> Unit)?) {
        // The only trackPageView call in this class: function is passed through as given, null
        // included, and the empty trailing block is supplied separately. locationClick and the
        // parameters are not used.
        tracker.trackPageView("vas_page", function) { }
    }

    override fun trackMove(trackingHelperParameters: TrackingHelperParameters) {
        tracker.track("package_region_change_tooltip_click") { }
    }

    override fun trackMarkRead(trackingHelperParameters: TrackingHelperParameters) {
        tracker.track("buypackage_step3") { }
    }

    override fun trackNotification(trackingHelperParameters: TrackingHelperParameters, fPrice: String, type: String?, refreshAdId: String?, fGrossRevenue: String?, paymentMethod: String?) {
        tracker.track("take_rate_vas_skipped_click") { }
    }

    override fun trackNext(trackingHelperParameters: TrackingHelperParameters) {
        tracker.track("package_region_change") { }
    }

    override fun trackOnboarding() {
        tracker.trackScreen("myaccount_empty_active_packages_view") { }
    }

    override fun trackOpenMap() {
        tracker.trackScreen("myaccount_expired_packages_view") { }
    }

    override fun trackPurchase(trackingHelperParameters: TrackingHelperParameters, refreshAdId: String, markAsAd: Boolean, showListingTypeVariants: Boolean?) {
        tracker.track("package_variant_selection") { }
    }

    override fun trackPause() {
        tracker.trackScreen("ewallet_topupaccount") { }
    }

    override fun trackQuery(trackingHelperParameters: TrackingHelperParameters, refreshAdId: String) {
        // cancel_promotion_yes; trackSetup sends the matching no answer.
        trackCancelClick("cancel_promotion_yes", trackingHelperParameters, refreshAdId)
    }

    override fun trackQuit(trackingHelperParameters: TrackingHelperParameters, refreshAdId: String) {
        tracker.track("show_packages") { }
    }

    override fun trackRemove(trackingHelperParameters: TrackingHelperParameters, refreshAdId: String, fQuantity: String?) {
        tracker.track("payment_start") { }
    }

    override fun trackReport(trackingHelperParameters: TrackingHelperParameters, refreshAdId: String?) {
        // refreshAdId is nullable here, and trackCancelClick takes a nullable id, so it passes
        // through without a check.
        trackCancelClick("cancel_activation_yes", trackingHelperParameters, refreshAdId)
    }

    override fun trackFullOrder(
        iso: String?,
        currentTime: String?,
        price: String?,
        eventName: String?,
        fGrossRevenue: String?,
        refreshAdId: String?,
        showListingTypeVariants: String?,
        showListingVasses: Boolean,
        purchasedPackageInfo: Pair<String, BigDecimal>,
        tracking: List<String>?,
        packageCityPrimary: Boolean?,
        packageCityJid: String?,
        refreshFeatureIcon: String?,
        bundleTypePayment: String?,
        featureCode: List<String>?,
        featureType: List<String>?,
        inputType: Boolean?
    ) {
        // None of the seventeen arguments is forwarded, not even eventName; the call reports only
        // the bundles_confirmpaid screen.
        tracker.trackScreen("bundles_confirmpaid") { }
    }

    override fun trackPromoteClick(trackingHelperParameters: TrackingHelperParameters, adId: Int) {
        tracker.track("extend_confirmation_promote_click") { }
    }

    /** The seller take rate card's call to action (SellerTakeRateFragment); parameters, ad id and tier are not added. */
    override fun trackCallToAction(trackingHelperParameters: TrackingHelperParameters, adId: String?, packageTier: String?) {
        tracker.track("str_detail_cta_click") { }
    }

    /**
     * Shared sink for six cancel-dialog answers, yes and no each for payment, promotion and
     * activation. Only eventName reaches the tracker; the parameters and refreshAdId are accepted
     * but not used. It has no override modifier, so it is not part of DeliveryTracker and is
     * public to any holder of this class.
     */
    fun trackCancelClick(eventName: String, trackingHelperParameters: TrackingHelperParameters, refreshAdId: String?) {
        tracker.track(eventName) { }
    }

    override fun trackTitle(refreshAdId: String) {
        tracker.track("cancel_VASflow_posting") { }
    }

    override fun trackUserAction(motionToolTip: Boolean, vasOption: String?, refreshAdId: String?) {
        val eventName =
            if (motionToolTip) "tooltip_info_page" else "close_tooltip_info_page"
        tracker.track(eventName) { }
    }

    override fun trackView(trackingHelperParameters: TrackingHelperParameters) {
        tracker.track("buypackage_index_purchased_packages") { }
    }

    override fun trackWelcome() {
        tracker.trackScreen("my_payments_wallet")
    }

    override fun trackSelect(trackingHelperParameters: TrackingHelperParameters, refreshAdId: String) {
        tracker.trackScreen("bundles_refresh") { }
    }

    override fun trackSetup(trackingHelperParameters: TrackingHelperParameters, refreshAdId: String) {
        trackCancelClick("cancel_promotion_no", trackingHelperParameters, refreshAdId)
    }

    override fun trackZoom(trackingHelperParameters: TrackingHelperParameters, refreshAdId: String) {
        // Last of the six cancel answers, cancel_activation_no, paired with cancel_activation_yes
        // from trackReport.
        trackCancelClick("cancel_activation_no", trackingHelperParameters, refreshAdId)
    }

}
