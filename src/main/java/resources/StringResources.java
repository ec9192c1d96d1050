package resources;

/* This app's string resource ids (com.fixeads.olxportugal.R.string) under the name these files use. */
public abstract class StringResources {
    public static int close = com.fixeads.olxportugal.R.string.close;
    public static int error_title_dead_end = com.fixeads.olxportugal.R.string.error_title_dead_end;
    public static int read_more = com.fixeads.olxportugal.R.string.read_more;
}
