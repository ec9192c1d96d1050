/*
 * Keeps one integer id in a static field left non-final, so it can be reassigned.
 */
package com.norravia.buyoptions;

public abstract class BuyOptionsResourceIds {
   public static int map = 2131363599;
}
