package com.syletia.services.booking.adpage.bookingrequest.impl.ui;

/**
 * injectOnce casts the object returned by generatedComponent() to this type and calls inject once.
 */
public interface MeldaVelCalendarActivityInjector {
    void inject(MeldaVelCalendarActivity activity);
}
