package commonresources;

/* String resource ids of this app (com.fixeads.olxportugal.R.string) under the name these files use. */
public abstract class StringRes {
    public static int no = com.fixeads.olxportugal.R.string.no;
    public static int yes = com.fixeads.olxportugal.R.string.yes;
}
