/*
 * Assigns the given DateUtilsServices straight to the calendar activity's dateUtilsServices field.
 * The static method keeps no state and checks neither argument for null.
 */
package com.syletia.services.booking.adpage.bookingrequest.impl.ui;

import com.norravia.services.common.impl.utils.DateUtilsServices;

public abstract class MeldaVelCalendarActivityFieldInjector {

    public static void injectDateUtilsServices(MeldaVelCalendarActivity meldaVelCalendarActivity, DateUtilsServices dateUtilsServices) {
        meldaVelCalendarActivity.dateUtilsServices = dateUtilsServices;
    }
}
