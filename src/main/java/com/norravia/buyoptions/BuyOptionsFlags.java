/*
 * Reports the feature as enabled unconditionally, since isFeatureEnabled returns the constant
 * true.
 */
package com.norravia.buyoptions;

public abstract class BuyOptionsFlags {
   public static boolean isFeatureEnabled() {
      return true;
   }
}
