package strings;

/* This app's plural resource ids (com.fixeads.olxportugal.R.plurals) under the name these files use. */
public final class PluralResources {
    public static int days = com.fixeads.olxportugal.R.plurals.days;
}
