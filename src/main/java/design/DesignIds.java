package design;

/* The Material bottom sheet's container id under the name PhoneLimitExplanationDialogFragment uses. */
public abstract class DesignIds {
    public static int design_bottom_sheet = com.google.android.material.R.id.design_bottom_sheet;
}
