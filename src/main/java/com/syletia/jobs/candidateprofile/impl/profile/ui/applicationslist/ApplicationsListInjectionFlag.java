/*
 * isEnabled() always returns true; nothing can switch it off at runtime.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist;

public abstract class ApplicationsListInjectionFlag {
  public static boolean isEnabled() {
    return true;
  }
}
