package com.norravia.common.location;

import geo.GeoPoint;

/**
 * The country's part of the map, which the map chooser shows while nothing is picked (written from
 * MapLocationChooserMapFragment; built by LocationModule.mapBoundary from the map_boundary resource).
 */
public final class MapBoundary {
    private final GeoPoint northEast;
    private final GeoPoint southWest;

    public MapBoundary(GeoPoint northEast, GeoPoint southWest) {
        this.northEast = northEast;
        this.southWest = southWest;
    }

    public GeoPoint getNorthEast() {
        return northEast;
    }

    public GeoPoint getSouthWest() {
        return southWest;
    }
}
