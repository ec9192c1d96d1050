/*
 * Writes values straight into a preferences fragment's fields, with one static setter per field
 * and no checks.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences;

import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker;

public abstract class PreferencesFragmentFieldInjector {
  public static void injectCountryCode(PreferencesFragment injectInstance, String countryCode) {
    // The country code is stored as given, including null or empty.
    injectInstance.countryCode = countryCode;
  }

  public static void injectTracker(PreferencesFragment injectInstance,
      CandidateProfileTracker tracker) {
    injectInstance.tracker = tracker;
  }
}
