/*
 * Callback contract that maps a raw list of searches and receives ElviRio values.
 */
package com.norravia.listing.favorites.search;

import java.util.List;
import java.util.Map;

public interface ElviRioListener {
    Map mapSearches(List searches);
    void onElviRio(ElviRio elviRio);
}
