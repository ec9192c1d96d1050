package delivery;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name these files use. */
public final class R {
    public static final class id {
        public static int content = com.fixeads.olxportugal.R.id.content;
        public static int weightInfo = com.fixeads.olxportugal.R.id.weightInfo;
    }

    public static final class string {
        public static int delivery_weight_info_url = com.fixeads.olxportugal.R.string.delivery_weight_info_url;
        public static int dlv_dop_manage_bulk_orders_bottom_sheet_button_text = com.fixeads.olxportugal.R.string.dlv_dop_manage_bulk_orders_bottom_sheet_button_text;
        public static int dlv_dop_manage_bulk_orders_confirm_order_selection = com.fixeads.olxportugal.R.string.dlv_dop_manage_bulk_orders_confirm_order_selection;
        public static int dlv_dop_manage_bulk_orders_reject_order_selection = com.fixeads.olxportugal.R.string.dlv_dop_manage_bulk_orders_reject_order_selection;
    }
}
