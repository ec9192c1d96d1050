/*
 * Declares suspend-style location operations, each taking a trailing Continuation and returning
 * Object: reverse geocoding a LatLng, searching by text with a LatLng, saving place details and
 * fetching them by id.
 */
package com.norravia.services.posting.impl.propertylocation.data.repository;

import com.google.android.gms.maps.model.LatLng;

import kotlin.coroutines.Continuation;

import app.location.selection.PlaceDetails;

public interface PropertyLocationRepository {
    Object reverseGeocode(LatLng latLng, Continuation continuation);
    Object searchAddress(String str, LatLng latLng, Continuation continuation);
    Object saveLocation(PlaceDetails placeDetails, Continuation continuation);
    Object fetchPlaceDetails(String placeId, Continuation continuation);
}
