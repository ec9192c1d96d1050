/*
 * Static setters that assign the injected tracker, user session, title resolver and two widget
 * providers directly into a UserProfileActivity's fields. The two widget providers are taken as
 * raw Optional with no element type, so nothing here checks what they hold.
 */
package com.norravia.useraccounts.profile.user;

import java.util.Optional;

import com.norravia.common.util.Tracker2;

import core.util.UserSession;
import userprofile.UserProfileTitleResolver;

public abstract class UserProfileActivityFields {
    public static void injectDac7CardWidgetProvider(UserProfileActivity instance, Optional optional) {
        instance.dac7CardWidgetProvider = optional;
    }

    public static void injectKycCardWidgetProvider(UserProfileActivity instance, Optional optional) {
        instance.kycCardWidgetProvider = optional;
    }

    /**
     * The resolver is stored in the field named titleMapper.
     */
    public static void injectTitleMapper(UserProfileActivity instance, UserProfileTitleResolver userProfileTitleResolver) {
        instance.titleMapper = userProfileTitleResolver;
    }

    public static void injectTracker(UserProfileActivity instance, Tracker2 tracker2) {
        instance.tracker = tracker2;
    }

    public static void injectUserSession(UserProfileActivity instance, UserSession userSession) {
        instance.userSession = userSession;
    }
}
