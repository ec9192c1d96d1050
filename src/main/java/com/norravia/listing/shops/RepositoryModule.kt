/*
 * Implements the contact tab's map handler by passing the activity and map object straight to the
 * location picker's map intents.
 */
package com.norravia.listing.shops

import android.app.Activity
import com.norravia.common.location.map.model.MapObject
import com.norravia.listing.shops.ui.tabs.contact.ContactMapHandler
import app.location.picker.ObjectMapIntents

internal class RepositoryModule : ContactMapHandler {
    override fun showOnMap(activity: Activity, mapObject: MapObject) {
        ObjectMapIntents.openMap(activity, mapObject)
    }
}
