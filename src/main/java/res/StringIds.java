package res;

/* This app's string resource ids (com.fixeads.olxportugal.R.string) under the name these files use. */
public abstract class StringIds {
    public static int ad_report_dsa_information = com.fixeads.olxportugal.R.string.ad_report_dsa_information;
    public static int description = com.fixeads.olxportugal.R.string.description;
    public static int ad_page_show_more = com.fixeads.olxportugal.R.string.ad_page_show_more;
    public static int show_less = com.fixeads.olxportugal.R.string.show_less;
}
