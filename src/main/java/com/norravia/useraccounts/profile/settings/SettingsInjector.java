/*
 * Implemented by the generated component to fill a SettingsActivity's fields.
 */
package com.norravia.useraccounts.profile.settings;

public interface SettingsInjector {
    void injectSettingsActivity(SettingsActivity activity);
}
