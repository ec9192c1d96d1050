package uiresources;

/* String resource ids of this app (com.fixeads.olxportugal.R.string) under the name these files use. */
public abstract class StringResources {
    public static int error_default = com.fixeads.olxportugal.R.string.error_default;
    public static int retry = com.fixeads.olxportugal.R.string.retry;
}
