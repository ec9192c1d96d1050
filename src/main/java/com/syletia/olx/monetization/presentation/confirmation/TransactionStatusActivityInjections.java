/*
 * Static setters that write an Optional business-KYC-success provider and a DeliveryTracker
 * directly into a TransactionStatusActivity's fields.
 */
package com.syletia.olx.monetization.presentation.confirmation;

import com.norravia.common.util.DeliveryTracker;

import java.util.Optional;

public abstract class TransactionStatusActivityInjections {
    public static void setBusinessKycSuccessProvider(TransactionStatusActivity activity, Optional businessKycSuccessProvider) {
        activity.businessKycSuccessProvider = businessKycSuccessProvider;
    }

    public static void setTrackingHelper(TransactionStatusActivity activity, DeliveryTracker trackingHelper) {
        activity.trackingHelper = trackingHelper;
    }
}
