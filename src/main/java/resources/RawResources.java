package resources;

/* This app's raw resource ids (com.fixeads.olxportugal.R.raw) under the name the chat's map uses (as res.RawResources). */
public abstract class RawResources {
    public static int googlemaps_night_mode = com.fixeads.olxportugal.R.raw.googlemaps_night_mode;
}
