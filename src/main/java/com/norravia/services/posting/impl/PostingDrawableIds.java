/*
 * Holds drawable resource ids for posting screens as static int fields that code reads by name;
 * the numbers are opaque resource ids, not values to compute with.
 */
package com.norravia.services.posting.impl;

public abstract class PostingDrawableIds {
    public static int ic_location_exact = 2131231289;
    public static int ic_location_general = 2131231290;
    public static int ic_map_exact_location = 2131231303;
    public static int ic_map_exact_location_error = 2131231304;
    public static int ic_map_general_area = 2131231305;
    public static int ic_map_view = 2131231307;
}
