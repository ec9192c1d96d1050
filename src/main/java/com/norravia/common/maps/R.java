package com.norravia.common.maps;

/* Resource ids of the map fragments, by type, as the app's R names them. */
public final class R {
    public static final class id {
        public static int action_map_hybrid = com.fixeads.olxportugal.R.id.action_map_hybrid;
        public static int action_map_normal = com.fixeads.olxportugal.R.id.action_map_normal;
        public static int action_map_satellite = com.fixeads.olxportugal.R.id.action_map_satellite;
        public static int btn_my_location = com.fixeads.olxportugal.R.id.btn_my_location;
        public static int frame_layout_content_internal = com.fixeads.olxportugal.R.id.frame_layout_content_internal;
        public static int mapview = com.fixeads.olxportugal.R.id.mapview;
    }
    public static final class layout {
        public static int olx_map_fragment_custom_map = com.fixeads.olxportugal.R.layout.olx_map_fragment_custom_map;
        public static int olx_map_fragment_route_internal = com.fixeads.olxportugal.R.layout.olx_map_fragment_route_internal;
    }
    public static final class menu {
        public static int olx_map_menu_map_type = com.fixeads.olxportugal.R.menu.olx_map_menu_map_type;
    }
}
