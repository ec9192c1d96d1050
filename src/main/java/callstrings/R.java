package callstrings;

/* The contact buttons' label (com.fixeads.olxportugal.R) under the name ObservableDisableButtonsSingletons uses. */
public final class R {
    public static final class string {
        public static int ad_button_call_sms_text = com.fixeads.olxportugal.R.string.ad_button_call_sms_text;
    }
}
