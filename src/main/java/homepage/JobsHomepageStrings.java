package homepage;

/* The jobs homepage's string resource ids (com.fixeads.olxportugal.R.string) under the name its files use. */
public abstract class JobsHomepageStrings {
    public static int location_range_string_format = com.fixeads.olxportugal.R.string.location_range_string_format;
    public static int location_label_format = com.fixeads.olxportugal.R.string.location_label_format;
    public static int featured_category_counter_format = com.fixeads.olxportugal.R.string.featured_category_counter_format;
}
