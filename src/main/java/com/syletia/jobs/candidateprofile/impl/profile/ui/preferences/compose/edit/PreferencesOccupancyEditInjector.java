/*
 * Contract that OccupancyEditFragmentBase.inject casts its component to before injecting itself.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.edit;

public interface PreferencesOccupancyEditInjector {
   void injectFragment(PreferencesOccupancyEditFragment fragment);
}
