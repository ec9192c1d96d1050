package ids;

/* View resource ids of this app (com.fixeads.olxportugal.R.id). */
public abstract class IdRes {
    public static int contactFormContainer = com.fixeads.olxportugal.R.id.contactFormContainer;
    public static int text = com.fixeads.olxportugal.R.id.text;
}
