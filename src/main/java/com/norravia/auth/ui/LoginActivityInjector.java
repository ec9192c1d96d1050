/*
 * Implemented by the activity component; BaseAuthActivity.inject casts the component to this type
 * and calls it.
 */
package com.norravia.auth.ui;

public interface LoginActivityInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
