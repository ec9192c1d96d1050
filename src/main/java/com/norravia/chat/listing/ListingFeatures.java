/*
 * Feature switch whose isEnabled() returns true on every call, unconditionally.
 */
package com.norravia.chat.listing;

public abstract class ListingFeatures {
   public static boolean isEnabled() {
      return true;
   }
}
