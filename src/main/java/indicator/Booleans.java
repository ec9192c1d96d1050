package indicator;

/* Boolean resource ids of the page indicator, under this app's R (com.fixeads.olxportugal.R). */
public abstract class Booleans {
    public static int default_circle_indicator_centered = com.fixeads.olxportugal.R.bool.default_circle_indicator_centered;
    public static int default_circle_indicator_snap = com.fixeads.olxportugal.R.bool.default_circle_indicator_snap;
}
