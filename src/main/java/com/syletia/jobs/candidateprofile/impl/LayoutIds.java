/*
 * Holds public static int fields, one per name, whose prefixes group them into activity_, card_,
 * dialog_, fragment_, item_ and partial_ sets plus a single app_bar. Every value is an int
 * literal, and no two fields share a value, so comparing a value against these fields matches at
 * most one of them.
 */
package com.syletia.jobs.candidateprofile.impl;

/**
 * Abstract with only static members, so instances can't be created directly; the implicit
 * constructor still leaves subclassing possible, though a subclass would add nothing.
 */
public abstract class LayoutIds {
  /**
   * Like every field in this class it is not final. Readers get its current value at run time, any
   * class can overwrite it, and it can't be used as a switch case label or as an annotation
   * argument.
   */
  public static int activity_candidateprofile = 2131558436;

  public static int activity_candidateprofile_preview = 2131558437;

  public static int app_bar = 2131558478;

  public static int card_applications_list_empty = 2131558492;

  public static int card_applications_list_hint = 2131558493;

  public static int card_applications_list_my_offers = 2131558494;

  /**
   * The card_cp_preview_* fields and the card_profile_* fields further down are separate sets with
   * distinct values, so code checking for one set won't match a value taken from the other.
   */
  public static int card_cp_preview_basic_info = 2131558495;

  public static int card_cp_preview_education = 2131558496;

  public static int card_cp_preview_experience = 2131558497;

  public static int card_cp_preview_hidden = 2131558498;

  public static int card_cp_preview_interests = 2131558499;

  public static int card_cp_preview_not_avaliable = 2131558500;

  public static int card_cp_preview_skills = 2131558501;

  public static int card_cp_preview_title = 2131558502;

  public static int card_last_application = 2131558503;

  public static int card_preferences_contract_type = 2131558506;

  public static int card_preferences_hint = 2131558507;

  public static int card_preferences_job = 2131558508;

  public static int card_preferences_location = 2131558509;

  public static int card_preferences_salary = 2131558510;

  public static int card_preferences_working_hours = 2131558511;

  public static int card_profile_basic_info = 2131558512;

  public static int card_profile_disclaimer = 2131558513;

  public static int card_profile_education = 2131558514;

  public static int card_profile_experience = 2131558515;

  public static int card_profile_fill_hint = 2131558516;

  public static int card_profile_info = 2131558517;

  public static int card_profile_interests = 2131558518;

  public static int card_profile_skills = 2131558519;

  public static int card_recommendations = 2131558520;

  public static int card_recommendations_empty = 2131558521;

  public static int dialog_applications_list_attach_cp = 2131558602;

  public static int dialog_applications_list_attach_cv = 2131558603;

  public static int dialog_applications_list_cancel = 2131558604;

  public static int dialog_candidate_profile_survey = 2131558605;

  public static int dialog_completed_profile = 2131558606;

  public static int dialog_item_edit = 2131558609;

  public static int fragment_applications_list = 2131558652;

  public static int fragment_notifications_settings = 2131558684;

  public static int fragment_preferences = 2131558704;

  public static int fragment_preferences_contract_type_edit = 2131558705;

  public static int fragment_preferences_delete_preferences = 2131558706;

  public static int fragment_preferences_job_title_edit = 2131558707;

  public static int fragment_preferences_location_edit = 2131558708;

  public static int fragment_preferences_salary_edit = 2131558709;

  public static int fragment_preferences_working_hours_edit = 2131558710;

  public static int fragment_profile = 2131558711;

  public static int fragment_profile_basic_edit = 2131558712;

  public static int fragment_profile_delete_profile = 2131558713;

  public static int fragment_profile_driving_licence_edit = 2131558714;

  public static int fragment_profile_education_edit = 2131558715;

  public static int fragment_profile_experience_edit = 2131558716;

  public static int fragment_profile_interest_edit = 2131558717;

  public static int fragment_profile_language_edit = 2131558718;

  public static int fragment_profile_other_skills_edit = 2131558719;

  public static int fragment_visibility_settings = 2131558729;

  public static int item_application = 2131558786;

  public static int item_apply_form_attachment = 2131558787;

  public static int item_apply_form_attachment_list = 2131558788;

  public static int item_attachment_details_list = 2131558789;

  public static int item_contract_type = 2131558790;

  public static int item_driving_licence_category = 2131558796;

  public static int item_education = 2131558797;

  public static int item_experience = 2131558798;

  public static int item_job = 2131558799;

  /**
   * item_job and item_job_edit, like the item_other_skill pair below, are two fields with
   * different values, so a plain item and its edit variant can always be told apart by comparing
   * values.
   */
  public static int item_job_edit = 2131558800;

  public static int item_language = 2131558801;

  public static int item_other_skill = 2131558804;

  public static int item_other_skill_edit = 2131558805;

  public static int item_recommended_ad = 2131558807;

  public static int item_working_hours_type = 2131558812;

  public static int partial_jobs_application_details_edit_card = 2131558997;

  public static int partial_jobs_application_status_card = 2131558998;

  public static int partial_jobs_application_warning_card = 2131558999;
}
