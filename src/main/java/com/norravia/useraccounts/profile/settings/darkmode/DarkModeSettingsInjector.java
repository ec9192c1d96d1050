/*
 * Implemented by the generated component to fill a DarkModeSettingsActivity's fields.
 */
package com.norravia.useraccounts.profile.settings.darkmode;

public interface DarkModeSettingsInjector {
    void injectDarkModeSettingsActivity(DarkModeSettingsActivity activity);
}
