/*
 * Maps Android layout resource IDs to the ViewDataBinding class that binds each one, for the
 * data-binding runtime. A static SparseIntArray turns each resource ID into a local index from 1
 * to 72. getDataBinder looks that index up, insists the root view carries a tag, and hands off to
 * one of two switch helpers split at index 50. Each helper case checks that the tag equals the one
 * string expected for that layout and either constructs the matching binding or throws. Resource
 * IDs absent from the table yield null, and collectMappers names the two further mappers that are
 * listed alongside this one.
 */
package com.syletia.jobs.candidateprofile.impl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import candidateprofile.binding.ApplicationsActionsBinding;
import candidateprofile.binding.ApplicationsListBinding;
import candidateprofile.binding.ApplicationsListBinding3;
import candidateprofile.binding.ApplicationsListBindingImpl;
import candidateprofile.binding.CPPreviewBinding;
import candidateprofile.binding.CPPreviewBindingImpl;
import candidateprofile.binding.CandidateProfileActivityBinding;
import candidateprofile.binding.CandidateProfileBinding3;
import candidateprofile.binding.CandidateProfileBindingImpl;
import candidateprofile.binding.CandidateProfileFormBinding;
import candidateprofile.binding.CandidateProfileSkillsBinding;
import candidateprofile.binding.CardApplicationsListMyOffersBinding;
import candidateprofile.binding.CardBasicInfoBindingImpl;
import candidateprofile.binding.CardLastApplicationBindingImpl;
import binding.CardRecommendationsBinding;
import binding.CardRecommendationsEmptyBinding;
import candidateprofile.binding.CategoryChipsBinding;
import candidateprofile.binding.CompletedProfileBinding;
import candidateprofile.binding.ContractTypeBinding;
import candidateprofile.binding.CpPreviewBinding;
import candidateprofile.binding.DeleteDialogBinding;
import candidateprofile.binding.DialogApplicationsListAttachBindingImpl;
import candidateprofile.binding.DisclaimerBinding;
import candidateprofile.binding.EducationCardBindingImpl;
import candidateprofile.binding.EducationEditBindingImpl;
import candidateprofile.binding.EmptyJobOffersBinding;
import candidateprofile.binding.ExperienceEditBinding3;
import candidateprofile.binding.ExperienceSectionBinding2;
import candidateprofile.binding.FragmentDeletePreferencesBindingImpl;
import candidateprofile.binding.FragmentPreferencesBindingImpl;
import binding.FragmentPreferencesLocationEditBinding;
import candidateprofile.binding.FragmentProfileInterestEditBindingImpl;
import binding.FragmentProfileLanguageEditBinding;
import candidateprofile.binding.FragmentProfileOtherSkillsEditBindingImpl;
import binding.FragmentVisibilitySettingsBinding;
import candidateprofile.binding.HeaderBinding;
import candidateprofile.binding.HiddenLabelBinding;
import binding.ItemApplicationBinding;
import binding.ItemApplyFormAttachmentBinding;
import binding.ItemApplyFormAttachmentListBinding;
import binding.ItemAttachmentDetailsListBinding;
import binding.ItemContractTypeBinding;
import binding.ItemDrivingLicenceCategoryBinding;
import binding.ItemEducationBinding;
import binding.ItemExperienceBinding;
import binding.ItemJobBinding;
import binding.ItemJobEditBinding;
import binding.ItemLanguageBinding;
import binding.ItemOtherSkillBinding;
import binding.ItemOtherSkillEditBinding;
import binding.ItemRecommendedAdBinding;
import binding.ItemWorkingHoursTypeBinding;
import candidateprofile.binding.NotAvailableBinding;
import candidateprofile.binding.NotificationSettingsBinding;
import candidateprofile.binding.PartialJobsApplicationDetailsEditCardBinding;
import binding.PartialJobsApplicationStatusCardBinding;
import binding.PartialJobsApplicationWarningCardBinding;
import candidateprofile.binding.PreferencesBinding2;
import candidateprofile.binding.PreferencesBinding4;
import candidateprofile.binding.PreferencesContentBinding;
import candidateprofile.binding.PreferencesTipsBindingImpl;
import candidateprofile.binding.PreferencesWorkingHoursBinding;
import candidateprofile.binding.PreferredContractTypesBinding;
import candidateprofile.binding.PreferredLocationBinding;
import candidateprofile.binding.PreviewBinding;
import candidateprofile.binding.PreviewExperienceBinding;
import candidateprofile.binding.PreviewSkillsBinding;
import candidateprofile.binding.ProfileCompletionBinding;
import candidateprofile.binding.ProfileInterestsBindingImpl;
import candidateprofile.binding.SalaryPreferencesBinding2;
import candidateprofile.binding.SurveyDialogBinding;
import candidateprofile.binding.WorkingHoursEditBindingImpl;

