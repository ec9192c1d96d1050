/*
 * Implemented by the activity component; BaseLogoutActivity.inject casts the component to it and
 * calls it.
 */
package com.norravia.auth.ui;

public interface LogoutTabActivityInjector {
  void injectLogoutTabActivity(LogoutTabActivity logoutTabActivity);
}
