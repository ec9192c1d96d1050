package strings;

/* This app's string resource ids (com.fixeads.olxportugal.R.string) under the name these files use. */
public final class StringRes {
    public static int delivery_waybill_label_error = com.fixeads.olxportugal.R.string.delivery_waybill_label_error;
    public static int delivery_transaction_accepted_waiting_tracking_number = com.fixeads.olxportugal.R.string.delivery_transaction_accepted_waiting_tracking_number;
    public static int delivery_details_info_url = com.fixeads.olxportugal.R.string.delivery_details_info_url;
}
