package resources;

import com.fixeads.olxportugal.R;

/* String resource ids of this app (com.fixeads.olxportugal.R.string) that the data bindings format. */
public abstract class ResourceStrings {
    public static int points_amount_explanation = R.string.points_amount_explanation;
    public static int refunds_amount_explanation = R.string.refunds_amount_explanation;
    public static int wallet_amount_explanation = R.string.wallet_amount_explanation;
    public static int filters_relaxation_line_one = R.string.filters_relaxation_line_one;
}
