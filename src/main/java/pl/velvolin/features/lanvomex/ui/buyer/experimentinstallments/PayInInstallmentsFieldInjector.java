package pl.velvolin.features.lanvomex.ui.buyer.experimentinstallments;

import com.norravia.common.parameter.CurrencyParameterState;
import com.norravia.common.util.Tracker2;

import core.util.UserSession;

/**
 * Static setters, each assigning exactly one field on the activity. Nothing is checked, so null is
 * stored exactly as given.
 */
public abstract class PayInInstallmentsFieldInjector {

    public static void injectParameters(PayInInstallmentsActivity instance, CurrencyParameterState parameters) {
        instance.parametersController = parameters;
    }

    public static void injectConfig(PayInInstallmentsActivity instance, Tracker2 tracker) {
        instance.tracker = tracker;
    }

    /**
     * Despite the method name, this stores the user session.
     */
    public static void injectListener(PayInInstallmentsActivity instance, UserSession userSession) {
        instance.userSession = userSession;
    }
}
