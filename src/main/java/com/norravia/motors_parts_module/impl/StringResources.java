/*
 * Exposes the app's string ids to the module's code under unchanged names, each copied from the
 * generated R when the class loads. Every field points at the string resource of the same name, so
 * this class is only a lookup table and holds no text of its own.
 */
package com.norravia.motors_parts_module.impl;

/* The car-parts module's strings, under the names its code gives them (written from its callers). */
public final class StringResources {
    public static int all = com.fixeads.olxportugal.R.string.all;
    public static int choose = com.fixeads.olxportugal.R.string.choose;
    /**
     * Six donor_vehicle ids follow. legend_1 and legend_2 are separate resources, so each part of
     * that legend is translated and set on its own.
     */
    public static int donor_vehicle_edit = com.fixeads.olxportugal.R.string.donor_vehicle_edit;
    public static int donor_vehicle_generation = com.fixeads.olxportugal.R.string.donor_vehicle_generation;
    public static int donor_vehicle_legend_1 = com.fixeads.olxportugal.R.string.donor_vehicle_legend_1;
    public static int donor_vehicle_legend_2 = com.fixeads.olxportugal.R.string.donor_vehicle_legend_2;
    public static int donor_vehicle_mark = com.fixeads.olxportugal.R.string.donor_vehicle_mark;
    public static int donor_vehicle_model = com.fixeads.olxportugal.R.string.donor_vehicle_model;
    public static int empty_textbox_label = com.fixeads.olxportugal.R.string.empty_textbox_label;
    /**
     * The three part_number ids are the field's label, legend and placeholder, told apart by their
     * suffixes.
     */
    public static int part_number = com.fixeads.olxportugal.R.string.part_number;
    public static int part_number_legend = com.fixeads.olxportugal.R.string.part_number_legend;
    public static int part_number_placeholder = com.fixeads.olxportugal.R.string.part_number_placeholder;
    public static int parts = com.fixeads.olxportugal.R.string.parts;
    public static int parts_compatibility_donor = com.fixeads.olxportugal.R.string.parts_compatibility_donor;
    /**
     * The collapsed preview of OLXExpandableInfoRow reads this id through stringResource to get
     * its title.
     */
    public static int parts_compatibility_information = com.fixeads.olxportugal.R.string.parts_compatibility_information;
    public static int parts_compatibility_legend = com.fixeads.olxportugal.R.string.parts_compatibility_legend;
    public static int parts_compatibility_oem = com.fixeads.olxportugal.R.string.parts_compatibility_oem;
    public static int parts_compatibility_part_number = com.fixeads.olxportugal.R.string.parts_compatibility_part_number;
    public static int parts_compatibility_search_list = com.fixeads.olxportugal.R.string.parts_compatibility_search_list;
    public static int parts_compatibility_select_car_search = com.fixeads.olxportugal.R.string.parts_compatibility_select_car_search;
    public static int parts_pick_from_the_list = com.fixeads.olxportugal.R.string.parts_pick_from_the_list;
    public static int parts_section_change = com.fixeads.olxportugal.R.string.parts_section_change;
    public static int select = com.fixeads.olxportugal.R.string.select;
}
