package styles;

/* Attribute resource ids for view styles, under this app's R (com.fixeads.olxportugal.R). */
public abstract class CompatibilitySection {
    public static int editTextStyle = com.fixeads.olxportugal.R.attr.editTextStyle;
    /** A determinate (horizontal) bar: OlxProgressBar writes the percentage on it. */
    public static int progressBarStyle = android.R.attr.progressBarStyleHorizontal;
}
