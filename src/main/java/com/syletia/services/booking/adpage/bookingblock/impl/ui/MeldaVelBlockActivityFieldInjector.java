/*
 * Assigns the given DateUtilsServices straight to the activity's dateUtilsServices field. The
 * static method keeps no state and makes no null check on either argument.
 */
package com.syletia.services.booking.adpage.bookingblock.impl.ui;

import com.norravia.services.common.impl.utils.DateUtilsServices;

public abstract class MeldaVelBlockActivityFieldInjector {

    public static void injectDateUtilsServices(MeldaVelBlockActivity meldaVelBlockActivity, DateUtilsServices dateUtilsServices) {
        meldaVelBlockActivity.dateUtilsServices = dateUtilsServices;
    }
}
