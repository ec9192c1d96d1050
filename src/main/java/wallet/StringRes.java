package wallet;

/* This app's string resource ids (com.fixeads.olxportugal.R.string) under the name these files use. */
public final class StringRes {
    public static int wallet_points_short = com.fixeads.olxportugal.R.string.wallet_points_short;
}
