package indicator;

/* Integer resource ids of the page indicator, under this app's R (com.fixeads.olxportugal.R). */
public abstract class Integers {
    public static int default_circle_indicator_orientation = com.fixeads.olxportugal.R.integer.default_circle_indicator_orientation;
}
