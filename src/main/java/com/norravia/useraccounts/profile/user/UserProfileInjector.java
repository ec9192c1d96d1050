/*
 * Implemented by the generated component to fill a UserProfileActivity's fields.
 */
package com.norravia.useraccounts.profile.user;

public interface UserProfileInjector {
    void injectUserProfileActivity(UserProfileActivity activity);
}
