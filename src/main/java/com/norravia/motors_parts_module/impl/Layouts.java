/*
 * Gives the module's code layout ids under its own names, each copied from the app's generated R
 * when the class loads. There is one name per layout and no aliases, so renaming a layout resource
 * means changing its line here too.
 */
package com.norravia.motors_parts_module.impl;

/* The car-parts module's layouts, under the names its code gives them (written from its callers). */
public final class Layouts {
    public static int fragment_adcompatibility = com.fixeads.olxportugal.R.layout.fragment_adcompatibility;
    public static int expandable_header = com.fixeads.olxportugal.R.layout.expandable_header;
    public static int expandable_item = com.fixeads.olxportugal.R.layout.expandable_item;
    public static int compatibility_layout = com.fixeads.olxportugal.R.layout.compatibility_layout;
    public static int design_system_holder_layout = com.fixeads.olxportugal.R.layout.design_system_holder_layout;
    public static int part_number_layout = com.fixeads.olxportugal.R.layout.part_number_layout;
    public static int result = com.fixeads.olxportugal.R.layout.result;
    public static int search_index_layout = com.fixeads.olxportugal.R.layout.search_index_layout;
    /**
     * Matches SelectTreeBreadcrumbLayoutBinding by the view binding naming rule, which both
     * breadcrumb views inflate into themselves.
     */
    public static int select_tree_breadcrumb_layout = com.fixeads.olxportugal.R.layout.select_tree_breadcrumb_layout;
    public static int select_tree_extended_view_layout = com.fixeads.olxportugal.R.layout.select_tree_extended_view_layout;
    public static int select_tree_view_layout = com.fixeads.olxportugal.R.layout.select_tree_view_layout;
    public static int fragment_dialog = com.fixeads.olxportugal.R.layout.fragment_dialog;
    /**
     * The all-options tree navigation step and the plain one each have their own layout id, so the
     * two step screens can change independently.
     */
    public static int fragment_tree_all_options_navigation_step_layout = com.fixeads.olxportugal.R.layout.fragment_tree_all_options_navigation_step_layout;
    public static int fragment_tree_navigation_step_layout = com.fixeads.olxportugal.R.layout.fragment_tree_navigation_step_layout;
}
