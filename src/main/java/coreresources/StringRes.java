package coreresources;

/* String resource ids of this app (com.fixeads.olxportugal.R.string) under the name these files use. */
public abstract class StringRes {
    public static int done = com.fixeads.olxportugal.R.string.done;
}
