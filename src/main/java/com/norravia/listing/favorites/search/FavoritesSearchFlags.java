/*
 * Static switch whose isEnabled check returns true with no condition.
 */
package com.norravia.listing.favorites.search;

public abstract class FavoritesSearchFlags {
    public static boolean isEnabled() {
        return true;
    }
}
