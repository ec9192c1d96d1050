package res;

/* Drawable resource ids of this app (com.fixeads.olxportugal.R.drawable) under the name these files use. */
public abstract class LogoDrawable {
    public static int ic_letter = com.fixeads.olxportugal.R.drawable.ic_letter;
}
