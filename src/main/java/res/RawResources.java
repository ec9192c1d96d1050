package res;

/* Raw resource ids: this app's resources (com.fixeads.olxportugal.R) under the name these files use. */
public abstract class RawResources {
    public static int googlemaps_night_mode = com.fixeads.olxportugal.R.raw.googlemaps_night_mode;
}
