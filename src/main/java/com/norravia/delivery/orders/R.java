package com.norravia.delivery.orders;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name the orders overview's files use. */
public final class R {
    public static final class string {
        public static int dlv_order_filter_by_title = com.fixeads.olxportugal.R.string.dlv_order_filter_by_title;
        public static int dlv_order_filter_by_subtitle = com.fixeads.olxportugal.R.string.dlv_order_filter_by_subtitle;
        public static int dlv_order_criteria_clear_filters = com.fixeads.olxportugal.R.string.dlv_order_criteria_clear_filters;
        public static int dlv_dop_manage_bulk_orders_bottom_sheet_button_text = com.fixeads.olxportugal.R.string.dlv_dop_manage_bulk_orders_bottom_sheet_button_text;
    }
}
