/*
 * Assigns dependencies straight into the fields of a Dac7OpenFormActivity, with one static setter
 * per dependency, so an injector can fill the activity without constructor arguments. Each setter
 * overwrites its field, and null is assigned as given.
 */
package com.norravia.useraccounts.dac7;

import com.norravia.common.auth.CredentialsManager;

import core.util.UserSession;

import java.net.CookieManager;

public abstract class Dac7ActivityFields {
    public static void injectCookieManager(Dac7OpenFormActivity activity, CookieManager cookieManager) {
        activity.cookieManager = cookieManager;
    }

    public static void injectCredentialsManager(Dac7OpenFormActivity activity, CredentialsManager credentialsManager) {
        activity.credentialsManager = credentialsManager;
    }

    public static void injectUserSession(Dac7OpenFormActivity activity, UserSession userSession) {
        activity.userSession = userSession;
    }
}
