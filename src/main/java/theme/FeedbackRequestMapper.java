package theme;

/* Colour resource ids (com.fixeads.olxportugal.R.color) under the name GoogleMapFragment uses. */
public abstract class FeedbackRequestMapper {
    public static int olx_blue_light = com.fixeads.olxportugal.R.color.olx_blue_light;
    public static int olx_blue_primary = com.fixeads.olxportugal.R.color.olx_blue_primary;
}
