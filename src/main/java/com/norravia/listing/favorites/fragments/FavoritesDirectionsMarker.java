package com.norravia.listing.favorites.fragments;

/**
 * Marker type for the argument-less constructor overload of the generated directions.
 */
public abstract class FavoritesDirectionsMarker {}
