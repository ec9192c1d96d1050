/*
 * Implemented by the generated component to fill a PersonalProfileActivity's fields.
 */
package com.norravia.useraccounts.profile.personal;

public interface PersonalProfileInjector {
    void injectPersonalProfileActivity(PersonalProfileActivity activity);
}
