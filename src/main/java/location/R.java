package location;

/* Resource ids of the location maps, by type, as the app's R names them. */
public final class R {
    public static final class string {
        public static int location_whole_region = com.fixeads.olxportugal.R.string.location_whole_region;
    }
    public static final class attr {
        public static int olx_map_buttons_padding = com.fixeads.olxportugal.R.attr.olx_map_buttons_padding;
        public static int olx_map_buttons_padding_bottom = com.fixeads.olxportugal.R.attr.olx_map_buttons_padding_bottom;
    }
    public static final class dimen {
        public static int map_circle_stroke_width = com.fixeads.olxportugal.R.dimen.map_circle_stroke_width;
    }
    public static final class id {
        public static int relative_layout_load_indicator = com.fixeads.olxportugal.R.id.relative_layout_load_indicator;
    }
}
