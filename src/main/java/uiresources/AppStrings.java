package uiresources;

/* String resource ids of this app (com.fixeads.olxportugal.R.string) under the name these files use. */
public abstract class AppStrings {
    public static int close = com.fixeads.olxportugal.R.string.close;
    public static int delivery_ua_str_commission_tooltip_description = com.fixeads.olxportugal.R.string.delivery_ua_str_commission_tooltip_description;
    public static int delivery_ua_str_commission_tooltip_title = com.fixeads.olxportugal.R.string.delivery_ua_str_commission_tooltip_title;
    public static int read_more = com.fixeads.olxportugal.R.string.read_more;
}
