/*
 * Declares the tracking calls that delivery screens make, most of them taking a
 * TrackingHelperParameters plus event-specific strings, flags or numbers. The nested DefaultImpls
 * class holds static helpers for calls that omit a trailing optional argument. Each helper reads a
 * bit mask, puts null in place of the omitted value and then calls the matching interface method
 * on the tracker it is given, so an implementation receives the complete argument list. The
 * nullability annotations mark which arguments an implementation must accept as null.
 */
package com.norravia.common.util;

import java.math.BigDecimal;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DeliveryTracker {

    // Kotlin default-argument helpers for the interface methods with optional parameters.
    public static abstract class DefaultImpls {
        /**
         * The int mask has one bit per parameter of the tracker method: 1 for the first, 2 for the
         * second and 4 for the third, issue. With i = 4 the call becomes
         * trackBackArrowClick(params, str, null); with i = 0, str2 passes through unchanged. A
         * non-null final Object argument means a super call was attempted, and it is refused with
         * UnsupportedOperationException before any tracking happens.
         */
        public static void trackBackArrowClick$default(DeliveryTracker deliveryTracker, TrackingHelperParameters trackingHelperParameters, String str, String str2, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackBackArrowClick");
            }
            if ((i & 4) != 0) {
                str2 = null;
            }
            deliveryTracker.trackBackArrowClick(trackingHelperParameters, str, str2);
        }

        /**
         * Here bit 2 marks the second argument. With i = 2 the key becomes null and
         * trackPaymentResignStep1Event(params, null) is called; other bits are ignored, so with i
         * = 1 str is passed as given. The same non-null obj check rejects super calls first.
         */
        public static void trackPaymentResignStep1Event$default(DeliveryTracker deliveryTracker, TrackingHelperParameters trackingHelperParameters, String str, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackPaymentResignStep1Event");
            }
            if ((i & 2) != 0) {
                str = null;
            }
            deliveryTracker.trackPaymentResignStep1Event(trackingHelperParameters, str);
        }

        /**
         * Bit 4 marks the third argument, the nullable Function0. With i = 4 it is replaced by
         * null before trackVasPageView(str, params, null) runs, while str and params are forwarded
         * as given in every case.
         */
        public static void trackVasPageView$default(DeliveryTracker deliveryTracker, String str, TrackingHelperParameters trackingHelperParameters, Function0 function0, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackVasPageView");
            }
            if ((i & 4) != 0) {
                function0 = null;
            }
            deliveryTracker.trackVasPageView(str, trackingHelperParameters, function0);
        }
    }

    void trackAdView(@NotNull TrackingHelperParameters params);

    void trackAlert(@NotNull String value);

    void trackBackArrowClick(@NotNull TrackingHelperParameters params, @Nullable String action, @Nullable String issue);

    void trackBrowse(@NotNull TrackingHelperParameters params, @NotNull String key);

    void trackButtonClick(@NotNull TrackingHelperParameters params, @NotNull String buttonName);

    void trackPaymentResignStep1Event(@NotNull TrackingHelperParameters params, @Nullable String key);

    void trackCancel();

    void trackCheckout(@NotNull TrackingHelperParameters params, @NotNull String key);

    void trackClose();

    void trackDelete(@NotNull TrackingHelperParameters params, @NotNull String key, @Nullable String value);

    void trackDetail(@NotNull TrackingHelperParameters params);

    void trackDetailedEvent(@NotNull TrackingHelperParameters params, @Nullable String key, @Nullable String targetScreenName, @Nullable String destinationValue, @Nullable String actionValue);

    void trackDismiss();

    void trackEnter(@NotNull TrackingHelperParameters params);

    void trackExit(@NotNull TrackingHelperParameters params);

    void trackFlush();

    void trackFilterOpen(@NotNull TrackingHelperParameters params);

    void trackFinish();

    void trackFullEvent(@NotNull TrackingHelperParameters params, @NotNull String key, @Nullable String targetScreenName, @Nullable String destinationValue, @Nullable String actionValue, @Nullable String environmentValue);

    /**
     * Order details arrive as separate arguments. Only isPackageEasyToOpen, a primitive, and
     * orderAmount, a pair of a string and a BigDecimal, are non-nullable, so implementations must
     * handle null in every other field, including the two Boolean wrappers and the three lists.
     */
    void trackFullOrder(@Nullable String orderId, @Nullable String deliveryZoneName, @Nullable String deliveryZoneType, @Nullable String packageSize, @Nullable String additionalInfo, @Nullable String transactionId, @Nullable String orderType, boolean isPackageEasyToOpen, @NotNull Pair<String, BigDecimal> orderAmount, @Nullable List<String> openPackageSections, @Nullable Boolean isPackageAboveTheGround, @Nullable String senderAccountBalance, @Nullable String senderAccountBlockedBalance, @Nullable String senderAccountType, @Nullable List<String> savedDeliveryNumbers, @Nullable List<String> savedDeliveryDataTypeItems, @Nullable Boolean isReferralLink);

    void trackGalleryClick(@NotNull TrackingHelperParameters params, @NotNull String action);

    void trackGetStarted(@NotNull TrackingHelperParameters params);

    void trackGo(@NotNull TrackingHelperParameters params);

    void trackExpand(@NotNull TrackingHelperParameters params, @NotNull String key);

    void trackHelpClick(@NotNull TrackingHelperParameters params);

    void trackHide(@NotNull TrackingHelperParameters params, @NotNull String key);

    void trackHome();

    void trackImpression(@NotNull TrackingHelperParameters params, @NotNull String actionName);

    void trackIndexed(@NotNull TrackingHelperParameters params, int index);

    void trackInit(@NotNull TrackingHelperParameters params);

    void trackJourneyStart();

    void trackJoin(@NotNull TrackingHelperParameters params, @NotNull String key);

    void trackJump(@NotNull TrackingHelperParameters params);

    void trackKeep(@NotNull TrackingHelperParameters params, @NotNull String key, boolean isKept);

    void trackKeyboardShown();

    void trackLinkClick(@NotNull TrackingHelperParameters params, @NotNull String key);

    void trackMark(@NotNull TrackingHelperParameters params, @NotNull String key, boolean value);

    void trackSearchResult(@NotNull TrackingHelperParameters params, @Nullable String searchType, @Nullable String delivery, @Nullable String paid);

    void trackMarkRead(@NotNull TrackingHelperParameters params);

    void trackMove(@NotNull TrackingHelperParameters params);

    void trackNext(@NotNull TrackingHelperParameters params);

    /**
     * Only params and key are required; value, channel, status and triggerId may each be null.
     */
    void trackNotification(@NotNull TrackingHelperParameters params, @NotNull String key, @Nullable String value, @Nullable String channel, @Nullable String status, @Nullable String triggerId);

    void trackView(@NotNull TrackingHelperParameters params);

    void trackOnboarding();

    void trackOpen(@NotNull TrackingHelperParameters params);

    void trackOpenMap();

    void trackPause();

    /**
     * price and currency may be null independently, so an implementation cannot assume that a
     * price always comes with a currency.
     */
    void trackPrice(@NotNull TrackingHelperParameters params, @NotNull String screenName, @Nullable BigDecimal price, @Nullable String currency);

    void trackPromoteClick(@NotNull TrackingHelperParameters params, int adId);

    void trackCallToAction(@NotNull TrackingHelperParameters params, @Nullable String adId, @Nullable String packageTier);

    void trackPurchase(@NotNull TrackingHelperParameters params, @NotNull String value, boolean isPaid, @Nullable Boolean isOpenPackage);

    void trackQuery(@NotNull TrackingHelperParameters params, @NotNull String value);

    void trackQuit(@NotNull TrackingHelperParameters params, @NotNull String key);

    void trackRemove(@NotNull TrackingHelperParameters params, @NotNull String key, @Nullable String value);

    void trackReport(@NotNull TrackingHelperParameters params, @Nullable String reason);

    void trackScreen(@NotNull String screenName);

    void trackSelect(@NotNull TrackingHelperParameters params, @NotNull String key);

    void trackSetup(@NotNull TrackingHelperParameters params, @NotNull String screenName);

    void trackSubmit(@NotNull TrackingHelperParameters params, @NotNull String key);

    void trackSwipe(@NotNull TrackingHelperParameters params);

    void trackSwitch(@NotNull TrackingHelperParameters params, @NotNull String key, boolean isOn);

    void trackTap(@NotNull TrackingHelperParameters params);

    void trackTitle(@NotNull String title);

    void trackUpdate(@NotNull TrackingHelperParameters params, @NotNull String key, @Nullable String value);

    /**
     * Unlike most calls here, this one takes no TrackingHelperParameters; errorMessage and userId
     * may be null whatever isSuccess is.
     */
    void trackUserAction(boolean isSuccess, @Nullable String errorMessage, @Nullable String userId);

    void trackVasPageView(@NotNull String keyword, @NotNull TrackingHelperParameters params, @Nullable Function0<kotlin.Unit> adId);

    void trackVisit(@NotNull String screenName);

    void trackWarning(@NotNull TrackingHelperParameters params);

    void trackWelcome();

    void trackYield(@NotNull TrackingHelperParameters params);

    /**
     * isPackageAboveTheGround is a Boolean wrapper, so it has three states: true, false and null.
     */
    void trackZoneChange(@NotNull String zoneId, @NotNull String zoneName, @NotNull String zoneType, @Nullable Boolean isPackageAboveTheGround);

    void trackZoom(@NotNull TrackingHelperParameters params, @NotNull String action);
}
