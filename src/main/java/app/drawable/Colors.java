package app.drawable;

/* Colour resources of this app (com.fixeads.olxportugal.R.color) under the holder the feedback form names. */
public abstract class Colors {
    public static int olx_white = com.fixeads.olxportugal.R.color.olx_white;
}
