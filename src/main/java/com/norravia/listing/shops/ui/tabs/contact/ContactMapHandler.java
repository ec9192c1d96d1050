/*
 * Single-method contract: showOnMap receives the hosting Activity and the MapObject to display.
 */
package com.norravia.listing.shops.ui.tabs.contact;

import android.app.Activity;

import com.norravia.common.location.map.model.MapObject;

public interface ContactMapHandler {
    void showOnMap(Activity activity, MapObject mapObject);
}
