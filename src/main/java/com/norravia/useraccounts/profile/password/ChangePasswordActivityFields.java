/*
 * Static setter that writes a Tracker2 into a ChangePasswordActivity's tracker field during
 * injection.
 */
package com.norravia.useraccounts.profile.password;

import com.norravia.common.util.Tracker2;

public abstract class ChangePasswordActivityFields {
    public static void injectTracker(ChangePasswordActivity instance, Tracker2 tracker2) {
        instance.tracker = tracker2;
    }
}
