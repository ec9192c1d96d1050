package strings;

/* This app's string resource ids (com.fixeads.olxportugal.R.string) under the name these files use. */
public final class StringRes {
    public static int delivery_details_info_url = com.fixeads.olxportugal.R.string.delivery_details_info_url;
}
