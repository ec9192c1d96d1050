package resources;

/* This app's drawable resource ids (com.fixeads.olxportugal.R.drawable) under the name these files use. */
public abstract class DrawableResources {
    public static int olx_ic_error = com.fixeads.olxportugal.R.drawable.olx_ic_error;
    public static int ic_phone_limit = com.fixeads.olxportugal.R.drawable.ic_phone_limit;
    public static int chat_location_pin_circle = com.fixeads.olxportugal.R.drawable.chat_location_pin_circle;
}
