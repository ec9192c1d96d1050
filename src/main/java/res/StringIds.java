package res;

/* This app's string resource ids (com.fixeads.olxportugal.R.string) under the name these files use. */
public abstract class StringIds {
    public static int ad_report_dsa_information = com.fixeads.olxportugal.R.string.ad_report_dsa_information;
}
