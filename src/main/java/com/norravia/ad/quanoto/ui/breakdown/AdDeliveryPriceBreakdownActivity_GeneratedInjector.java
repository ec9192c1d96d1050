package com.norravia.ad.quanoto.ui.breakdown;

/** The component's injector of the price breakdown screen (the one Hilt would generate). */
public interface AdDeliveryPriceBreakdownActivity_GeneratedInjector {
    void injectAdDeliveryPriceBreakdownActivity(AdDeliveryPriceBreakdownActivity activity);
}
