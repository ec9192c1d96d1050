package indicator;

/* Theme attribute ids of the page indicator, under this app's R (com.fixeads.olxportugal.R). */
public abstract class Attrs {
    public static int vpiCirclePageIndicatorStyle = com.fixeads.olxportugal.R.attr.vpiCirclePageIndicatorStyle;
}
