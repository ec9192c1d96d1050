package com.norravia.services.posting.impl.propertylocation.ui.propertylocation;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.collections.f_2;
import kotlin.text.StringsKt__StringsKt;

import app.location.selection.PropertyLocationData;

public abstract class PropertyLocationUtils {
    // Joins the non-blank address parts with ", ".
    public static final String formatAddress(PropertyLocationData propertyLocationData) {
        // Parts stay in this order: street, building number, zip code, district, city. A null
        // PropertyLocationData gives null for all five parts.
        Iterable iterable = (Iterable) f_2.r(new String[]{
            propertyLocationData != null ? propertyLocationData.getStreetAddress() : null,
            propertyLocationData != null ? propertyLocationData.getBuildingNumber() : null,
            propertyLocationData != null ? propertyLocationData.getZipCode() : null,
            propertyLocationData != null ? propertyLocationData.getDistrictName() : null,
            propertyLocationData != null ? propertyLocationData.getCityName() : null
        });
        Collection collection = new ArrayList<>();
        for (Object part : iterable) {
            if (!StringsKt__StringsKt.n0((String) part)) {
                collection.add(part);
            }
        }
        return CollectionsKt___CollectionsKt.E0(
            collection,
            ", ", null, null, 0, null, null, 62, null
        );
    }

    /**
     * A new LatLng(0, 0) is returned on each call. That is a real coordinate, so its value alone
     * cannot tell it apart from a chosen point.
     */
    public static final LatLng defaultLatLng() {
        return new LatLng(0.0d, 0.0d);
    }
}
