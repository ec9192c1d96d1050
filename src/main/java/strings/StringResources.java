package strings;

/* This app's string resource ids (com.fixeads.olxportugal.R.string) under the name these files use. */
public final class StringResources {
    public static int recommended = com.fixeads.olxportugal.R.string.recommended;
}
