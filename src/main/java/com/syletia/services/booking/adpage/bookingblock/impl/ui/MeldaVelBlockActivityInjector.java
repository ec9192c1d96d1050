package com.syletia.services.booking.adpage.bookingblock.impl.ui;

/**
 * injectOnce casts the object returned by generatedComponent() to this type and calls inject once.
 */
public interface MeldaVelBlockActivityInjector {
    void inject(MeldaVelBlockActivity activity);
}
