package com.norravia.listing.tile;

import com.norravia.listing.AdEventListener;

import kotlin.jvm.functions.Function0;

/**
 * Inherits the ad event callbacks and adds a primary action invoked directly and a secondary
 * action handed out as a function.
 */
public interface TileCallbacks extends AdEventListener {
    void onPrimaryAction();
    Function0 getSecondaryAction();
}
