/*
 * Exposes the page indicator's styleable attribute array and each attribute's index into it. All
 * values are read from the app's R when the class loads.
 */
package indicator;

/* The page indicator's styleable and its attribute indexes, under this app's R (com.fixeads.olxportugal.R). */
public abstract class Styleables {
    /**
     * The array to pass when obtaining styled attributes; the index fields below locate each value
     * in the result.
     */
    public static int[] CirclePageIndicator = com.fixeads.olxportugal.R.styleable.CirclePageIndicator;
    /**
     * Index of the platform orientation attribute within that array.
     */
    public static int CirclePageIndicator_android_orientation = com.fixeads.olxportugal.R.styleable.CirclePageIndicator_android_orientation;
    public static int CirclePageIndicator_centered = com.fixeads.olxportugal.R.styleable.CirclePageIndicator_centered;
    public static int CirclePageIndicator_gap = com.fixeads.olxportugal.R.styleable.CirclePageIndicator_gap;
    /**
     * Thick and thin pair up here, and again in the stroke colour and width indexes below.
     */
    public static int CirclePageIndicator_radiusThick = com.fixeads.olxportugal.R.styleable.CirclePageIndicator_radiusThick;
    public static int CirclePageIndicator_radiusThin = com.fixeads.olxportugal.R.styleable.CirclePageIndicator_radiusThin;
    public static int CirclePageIndicator_snap = com.fixeads.olxportugal.R.styleable.CirclePageIndicator_snap;
    public static int CirclePageIndicator_strokeThickColor = com.fixeads.olxportugal.R.styleable.CirclePageIndicator_strokeThickColor;
    public static int CirclePageIndicator_strokeThickWidth = com.fixeads.olxportugal.R.styleable.CirclePageIndicator_strokeThickWidth;
    public static int CirclePageIndicator_strokeThinColor = com.fixeads.olxportugal.R.styleable.CirclePageIndicator_strokeThinColor;
    public static int CirclePageIndicator_strokeThinWidth = com.fixeads.olxportugal.R.styleable.CirclePageIndicator_strokeThinWidth;
}
