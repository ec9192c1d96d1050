/*
 * Declares an empty abstract class with no members, so it cannot be instantiated.
 */
package com.norravia.buyoptions;

public abstract class BuyOptionsPlaceholder {
}
