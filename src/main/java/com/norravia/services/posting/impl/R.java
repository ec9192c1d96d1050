package com.norravia.services.posting.impl;

/* Resource ids of the services posting screens, by type, as the app's R names them. */
public final class R {
    public static final class drawable {
        public static int ic_map_view = com.fixeads.olxportugal.R.drawable.ic_map_view;
        public static int ic_map_exact_location = com.fixeads.olxportugal.R.drawable.ic_map_exact_location;
        public static int ic_map_general_area = com.fixeads.olxportugal.R.drawable.ic_map_general_area;
    }
}
