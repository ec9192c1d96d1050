/*
 * Static setters that write a CredentialsExchange and a DeliveryTracker directly into an
 * InvoicesActivity. setTrackingHelper stores its value in the commonUtils field.
 */
package com.syletia.olx.monetization.presentation.invoices;

import com.norravia.common.auth.CredentialsExchange;
import com.norravia.common.util.DeliveryTracker;

public abstract class InvoicesActivityInjections {
    public static void setCredentialsExchange(InvoicesActivity activity, CredentialsExchange credentialsExchange) {
        activity.credentialsExchange = credentialsExchange;
    }

    public static void setTrackingHelper(InvoicesActivity activity, DeliveryTracker trackingHelper) {
        activity.commonUtils = trackingHelper;
    }
}
