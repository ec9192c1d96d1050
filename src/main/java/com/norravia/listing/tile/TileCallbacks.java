package com.norravia.listing.tile;

import com.norravia.listing.AdEventListener;

import kotlin.jvm.functions.Function0;

/**
 * Inherits the ad event callbacks and adds the restored-filters tile's clear action, invoked
 * directly, and the feed-the-dog tile's action, handed out as a function.
 */
public interface TileCallbacks extends AdEventListener {
    void onClearRestoredFiltersClicked();
    Function0<kotlin.Unit> getOnFeedTheDogClicked();
}
