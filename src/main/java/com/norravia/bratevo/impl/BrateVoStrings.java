/*
 * Holds one int value per named string in public static fields; none are final, so any code may
 * read them or assign new values at runtime.
 */
package com.norravia.bratevo.impl;

public abstract class BrateVoStrings {
   public static int consumer_information_help_url = 2132018019;
   public static int cookies_policy_link = 2132018064;
   public static int jobs_employer_panel_url = 2132021495;
   public static int jobs_stg_employer_panel_url = 2132021574;
   public static int localized_help_url = 2132021973;
   public static int logged_as_id = 2132021994;
   public static int privacy_policy_link = 2132023374;
   public static int rules_link = 2132023639;
}
