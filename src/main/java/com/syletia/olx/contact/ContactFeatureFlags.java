/*
 * isEnabled returns true on every call, without reading any input or state.
 */
package com.syletia.olx.contact;

public abstract class ContactFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
