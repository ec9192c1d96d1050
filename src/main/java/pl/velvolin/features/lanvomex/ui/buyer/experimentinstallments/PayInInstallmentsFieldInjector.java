/*
 * Static helpers that each assign one dependency directly to a field of a
 * PayInInstallmentsActivity: the currency parameter state, the tracker and the user session. No
 * value is checked, so a null argument simply leaves that field null.
 */
package pl.velvolin.features.lanvomex.ui.buyer.experimentinstallments;

import com.norravia.common.parameter.CurrencyParameterState;
import com.norravia.common.util.Tracker2;

import core.util.UserSession;

public abstract class PayInInstallmentsFieldInjector {

    public static void injectParametersController(PayInInstallmentsActivity instance, CurrencyParameterState parametersController) {
        instance.parametersController = parametersController;
    }

    public static void injectTracker(PayInInstallmentsActivity instance, Tracker2 tracker) {
        instance.tracker = tracker;
    }

    public static void injectUserSession(PayInInstallmentsActivity instance, UserSession userSession) {
        instance.userSession = userSession;
    }
}
