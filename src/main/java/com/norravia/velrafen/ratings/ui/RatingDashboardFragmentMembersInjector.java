/*
 * Static helper that writes a given UserSession into a RatingDashboardFragment's userSession
 * field.
 */
package com.norravia.velrafen.ratings.ui;

import core.util.UserSession;

public abstract class RatingDashboardFragmentMembersInjector {

    public static void injectUserSession(com.norravia.velrafen.ratings.ui.RatingDashboardFragment instance, UserSession userSession) {
        instance.userSession = userSession;
    }
}
