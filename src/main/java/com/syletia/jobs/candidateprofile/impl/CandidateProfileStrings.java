/*
 * Holds public static int fields, one per name, that other code reads by field name; the names
 * sort them only loosely into formats, links, labels and driving categories. Every field but the
 * last is an int literal, and no two of those literals repeat. The last field is copied from
 * another package's R.string field when this class is initialized.
 */
package com.syletia.jobs.candidateprofile.impl;

/**
 * Being abstract blocks a direct new CandidateProfileStrings(), but the implicit constructor still
 * allows a subclass, which would gain nothing since every member is static.
 */
public abstract class CandidateProfileStrings {
    
    /**
     * None of the fields is final, so they are not compile-time constants: none can serve as a
     * switch case label or an annotation value, and any class can reassign one, changing what
     * every later reader sees.
     */
    public static int ad_id_format = 2132017297;
    
    public static int bullet_item_format = 2132017614;
    
    public static int candidate_profile_privacy_rules = 2132017674;
    
    public static int candidate_profile_rules_link = 2132017675;
    
    public static int cv_label_format = 2132018506;
    
    public static int disclaimerKZRUFirstLink = 2132019329;
    
    public static int disclaimerKZRUSecondLink = 2132019330;
    
    public static int disclaimerUARUFirstLink = 2132019331;
    
    public static int disclaimerUARUSecondLink = 2132019332;
    
    public static int driving_category_a1 = 2132020469;
    
    public static int driving_category_b1 = 2132020471;
    
    public static int driving_category_c1 = 2132020474;
    
    public static int driving_category_c1pluse = 2132020475;
    
    public static int driving_category_d1 = 2132020478;
    
    public static int driving_category_d1pluse = 2132020479;
    
    public static int edit_text_counter = 2132020567;
    
    public static int generated_cv_file_format = 2132020856;
    
    public static int generated_cv_file_name = 2132020857;
    
    public static int jobs_candidate_profile_url = 2132021462;
    
    public static int jobs_dashboard_url = 2132021492;
    
    public static int jobs_preferences_url = 2132021570;
    
    public static int location_range_edit_format = 2132021984;
    
    public static int location_range_format = 2132021985;
    
    public static int name_format = 2132022876;
    
    public static int percent_value = 2132023223;
    
    public static int phone_format = 2132023224;
    
    public static int plus_percent_format = 2132023292;
    
    public static int salary_recommendation_text_format = 2132023713;
    
    public static int salary_text_format = 2132023714;
    
    public static int separation_dash_format = 2132024317;
    
    public static int separation_dash_numbers_format = 2132024318;
    
    public static int separation_slash_format = 2132024319;
    
    public static int size_format = 2132024495;
    
    public static int underline_text = 2132025036;

    /**
     * The value is read once during class initialization. This field holds a copy, so it does not
     * track any later change to the R.string field, and assigning this field leaves R.string
     * untouched.
     */
    public static int cp_preferences_add_location = com.fixeads.olxportugal.R.string.cp_preferences_add_location;
}
