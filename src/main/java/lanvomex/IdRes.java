package lanvomex;

/* View resource ids of this app (com.fixeads.olxportugal.R.id) under the name the card dialog uses. */
public abstract class IdRes {
    public static int handle = com.fixeads.olxportugal.R.id.handle;
    public static int title = com.fixeads.olxportugal.R.id.title;
    public static int label = com.fixeads.olxportugal.R.id.label;
}
