package com.norravia.listing.favorites.fragments;

/**
 * Injects the members of a {@link FavoritesTabFragment}.
 */
public interface FavoritesTabFragmentInjector {
  /**
   * Called once per fragment instance by inject() when the fragment attaches.
   */
  void injectFavoritesTabFragment(FavoritesTabFragment favoritesFragment);
}
