/*
 * Reports the favorites feature as on: isEnabled always returns true.
 */
package com.norravia.listing.favorites.compose.favorites;

public abstract class FavoritesFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
