/*
 * isEnabled() is hard-wired to return true, with no state behind it.
 */
package com.syletia.jobs.candidateprofile.impl.profile;

public abstract class ProfileInjectionFlag {
  public static boolean isEnabled() {
    return true;
  }
}
