/*
 * Each field takes its value from com.fixeads.olxportugal.R.id when the class is initialised.
 */
package app;

import com.fixeads.olxportugal.R;

/* View ids, under the name the map chooser gives them. */
public abstract class IdRes {
    /**
     * These fields are not final, so they are not compile-time constants and cannot be used as
     * switch case labels.
     */
    public static int geocode_error = R.id.geocode_error;
    public static int geocode_error_retry = R.id.geocode_error_retry;
    public static int accept = R.id.accept;
    public static int locationName = R.id.locationName;
    public static int locationDesc = R.id.locationDesc;
    public static int backButton = R.id.backButton;
    public static int bottomPanel = R.id.bottomPanel;
    public static int locationSearchContainer = R.id.locationSearchContainer;
}
