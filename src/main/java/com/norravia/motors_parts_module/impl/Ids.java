package com.norravia.motors_parts_module.impl;

/* The view ids of the car-parts module's layouts, under the names its code gives them (written from its callers). */
public final class Ids {
    public static int close_button = com.fixeads.olxportugal.R.id.close_button;
    public static int results_list = com.fixeads.olxportugal.R.id.results_list;
    public static int textview_disclaimer = com.fixeads.olxportugal.R.id.textview_disclaimer;
    public static int textview_title = com.fixeads.olxportugal.R.id.textview_title;
    public static int headerTextView = com.fixeads.olxportugal.R.id.headerTextView;
    public static int itemTextView = com.fixeads.olxportugal.R.id.itemTextView;
    public static int body = com.fixeads.olxportugal.R.id.body;
    public static int bottomContainer = com.fixeads.olxportugal.R.id.bottomContainer;
    public static int breadcrumb_button = com.fixeads.olxportugal.R.id.breadcrumb_button;
    public static int breadcrumb_extended_view = com.fixeads.olxportugal.R.id.breadcrumb_extended_view;
    public static int breadcrumb_view = com.fixeads.olxportugal.R.id.breadcrumb_view;
    public static int change_selection = com.fixeads.olxportugal.R.id.change_selection;
    public static int compatibility_button = com.fixeads.olxportugal.R.id.compatibility_button;
    public static int container = com.fixeads.olxportugal.R.id.container;
    public static int contents = com.fixeads.olxportugal.R.id.contents;
    public static int element_text = com.fixeads.olxportugal.R.id.element_text;
    public static int errorLabel = com.fixeads.olxportugal.R.id.errorLabel;
    public static int errorMsg = com.fixeads.olxportugal.R.id.errorMsg;
    public static int inputLayout = com.fixeads.olxportugal.R.id.inputLayout;
    public static int inputText = com.fixeads.olxportugal.R.id.inputText;
    public static int item_next_button = com.fixeads.olxportugal.R.id.item_next_button;
    public static int item_selected_logo = com.fixeads.olxportugal.R.id.item_selected_logo;
    public static int message = com.fixeads.olxportugal.R.id.message;
    public static int partBrand = com.fixeads.olxportugal.R.id.partBrand;
    public static int partInfo = com.fixeads.olxportugal.R.id.partInfo;
    public static int partNumberExisting = com.fixeads.olxportugal.R.id.partNumberExisting;
    public static int selected_value_view = com.fixeads.olxportugal.R.id.selected_value_view;
    public static int suggestionContainer = com.fixeads.olxportugal.R.id.suggestionContainer;
    public static int title = com.fixeads.olxportugal.R.id.title;
    public static int add = com.fixeads.olxportugal.R.id.add;
    public static int edit = com.fixeads.olxportugal.R.id.edit;
    public static int edit_input_field = com.fixeads.olxportugal.R.id.edit_input_field;
    public static int layoutHint = com.fixeads.olxportugal.R.id.layoutHint;
    public static int layoutPartNumberExists = com.fixeads.olxportugal.R.id.layoutPartNumberExists;
    public static int layoutResults = com.fixeads.olxportugal.R.id.layoutResults;
    public static int layoutSearch = com.fixeads.olxportugal.R.id.layoutSearch;
    public static int layoutUnhappy = com.fixeads.olxportugal.R.id.layoutUnhappy;
    public static int remove = com.fixeads.olxportugal.R.id.remove;
    public static int sendProgress = com.fixeads.olxportugal.R.id.sendProgress;
    public static int textview_hint = com.fixeads.olxportugal.R.id.textview_hint;
    public static int textview_results_title = com.fixeads.olxportugal.R.id.textview_results_title;
    public static int textview_unhappy = com.fixeads.olxportugal.R.id.textview_unhappy;
}
