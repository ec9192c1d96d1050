/*
 * isEnabled() always returns true, so the badge feature counts as on.
 */
package com.norravia.velrafen.badges.ui;

public abstract class BadgeFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