import java.util.ArrayList;
import java.util.List;

 /**
  * Holds no instance state. Every lookup goes through the shared static table, so any number of
  * instances behave the same. The index constants below are the only link between that table and
  * the two switch helpers.
  */
 public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes run from 1 to 72 with no gaps, and 0 must stay unused. SparseIntArray.get
   * returns 0 for an absent key, and getDataBinder reads any value above 0 as a known layout.
   * Renumbering also moves layouts between helpers: indexes up to 50 go to bindingForLayouts1To50
   * and the rest to bindingForLayouts51To72. A layout numbered 51 but given a case only in the
   * first helper would never reach that case and would end in null.
   */
  private static final int LAYOUT_ACTIVITYCANDIDATEPROFILE = 1;
  private static final int LAYOUT_ACTIVITYCANDIDATEPROFILEPREVIEW = 2;
  private static final int LAYOUT_CARDAPPLICATIONSLISTEMPTY = 3;
  private static final int LAYOUT_CARDAPPLICATIONSLISTHINT = 4;
  private static final int LAYOUT_CARDAPPLICATIONSLISTMYOFFERS = 5;
  private static final int LAYOUT_CARDCPPREVIEWBASICINFO = 6;
  private static final int LAYOUT_CARDCPPREVIEWEDUCATION = 7;
  private static final int LAYOUT_CARDCPPREVIEWEXPERIENCE = 8;
  private static final int LAYOUT_CARDCPPREVIEWHIDDEN = 9;
  private static final int LAYOUT_CARDCPPREVIEWINTERESTS = 10;
  private static final int LAYOUT_CARDCPPREVIEWNOTAVALIABLE = 11;
  private static final int LAYOUT_CARDCPPREVIEWSKILLS = 12;
  private static final int LAYOUT_CARDCPPREVIEWTITLE = 13;
  private static final int LAYOUT_CARDLASTAPPLICATION = 14;
  private static final int LAYOUT_CARDPREFERENCESCONTRACTTYPE = 15;
  private static final int LAYOUT_CARDPREFERENCESHINT = 16;
  private static final int LAYOUT_CARDPREFERENCESJOB = 17;
  private static final int LAYOUT_CARDPREFERENCESLOCATION = 18;
  private static final int LAYOUT_CARDPREFERENCESSALARY = 19;
  private static final int LAYOUT_CARDPREFERENCESWORKINGHOURS = 20;
  private static final int LAYOUT_CARDPROFILEBASICINFO = 21;
  private static final int LAYOUT_CARDPROFILEDISCLAIMER = 22;
  private static final int LAYOUT_CARDPROFILEEDUCATION = 23;
  private static final int LAYOUT_CARDPROFILEEXPERIENCE = 24;
  private static final int LAYOUT_CARDPROFILEFILLHINT = 25;
  private static final int LAYOUT_CARDPROFILEINFO = 26;
  private static final int LAYOUT_CARDPROFILEINTERESTS = 27;
  private static final int LAYOUT_CARDPROFILESKILLS = 28;
  private static final int LAYOUT_CARDRECOMMENDATIONS = 29;
  private static final int LAYOUT_CARDRECOMMENDATIONSEMPTY = 30;
  private static final int LAYOUT_DIALOGAPPLICATIONSLISTATTACHCP = 31;
  private static final int LAYOUT_DIALOGAPPLICATIONSLISTATTACHCV = 32;
  private static final int LAYOUT_DIALOGAPPLICATIONSLISTCANCEL = 33;
  private static final int LAYOUT_DIALOGCANDIDATEPROFILESURVEY = 34;
  private static final int LAYOUT_DIALOGCOMPLETEDPROFILE = 35;
  private static final int LAYOUT_FRAGMENTAPPLICATIONSLIST = 36;
  private static final int LAYOUT_FRAGMENTNOTIFICATIONSSETTINGS = 37;
  private static final int LAYOUT_FRAGMENTPREFERENCES = 38;
  private static final int LAYOUT_FRAGMENTPREFERENCESCONTRACTTYPEEDIT = 39;
  private static final int LAYOUT_FRAGMENTPREFERENCESDELETEPREFERENCES = 40;
  private static final int LAYOUT_FRAGMENTPREFERENCESJOBTITLEEDIT = 41;
  private static final int LAYOUT_FRAGMENTPREFERENCESLOCATIONEDIT = 42;
  private static final int LAYOUT_FRAGMENTPREFERENCESSALARYEDIT = 43;
  private static final int LAYOUT_FRAGMENTPREFERENCESWORKINGHOURSEDIT = 44;
  private static final int LAYOUT_FRAGMENTPROFILE = 45;
  private static final int LAYOUT_FRAGMENTPROFILEBASICEDIT = 46;
  private static final int LAYOUT_FRAGMENTPROFILEDELETEPROFILE = 47;
  private static final int LAYOUT_FRAGMENTPROFILEDRIVINGLICENCEEDIT = 48;
  private static final int LAYOUT_FRAGMENTPROFILEEDUCATIONEDIT = 49;
  private static final int LAYOUT_FRAGMENTPROFILEEXPERIENCEEDIT = 50;
  private static final int LAYOUT_FRAGMENTPROFILEINTERESTEDIT = 51;
  private static final int LAYOUT_FRAGMENTPROFILELANGUAGEEDIT = 52;
  private static final int LAYOUT_FRAGMENTPROFILEOTHERSKILLSEDIT = 53;
  private static final int LAYOUT_FRAGMENTVISIBILITYSETTINGS = 54;
  private static final int LAYOUT_ITEMAPPLICATION = 55;
  private static final int LAYOUT_ITEMAPPLYFORMATTACHMENT = 56;
  private static final int LAYOUT_ITEMAPPLYFORMATTACHMENTLIST = 57;
  private static final int LAYOUT_ITEMATTACHMENTDETAILSLIST = 58;
  private static final int LAYOUT_ITEMCONTRACTTYPE = 59;
  private static final int LAYOUT_ITEMDRIVINGLICENCECATEGORY = 60;
  private static final int LAYOUT_ITEMEDUCATION = 61;
  private static final int LAYOUT_ITEMEXPERIENCE = 62;
  private static final int LAYOUT_ITEMJOB = 63;
  private static final int LAYOUT_ITEMJOBEDIT = 64;
  private static final int LAYOUT_ITEMLANGUAGE = 65;
  private static final int LAYOUT_ITEMOTHERSKILL = 66;
  private static final int LAYOUT_ITEMOTHERSKILLEDIT = 67;
  private static final int LAYOUT_ITEMRECOMMENDEDAD = 68;
  private static final int LAYOUT_ITEMWORKINGHOURSTYPE = 69;
  private static final int LAYOUT_PARTIALJOBSAPPLICATIONDETAILSEDITCARD = 70;
  private static final int LAYOUT_PARTIALJOBSAPPLICATIONSTATUSCARD = 71;
  private static final int LAYOUT_PARTIALJOBSAPPLICATIONWARNINGCARD = 72;
  /**
   * Keyed by layout resource ID and valued by the local index above. The initial capacity of 72
   * matches the 72 puts in the static block, so filling it needs no growth. It is shared by all
   * instances and filled once when the class initialises, before any getDataBinder call can read
   * it.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(72);
  static {
        // Each put pairs a resource ID with its index. If two resource IDs were equal, the later
        // put would overwrite the earlier one and one layout would become unreachable. The order
        // of the puts does not affect lookups, since SparseIntArray keeps its keys sorted and
        // searches them.
        layoutIds.put(LayoutIds.activity_candidateprofile, LAYOUT_ACTIVITYCANDIDATEPROFILE);
        layoutIds.put(LayoutIds.activity_candidateprofile_preview, LAYOUT_ACTIVITYCANDIDATEPROFILEPREVIEW);
        layoutIds.put(LayoutIds.card_applications_list_empty, LAYOUT_CARDAPPLICATIONSLISTEMPTY);
        layoutIds.put(LayoutIds.card_applications_list_hint, LAYOUT_CARDAPPLICATIONSLISTHINT);
        layoutIds.put(LayoutIds.card_applications_list_my_offers, LAYOUT_CARDAPPLICATIONSLISTMYOFFERS);
        layoutIds.put(LayoutIds.card_cp_preview_basic_info, LAYOUT_CARDCPPREVIEWBASICINFO);
        layoutIds.put(LayoutIds.card_cp_preview_education, LAYOUT_CARDCPPREVIEWEDUCATION);
        layoutIds.put(LayoutIds.card_cp_preview_experience, LAYOUT_CARDCPPREVIEWEXPERIENCE);
        layoutIds.put(LayoutIds.card_cp_preview_hidden, LAYOUT_CARDCPPREVIEWHIDDEN);
        layoutIds.put(LayoutIds.card_cp_preview_interests, LAYOUT_CARDCPPREVIEWINTERESTS);
        layoutIds.put(LayoutIds.card_cp_preview_not_avaliable, LAYOUT_CARDCPPREVIEWNOTAVALIABLE);
        layoutIds.put(LayoutIds.card_cp_preview_skills, LAYOUT_CARDCPPREVIEWSKILLS);
        layoutIds.put(LayoutIds.card_cp_preview_title, LAYOUT_CARDCPPREVIEWTITLE);
        layoutIds.put(LayoutIds.card_last_application, LAYOUT_CARDLASTAPPLICATION);
        layoutIds.put(LayoutIds.card_preferences_contract_type, LAYOUT_CARDPREFERENCESCONTRACTTYPE);
        layoutIds.put(LayoutIds.card_preferences_hint, LAYOUT_CARDPREFERENCESHINT);
        layoutIds.put(LayoutIds.card_preferences_job, LAYOUT_CARDPREFERENCESJOB);
        layoutIds.put(LayoutIds.card_preferences_location, LAYOUT_CARDPREFERENCESLOCATION);
        layoutIds.put(LayoutIds.card_preferences_salary, LAYOUT_CARDPREFERENCESSALARY);
        layoutIds.put(LayoutIds.card_preferences_working_hours, LAYOUT_CARDPREFERENCESWORKINGHOURS);
        layoutIds.put(LayoutIds.card_profile_basic_info, LAYOUT_CARDPROFILEBASICINFO);
        layoutIds.put(LayoutIds.card_profile_disclaimer, LAYOUT_CARDPROFILEDISCLAIMER);
        layoutIds.put(LayoutIds.card_profile_education, LAYOUT_CARDPROFILEEDUCATION);
        layoutIds.put(LayoutIds.card_profile_experience, LAYOUT_CARDPROFILEEXPERIENCE);
        layoutIds.put(LayoutIds.card_profile_fill_hint, LAYOUT_CARDPROFILEFILLHINT);
        layoutIds.put(LayoutIds.card_profile_info, LAYOUT_CARDPROFILEINFO);
        layoutIds.put(LayoutIds.card_profile_interests, LAYOUT_CARDPROFILEINTERESTS);
        layoutIds.put(LayoutIds.card_profile_skills, LAYOUT_CARDPROFILESKILLS);
        layoutIds.put(LayoutIds.card_recommendations, LAYOUT_CARDRECOMMENDATIONS);
        layoutIds.put(LayoutIds.card_recommendations_empty, LAYOUT_CARDRECOMMENDATIONSEMPTY);
        layoutIds.put(LayoutIds.dialog_applications_list_attach_cp, LAYOUT_DIALOGAPPLICATIONSLISTATTACHCP);
        layoutIds.put(LayoutIds.dialog_applications_list_attach_cv, LAYOUT_DIALOGAPPLICATIONSLISTATTACHCV);
        layoutIds.put(LayoutIds.dialog_applications_list_cancel, LAYOUT_DIALOGAPPLICATIONSLISTCANCEL);
        layoutIds.put(LayoutIds.dialog_candidate_profile_survey, LAYOUT_DIALOGCANDIDATEPROFILESURVEY);
        layoutIds.put(LayoutIds.dialog_completed_profile, LAYOUT_DIALOGCOMPLETEDPROFILE);
        layoutIds.put(LayoutIds.fragment_applications_list, LAYOUT_FRAGMENTAPPLICATIONSLIST);
        layoutIds.put(LayoutIds.fragment_notifications_settings, LAYOUT_FRAGMENTNOTIFICATIONSSETTINGS);
        layoutIds.put(LayoutIds.fragment_preferences, LAYOUT_FRAGMENTPREFERENCES);
        layoutIds.put(LayoutIds.fragment_preferences_contract_type_edit, LAYOUT_FRAGMENTPREFERENCESCONTRACTTYPEEDIT);
        layoutIds.put(LayoutIds.fragment_preferences_delete_preferences, LAYOUT_FRAGMENTPREFERENCESDELETEPREFERENCES);
        layoutIds.put(LayoutIds.fragment_preferences_job_title_edit, LAYOUT_FRAGMENTPREFERENCESJOBTITLEEDIT);
        layoutIds.put(LayoutIds.fragment_preferences_location_edit, LAYOUT_FRAGMENTPREFERENCESLOCATIONEDIT);
        layoutIds.put(LayoutIds.fragment_preferences_salary_edit, LAYOUT_FRAGMENTPREFERENCESSALARYEDIT);
        layoutIds.put(LayoutIds.fragment_preferences_working_hours_edit, LAYOUT_FRAGMENTPREFERENCESWORKINGHOURSEDIT);
        layoutIds.put(LayoutIds.fragment_profile, LAYOUT_FRAGMENTPROFILE);
        layoutIds.put(LayoutIds.fragment_profile_basic_edit, LAYOUT_FRAGMENTPROFILEBASICEDIT);
        layoutIds.put(LayoutIds.fragment_profile_delete_profile, LAYOUT_FRAGMENTPROFILEDELETEPROFILE);
        layoutIds.put(LayoutIds.fragment_profile_driving_licence_edit, LAYOUT_FRAGMENTPROFILEDRIVINGLICENCEEDIT);
        layoutIds.put(LayoutIds.fragment_profile_education_edit, LAYOUT_FRAGMENTPROFILEEDUCATIONEDIT);
        layoutIds.put(LayoutIds.fragment_profile_experience_edit, LAYOUT_FRAGMENTPROFILEEXPERIENCEEDIT);
        layoutIds.put(LayoutIds.fragment_profile_interest_edit, LAYOUT_FRAGMENTPROFILEINTERESTEDIT);
        layoutIds.put(LayoutIds.fragment_profile_language_edit, LAYOUT_FRAGMENTPROFILELANGUAGEEDIT);
        layoutIds.put(LayoutIds.fragment_profile_other_skills_edit, LAYOUT_FRAGMENTPROFILEOTHERSKILLSEDIT);
        layoutIds.put(LayoutIds.fragment_visibility_settings, LAYOUT_FRAGMENTVISIBILITYSETTINGS);
        layoutIds.put(LayoutIds.item_application, LAYOUT_ITEMAPPLICATION);
        layoutIds.put(LayoutIds.item_apply_form_attachment, LAYOUT_ITEMAPPLYFORMATTACHMENT);
        layoutIds.put(LayoutIds.item_apply_form_attachment_list, LAYOUT_ITEMAPPLYFORMATTACHMENTLIST);
        layoutIds.put(LayoutIds.item_attachment_details_list, LAYOUT_ITEMATTACHMENTDETAILSLIST);
        layoutIds.put(LayoutIds.item_contract_type, LAYOUT_ITEMCONTRACTTYPE);
        layoutIds.put(LayoutIds.item_driving_licence_category, LAYOUT_ITEMDRIVINGLICENCECATEGORY);
        layoutIds.put(LayoutIds.item_education, LAYOUT_ITEMEDUCATION);
        layoutIds.put(LayoutIds.item_experience, LAYOUT_ITEMEXPERIENCE);
        layoutIds.put(LayoutIds.item_job, LAYOUT_ITEMJOB);
        layoutIds.put(LayoutIds.item_job_edit, LAYOUT_ITEMJOBEDIT);
        layoutIds.put(LayoutIds.item_language, LAYOUT_ITEMLANGUAGE);
        layoutIds.put(LayoutIds.item_other_skill, LAYOUT_ITEMOTHERSKILL);
        layoutIds.put(LayoutIds.item_other_skill_edit, LAYOUT_ITEMOTHERSKILLEDIT);
        layoutIds.put(LayoutIds.item_recommended_ad, LAYOUT_ITEMRECOMMENDEDAD);
        layoutIds.put(LayoutIds.item_working_hours_type, LAYOUT_ITEMWORKINGHOURSTYPE);
        layoutIds.put(LayoutIds.partial_jobs_application_details_edit_card, LAYOUT_PARTIALJOBSAPPLICATIONDETAILSEDITCARD);
        layoutIds.put(LayoutIds.partial_jobs_application_status_card, LAYOUT_PARTIALJOBSAPPLICATIONSTATUSCARD);
        // Index 72 is the highest value stored. That is why the second helper covers 51 to 72 and
        // why getDataBinder only ever computes a methodIndex of 0 or 1 for a known layout.
        layoutIds.put(LayoutIds.partial_jobs_application_warning_card, LAYOUT_PARTIALJOBSAPPLICATIONWARNINGCARD);
  }

  /**
   * Lists the other mappers to ask for layouts this class does not handle. Here that is the base
   * adapters mapper and the mapper from the com.norravia.databinding package. The list size is fixed at
   * 2, the number of entries added.
   */
  @Override
  public List<DataBinderMapper> collectMappers() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Each call constructs fresh instances of both mappers and a fresh list; nothing is cached in
    // this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.norravia.databinding.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a single root view to its binding in three steps: look up the local index, require a
   * tag on the view, then route by index range to a helper that validates the tag and builds the
   * binding. Example: a view inflated from fragment_profile gives index 45, and (45 - 1) / 50 = 0.
   * So bindingForLayouts1To50 runs and, with tag "layout/fragment_profile_0", returns a new
   * CandidateProfileBinding3.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource ID yields 0 here, SparseIntArray's default for a missing key. That skips
    // the whole block and ends in the null return below.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before routing, so a missing tag on any known layout fails fast with
      // RuntimeException before either helper runs. A helper called directly with a null tag would
      // instead throw IllegalArgumentException reporting "null".
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per helper method.
      int methodIndex = (localizedLayoutId - 1) / 50;
      if(methodIndex == 0) {
        return bindingForLayouts1To50(component, view, localizedLayoutId, tag);
      }
      // With 72 indexes the largest methodIndex is 1, so these two branches cover every layout in
      // the table. A value of 2 would need an index above 100.
      if(methodIndex == 1) {
        return bindingForLayouts51To72(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for resource IDs missing from layoutIds. The null result tells the caller this
    // mapper has no binding for the layout, so layouts belonging elsewhere raise no exception
    // here.
    return null;
  }

  /**
   * Array form, for layouts bound from several root views. It returns null on every path. For a
   * known layout it first requires the first view to carry a tag and throws RuntimeException
   * otherwise, so no layout in this table is bound from a view array here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // Short-circuit order matters here. A null or empty array stops the test before view[0] is
    // read, and an unknown layout stops it before the tag is read. Only view[0]'s tag is checked;
    // later elements are not examined.
    if(view != null && view.length != 0 && layoutIds.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Builds the binding for indexes 1 to 50, with one case for each of the 50. Each case accepts
   * exactly one tag string and throws IllegalArgumentException for anything else, so a view whose
   * tag names another layout is rejected rather than bound. The method is public, so a caller
   * reaching it directly skips the null-tag RuntimeException in getDataBinder.
   */
  public final ViewDataBinding bindingForLayouts1To50(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCANDIDATEPROFILE: {
          // The literal is the receiver of equals. A null tag, or a tag that is not a String,
          // therefore compares false and lands in the throw below instead of raising
          // NullPointerException. Only the form ending in "_0" is accepted; any other suffix is
          // rejected.
          if ("layout/activity_candidateprofile_0".equals(tag)) {
            return new CandidateProfileActivityBinding(component, view);
          }
          // The message is built by string concatenation, so a null tag prints as "null" and any
          // other object prints through its toString. The layout name in the message tells which
          // case rejected the view.
          throw new IllegalArgumentException("The tag for activity_candidateprofile is invalid. Received: " + tag);
        }
        // Index 2 builds CpPreviewBinding, a separate class from CPPreviewBinding at index 6. The
        // two names differ only in letter case, so an edit to either case must keep each spelling
        // exactly as imported.
        case  LAYOUT_ACTIVITYCANDIDATEPROFILEPREVIEW: {
          if ("layout/activity_candidateprofile_preview_0".equals(tag)) {
            return new CpPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_candidateprofile_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDAPPLICATIONSLISTEMPTY: {
          if ("layout/card_applications_list_empty_0".equals(tag)) {
            return new EmptyJobOffersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_applications_list_empty is invalid. Received: " + tag);
        }
        // Three layouts build classes with the ApplicationsListBinding stem. They are this hint
        // card at index 4, the attach-cv dialog at index 32 with ApplicationsListBinding3, and the
        // list fragment at index 36 with ApplicationsListBindingImpl. Each is chosen by its own
        // tag, so none substitutes for another.
        case  LAYOUT_CARDAPPLICATIONSLISTHINT: {
          if ("layout/card_applications_list_hint_0".equals(tag)) {
            return new ApplicationsListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_applications_list_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDAPPLICATIONSLISTMYOFFERS: {
          if ("layout/card_applications_list_my_offers_0".equals(tag)) {
            return new CardApplicationsListMyOffersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_applications_list_my_offers is invalid. Received: " + tag);
        }
        // Index 6 and index 7 use two different classes: CPPreviewBinding here and
        // CPPreviewBindingImpl for the education card below. Which class each layout gets is fixed
        // only by these cases, not by any naming pattern.
        case  LAYOUT_CARDCPPREVIEWBASICINFO: {
          if ("layout/card_cp_preview_basic_info_0".equals(tag)) {
            return new CPPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_cp_preview_basic_info is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDCPPREVIEWEDUCATION: {
          if ("layout/card_cp_preview_education_0".equals(tag)) {
            return new CPPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_cp_preview_education is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDCPPREVIEWEXPERIENCE: {
          if ("layout/card_cp_preview_experience_0".equals(tag)) {
            return new PreviewExperienceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_cp_preview_experience is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDCPPREVIEWHIDDEN: {
          if ("layout/card_cp_preview_hidden_0".equals(tag)) {
            return new HiddenLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_cp_preview_hidden is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDCPPREVIEWINTERESTS: {
          if ("layout/card_cp_preview_interests_0".equals(tag)) {
            return new PreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_cp_preview_interests is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDCPPREVIEWNOTAVALIABLE: {
          if ("layout/card_cp_preview_not_avaliable_0".equals(tag)) {
            return new NotAvailableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_cp_preview_not_avaliable is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDCPPREVIEWSKILLS: {
          if ("layout/card_cp_preview_skills_0".equals(tag)) {
            return new PreviewSkillsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_cp_preview_skills is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDCPPREVIEWTITLE: {
          if ("layout/card_cp_preview_title_0".equals(tag)) {
            return new HeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_cp_preview_title is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDLASTAPPLICATION: {
          if ("layout/card_last_application_0".equals(tag)) {
            return new CardLastApplicationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_last_application is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDPREFERENCESCONTRACTTYPE: {
          if ("layout/card_preferences_contract_type_0".equals(tag)) {
            return new PreferredContractTypesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_preferences_contract_type is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDPREFERENCESHINT: {
          if ("layout/card_preferences_hint_0".equals(tag)) {
            return new PreferencesTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_preferences_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDPREFERENCESJOB: {
          if ("layout/card_preferences_job_0".equals(tag)) {
            return new PreferencesContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_preferences_job is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDPREFERENCESLOCATION: {
          if ("layout/card_preferences_location_0".equals(tag)) {
            return new PreferredLocationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_preferences_location is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDPREFERENCESSALARY: {
          if ("layout/card_preferences_salary_0".equals(tag)) {
            return new PreferencesBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for card_preferences_salary is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDPREFERENCESWORKINGHOURS: {
          if ("layout/card_preferences_working_hours_0".equals(tag)) {
            return new PreferencesWorkingHoursBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_preferences_working_hours is invalid. Received: " + tag);
        }
        // Index 21 gives (21 - 1) / 50 = 0, so getDataBinder sends card_profile_basic_info here. A
        // tag of "layout/card_profile_basic_info_0" yields CandidateProfileBindingImpl.
        case  LAYOUT_CARDPROFILEBASICINFO: {
          if ("layout/card_profile_basic_info_0".equals(tag)) {
            return new CandidateProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_profile_basic_info is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDPROFILEDISCLAIMER: {
          if ("layout/card_profile_disclaimer_0".equals(tag)) {
            return new DisclaimerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_profile_disclaimer is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDPROFILEEDUCATION: {
          if ("layout/card_profile_education_0".equals(tag)) {
            return new EducationCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_profile_education is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDPROFILEEXPERIENCE: {
          if ("layout/card_profile_experience_0".equals(tag)) {
            return new ExperienceSectionBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for card_profile_experience is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDPROFILEFILLHINT: {
          if ("layout/card_profile_fill_hint_0".equals(tag)) {
            return new CardBasicInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_profile_fill_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDPROFILEINFO: {
          if ("layout/card_profile_info_0".equals(tag)) {
            return new ProfileCompletionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_profile_info is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDPROFILEINTERESTS: {
          if ("layout/card_profile_interests_0".equals(tag)) {
            return new ProfileInterestsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_profile_interests is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDPROFILESKILLS: {
          if ("layout/card_profile_skills_0".equals(tag)) {
            return new CandidateProfileSkillsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_profile_skills is invalid. Received: " + tag);
        }
        // This case and the next build classes imported from the binding package rather than
        // candidateprofile.binding. The switch treats them the same as the rest.
        case  LAYOUT_CARDRECOMMENDATIONS: {
          if ("layout/card_recommendations_0".equals(tag)) {
            return new CardRecommendationsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_recommendations is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDRECOMMENDATIONSEMPTY: {
          if ("layout/card_recommendations_empty_0".equals(tag)) {
            return new CardRecommendationsEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_recommendations_empty is invalid. Received: " + tag);
        }
        // The two attach dialogs map to different binding classes: cp at index 31 gets
        // DialogApplicationsListAttachBindingImpl, and cv at index 32 gets
        // ApplicationsListBinding3. A view from one is never bound as the other, because each tag
        // names its own layout.
        case  LAYOUT_DIALOGAPPLICATIONSLISTATTACHCP: {
          if ("layout/dialog_applications_list_attach_cp_0".equals(tag)) {
            return new DialogApplicationsListAttachBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_applications_list_attach_cp is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAPPLICATIONSLISTATTACHCV: {
          if ("layout/dialog_applications_list_attach_cv_0".equals(tag)) {
            return new ApplicationsListBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_applications_list_attach_cv is invalid. Received: " + tag);
        }
        // Example of the mismatch path: a view tagged
        // "layout/dialog_applications_list_attach_cv_0" but passed with the cancel dialog's
        // resource ID reaches index 33. This case then throws IllegalArgumentException whose
        // message names dialog_applications_list_cancel and echoes the attach-cv tag.
        case  LAYOUT_DIALOGAPPLICATIONSLISTCANCEL: {
          if ("layout/dialog_applications_list_cancel_0".equals(tag)) {
            return new ApplicationsActionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_applications_list_cancel is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCANDIDATEPROFILESURVEY: {
          if ("layout/dialog_candidate_profile_survey_0".equals(tag)) {
            return new SurveyDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_candidate_profile_survey is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMPLETEDPROFILE: {
          if ("layout/dialog_completed_profile_0".equals(tag)) {
            return new CompletedProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_completed_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPLICATIONSLIST: {
          if ("layout/fragment_applications_list_0".equals(tag)) {
            return new ApplicationsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_applications_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONSSETTINGS: {
          if ("layout/fragment_notifications_settings_0".equals(tag)) {
            return new NotificationSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREFERENCES: {
          if ("layout/fragment_preferences_0".equals(tag)) {
            return new FragmentPreferencesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preferences is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREFERENCESCONTRACTTYPEEDIT: {
          if ("layout/fragment_preferences_contract_type_edit_0".equals(tag)) {
            return new ContractTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preferences_contract_type_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREFERENCESDELETEPREFERENCES: {
          if ("layout/fragment_preferences_delete_preferences_0".equals(tag)) {
            return new FragmentDeletePreferencesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preferences_delete_preferences is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREFERENCESJOBTITLEEDIT: {
          if ("layout/fragment_preferences_job_title_edit_0".equals(tag)) {
            return new PreferencesBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preferences_job_title_edit is invalid. Received: " + tag);
        }
        // This layout builds a class imported from the binding package. So do the language edit at
        // index 52 and the visibility settings at index 54, while their neighbours use
        // candidateprofile.binding.
        case  LAYOUT_FRAGMENTPREFERENCESLOCATIONEDIT: {
          if ("layout/fragment_preferences_location_edit_0".equals(tag)) {
            return new FragmentPreferencesLocationEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preferences_location_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREFERENCESSALARYEDIT: {
          if ("layout/fragment_preferences_salary_edit_0".equals(tag)) {
            return new SalaryPreferencesBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preferences_salary_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREFERENCESWORKINGHOURSEDIT: {
          if ("layout/fragment_preferences_working_hours_edit_0".equals(tag)) {
            return new WorkingHoursEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preferences_working_hours_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new CandidateProfileBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEBASICEDIT: {
          if ("layout/fragment_profile_basic_edit_0".equals(tag)) {
            return new CandidateProfileFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_basic_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEDELETEPROFILE: {
          if ("layout/fragment_profile_delete_profile_0".equals(tag)) {
            return new DeleteDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_delete_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEDRIVINGLICENCEEDIT: {
          if ("layout/fragment_profile_driving_licence_edit_0".equals(tag)) {
            return new CategoryChipsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_driving_licence_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEEDUCATIONEDIT: {
          if ("layout/fragment_profile_education_edit_0".equals(tag)) {
            return new EducationEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_education_edit is invalid. Received: " + tag);
        }
        // Index 50 is the last case in this helper, because (50 - 1) / 50 = 0. The next index, 51,
        // belongs to the second helper, so a layout added after 72 would need its case there, not
        // here.
        case  LAYOUT_FRAGMENTPROFILEEXPERIENCEEDIT: {
          if ("layout/fragment_profile_experience_edit_0".equals(tag)) {
            return new ExperienceEditBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_experience_edit is invalid. Received: " + tag);
        }
      }
    // Reached only when localizedLayoutId lies outside 1 to 50, which getDataBinder never passes
    // to this helper. A direct caller with such an index gets null, not an exception.
    return null;
  }

  /**
   * Second half of the dispatch, covering indexes 51 to 72 with 22 cases and the same
   * one-tag-per-layout rule as bindingForLayouts1To50. getDataBinder calls it when (index - 1) /
   * 50 equals 1.
   */
  public final ViewDataBinding bindingForLayouts51To72(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
      switch(localizedLayoutId) {
        // Index 51 is the first value for which (index - 1) / 50 reaches 1, so the interest edit
        // fragment is the first layout handled here.
        case  LAYOUT_FRAGMENTPROFILEINTERESTEDIT: {
          if ("layout/fragment_profile_interest_edit_0".equals(tag)) {
            return new FragmentProfileInterestEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_interest_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILELANGUAGEEDIT: {
          if ("layout/fragment_profile_language_edit_0".equals(tag)) {
            return new FragmentProfileLanguageEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_language_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEOTHERSKILLSEDIT: {
          if ("layout/fragment_profile_other_skills_edit_0".equals(tag)) {
            return new FragmentProfileOtherSkillsEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_other_skills_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVISIBILITYSETTINGS: {
          if ("layout/fragment_visibility_settings_0".equals(tag)) {
            return new FragmentVisibilitySettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_visibility_settings is invalid. Received: " + tag);
        }
        // Item layouts 55 to 69 all build classes imported from the binding package. The tag check
        // still guards each one exactly as in the first helper.
        case  LAYOUT_ITEMAPPLICATION: {
          if ("layout/item_application_0".equals(tag)) {
            return new ItemApplicationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_application is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPLYFORMATTACHMENT: {
          if ("layout/item_apply_form_attachment_0".equals(tag)) {
            return new ItemApplyFormAttachmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_apply_form_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPLYFORMATTACHMENTLIST: {
          if ("layout/item_apply_form_attachment_list_0".equals(tag)) {
            return new ItemApplyFormAttachmentListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_apply_form_attachment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTACHMENTDETAILSLIST: {
          if ("layout/item_attachment_details_list_0".equals(tag)) {
            return new ItemAttachmentDetailsListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attachment_details_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTRACTTYPE: {
          if ("layout/item_contract_type_0".equals(tag)) {
            return new ItemContractTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contract_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRIVINGLICENCECATEGORY: {
          if ("layout/item_driving_licence_category_0".equals(tag)) {
            return new ItemDrivingLicenceCategoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_driving_licence_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEDUCATION: {
          if ("layout/item_education_0".equals(tag)) {
            return new ItemEducationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_education is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXPERIENCE: {
          if ("layout/item_experience_0".equals(tag)) {
            return new ItemExperienceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_experience is invalid. Received: " + tag);
        }
        // Example: item_job has index 63, and (63 - 1) / 50 = 1, so getDataBinder routes here. Tag
        // "layout/item_job_0" returns ItemJobBinding. A view tagged "layout/item_job_edit_0" but
        // passed with item_job's resource ID is rejected, since that tag belongs to index 64.
        case  LAYOUT_ITEMJOB: {
          if ("layout/item_job_0".equals(tag)) {
            return new ItemJobBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_job is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJOBEDIT: {
          if ("layout/item_job_edit_0".equals(tag)) {
            return new ItemJobEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_job_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGE: {
          if ("layout/item_language_0".equals(tag)) {
            return new ItemLanguageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOTHERSKILL: {
          if ("layout/item_other_skill_0".equals(tag)) {
            return new ItemOtherSkillBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_skill is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOTHERSKILLEDIT: {
          if ("layout/item_other_skill_edit_0".equals(tag)) {
            return new ItemOtherSkillEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_skill_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDEDAD: {
          if ("layout/item_recommended_ad_0".equals(tag)) {
            return new ItemRecommendedAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommended_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORKINGHOURSTYPE: {
          if ("layout/item_working_hours_type_0".equals(tag)) {
            return new ItemWorkingHoursTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_working_hours_type is invalid. Received: " + tag);
        }
        // Of the three partial card layouts, only this one builds a class from
        // candidateprofile.binding; the status and warning cards use the binding package.
        case  LAYOUT_PARTIALJOBSAPPLICATIONDETAILSEDITCARD: {
          if ("layout/partial_jobs_application_details_edit_card_0".equals(tag)) {
            return new PartialJobsApplicationDetailsEditCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_jobs_application_details_edit_card is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALJOBSAPPLICATIONSTATUSCARD: {
          if ("layout/partial_jobs_application_status_card_0".equals(tag)) {
            return new PartialJobsApplicationStatusCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_jobs_application_status_card is invalid. Received: " + tag);
        }
        // Index 72 is the highest in layoutIds, so this is the final case across both helpers.
        case  LAYOUT_PARTIALJOBSAPPLICATIONWARNINGCARD: {
          if ("layout/partial_jobs_application_warning_card_0".equals(tag)) {
            return new PartialJobsApplicationWarningCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_jobs_application_warning_card is invalid. Received: " + tag);
        }
      }
    // Reached only for an index outside 51 to 72, which getDataBinder never passes to this helper.
    // The result is null rather than an exception.
    return null;
  }
}
