package monetizationres;

/* Layout resource ids of this app (com.fixeads.olxportugal.R.layout) that the paid subcategories screen uses. */
public abstract class Layouts {
    public static int subcategories_fragment = com.fixeads.olxportugal.R.layout.subcategories_fragment;
}
