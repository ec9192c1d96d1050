package com.norravia.motors_parts_module.impl;

/* The view ids of the car-parts module's layouts, under the names its code gives them (written from its callers). */
public final class Ids {
    public static int close_button = com.fixeads.olxportugal.R.id.close_button;
    public static int results_list = com.fixeads.olxportugal.R.id.results_list;
    public static int textview_disclaimer = com.fixeads.olxportugal.R.id.textview_disclaimer;
    public static int textview_title = com.fixeads.olxportugal.R.id.textview_title;
    public static int headerTextView = com.fixeads.olxportugal.R.id.headerTextView;
    public static int itemTextView = com.fixeads.olxportugal.R.id.itemTextView;
}
