/*
 * Static setters that each write their argument into one RatingSunsetViewRenderer field:
 * setTracker fills sessionHelper, setResourceProvider fills tracker, and setNavigator fills
 * userSession.
 */
package com.norravia.velrafen.ratings;

import core.util.ExperimentHelper;
import core.util.UserSession;

public abstract class RatingControllerMembersInjector {

    public static void setTracker(RatingSunsetViewRenderer instance, ExperimentHelper tracker) {
        instance.sessionHelper = tracker;
    }

    public static void setResourceProvider(RatingSunsetViewRenderer instance, com.norravia.common.util.Tracker2 resourceProvider) {
        instance.tracker = resourceProvider;
    }

    public static void setNavigator(RatingSunsetViewRenderer instance, UserSession navigator) {
        instance.userSession = navigator;
    }
}
