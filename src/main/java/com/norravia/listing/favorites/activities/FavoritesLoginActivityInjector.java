package com.norravia.listing.favorites.activities;

/**
 * Injects the members of a {@link FavoritesLoginActivity}.
 */
public interface FavoritesLoginActivityInjector {
  /**
   * Called once per activity instance by inject(), after which experimentHelper and tracker hold
   * their bound values.
   */
  void injectFavoritesLoginActivity(FavoritesLoginActivity favoritesLoginActivity);
}
