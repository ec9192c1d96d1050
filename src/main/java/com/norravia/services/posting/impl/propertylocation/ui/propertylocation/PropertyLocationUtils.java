/*
 * Builds a one-line address from location data and supplies a default coordinate.
 */
package com.norravia.services.posting.impl.propertylocation.ui.propertylocation;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import app.location.selection.PropertyLocationData;

public abstract class PropertyLocationUtils {
    // Joins the non-blank address parts with ", ".
    public static final String formatAddress(PropertyLocationData propertyLocationData) {
        // Parts go in the order street, building number, zip, district, city; a null location
        // yields an empty list and an empty string.
        Iterable iterable = (Iterable) CollectionsKt.listOfNotNull(new String[]{
            propertyLocationData != null ? propertyLocationData.getStreetAddress() : null,
            propertyLocationData != null ? propertyLocationData.getBuildingNumber() : null,
            propertyLocationData != null ? propertyLocationData.getZipCode() : null,
            propertyLocationData != null ? propertyLocationData.getDistrictName() : null,
            propertyLocationData != null ? propertyLocationData.getCityName() : null
        });
        Collection collection = new ArrayList<>();
        for (Object part : iterable) {
            // Blank parts are dropped too: street "Main St", building "5", district " " and city
            // "Town" give "Main St, 5, Town".
            if (!StringsKt.isBlank((String) part)) {
                collection.add(part);
            }
        }
        // A limit of -1 means no truncation, so the "..." marker is never used.
        return CollectionsKt.joinToString(
            collection,
            ", ", "", "", -1, "...", null
        );
    }

    public static final LatLng defaultLatLng() {
        return new LatLng(0.0d, 0.0d);
    }
}
