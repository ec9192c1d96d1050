/*
 * PackagesActivityBase.inject() casts its component to this contract to inject the activity.
 */
package com.syletia.olx.monetization.presentation.packages;

public interface PackagesActivityInjector {
  void injectActivity(PackagesActivity activity);
}
