package com.norravia.common.maps

import com.google.android.gms.maps.model.LatLng
import com.norravia.common.location.map.model.MapObject

/**
 * The map object's centre as a maps SDK position.
 */
internal fun mapObjectToLatLng(mapObject: MapObject): LatLng =
    LatLng(mapObject.latLng.latitude, mapObject.latLng.longitude)
