package ui;

/* Colour ids, under the name the map chooser gives them. */
public abstract class ColorResources {
    public static int olx_blue_primary = com.fixeads.olxportugal.R.color.olx_blue_primary;
}
