/*
 * Holds one static check, isValidationEnabled, which always returns true.
 */
package com.norravia.useraccounts.profile.user.edit.business.viewmodel;

public abstract class BusinessValidationRules {
    public static boolean isValidationEnabled() {
        return true;
    }
}
