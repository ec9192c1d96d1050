package theme;

/* Colour resource ids of this app (com.fixeads.olxportugal.R.color) under the name these files use. */
public abstract class ColorResources {
    public static int transparent_25prc = com.fixeads.olxportugal.R.color.transparent_25prc;
}
