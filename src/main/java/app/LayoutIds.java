package app;

/* Layout ids, under the name the map chooser gives them. */
public abstract class LayoutIds {
    public static int activity_map_location_chooser = com.fixeads.olxportugal.R.layout.activity_map_location_chooser;
}
