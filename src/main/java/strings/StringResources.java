package strings;

/* This app's string resource ids (com.fixeads.olxportugal.R.string) under the name these files use. */
public final class StringResources {
    public static int location_whole_country = com.fixeads.olxportugal.R.string.location_whole_country;
    public static int location_last_used = com.fixeads.olxportugal.R.string.location_last_used;
    public static int location_regions = com.fixeads.olxportugal.R.string.location_regions;
    public static int recommended = com.fixeads.olxportugal.R.string.recommended;
}
