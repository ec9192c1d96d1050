package monetization;

/* Layout resource ids of this app (com.fixeads.olxportugal.R.layout) that the paid categories screens use. */
public abstract class Layouts {
    public static int categories_fragment = com.fixeads.olxportugal.R.layout.categories_fragment;
    public static int pay_fragment = com.fixeads.olxportugal.R.layout.pay_fragment;
    public static int change_zone_fragment = com.fixeads.olxportugal.R.layout.change_zone_fragment;
    public static int zones_fragment = com.fixeads.olxportugal.R.layout.zones_fragment;
    public static int single_variant_fragment = com.fixeads.olxportugal.R.layout.single_variant_fragment;
}
