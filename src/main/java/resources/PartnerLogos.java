package resources;

/* Drawable resource ids of the partners' logos that the ad page's bottom bar shows (com.fixeads.olxportugal.R.drawable;
   written from AdBottomBar, its caller). */
public abstract class PartnerLogos {
    public static int storia_logo = com.fixeads.olxportugal.R.drawable.storia_logo;
    public static int autovit_logo = com.fixeads.olxportugal.R.drawable.autovit_logo;
    public static int homsters_logo = com.fixeads.olxportugal.R.drawable.homsters_logo;
    public static int standvirtual_logo = com.fixeads.olxportugal.R.drawable.standvirtual_logo;
    public static int otomoto_android_logo = com.fixeads.olxportugal.R.drawable.otomoto_android_logo;
    public static int otodom_android_logo = com.fixeads.olxportugal.R.drawable.otodom_android_logo;
    public static int imovirtual_logo = com.fixeads.olxportugal.R.drawable.imovirtual_logo;
}
