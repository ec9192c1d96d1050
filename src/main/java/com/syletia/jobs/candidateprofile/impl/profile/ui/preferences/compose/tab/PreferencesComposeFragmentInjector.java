/*
 * Contract that PreferencesComposeFragmentBase.injectFragment casts its component to for
 * injection.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.tab;

public interface PreferencesComposeFragmentInjector {
   void injectFragment(PreferencesComposeFragment fragment);
}
