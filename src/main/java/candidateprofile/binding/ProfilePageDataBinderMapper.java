/*
 * Maps the profile tab's layouts to new binding instances: its page, cards, list rows, edit
 * sheets, dialogs and visibility settings. Unlike the other mappers, this one compares against ids
 * from LayoutIds instead of the app's R.layout, so a layout matches only where LayoutIds holds its
 * id. getDataBinder returns a fresh binding for the first matching id and null for any other. The
 * other three lookups answer null or 0 whatever they are given.
 */
package candidateprofile.binding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.LayoutIds;

/**
 * The data-binding mapper of the candidate profile's profile page: its layouts, each to the
 * binding class that com.syletia.jobs.candidateprofile.impl.DataBinderMapperImpl names for it.
 */
public class ProfilePageDataBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The edit sheets for deleting the profile, interests, basic data, driving licence and
        // education come first. Their order does not matter, because each id is checked for
        // equality and returns at once.
        if (layoutId == LayoutIds.fragment_profile_delete_profile) {
            return new DeleteDialogBinding(component, view);
        }
        if (layoutId == LayoutIds.fragment_profile_interest_edit) {
            return new FragmentProfileInterestEditBindingImpl(component, view);
        }
        if (layoutId == LayoutIds.fragment_profile_basic_edit) {
            return new CandidateProfileFormBinding(component, view);
        }
        if (layoutId == LayoutIds.fragment_profile_driving_licence_edit) {
            return new CategoryChipsBinding(component, view);
        }
        if (layoutId == LayoutIds.fragment_profile_education_edit) {
            return new EducationEditBindingImpl(component, view);
        }
        // From here each check takes a single line. They cover the profile page, its cards, its
        // list rows, the language and experience edit sheets, the survey dialog and the visibility
        // settings.
        if (layoutId == LayoutIds.fragment_profile) return new CandidateProfileBinding3(component, view);
        if (layoutId == LayoutIds.card_profile_info) return new ProfileCompletionBinding(component, view);
        if (layoutId == LayoutIds.card_profile_fill_hint) return new CardBasicInfoBindingImpl(component, view);
        if (layoutId == LayoutIds.card_profile_basic_info) return new CandidateProfileBindingImpl(component, view);
        if (layoutId == LayoutIds.card_profile_education) return new EducationCardBindingImpl(component, view);
        if (layoutId == LayoutIds.card_profile_experience) return new ExperienceSectionBinding2(component, view);
        if (layoutId == LayoutIds.card_profile_skills) return new CandidateProfileSkillsBinding(component, view);
        if (layoutId == LayoutIds.card_profile_interests) return new ProfileInterestsBindingImpl(component, view);
        if (layoutId == LayoutIds.card_last_application) return new CardLastApplicationBindingImpl(component, view);
        if (layoutId == LayoutIds.item_education) return new ProfileItemBinding(component, view);
        if (layoutId == LayoutIds.item_experience) return new ExperienceEditBinding(component, view);
        if (layoutId == LayoutIds.item_language) return new CheckableItemBinding(component, view);
        if (layoutId == LayoutIds.item_driving_licence_category) return new DrivingLicenceCardBinding(component, view);
        if (layoutId == LayoutIds.fragment_profile_language_edit) return new LanguageProficiencyBinding(component, view);
        if (layoutId == LayoutIds.fragment_profile_experience_edit) return new FragmentProfileExperienceEditBinding(component, view);
        if (layoutId == LayoutIds.dialog_candidate_profile_survey) return new SurveyDialogBinding(component, view);
        if (layoutId == LayoutIds.fragment_visibility_settings) return new CandidateProfileVisibilityBinding(component, view);
        // Null means this mapper has no binding for the id.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No multi-root layouts are mapped, so every id gives null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for every tag, so no layout is found by tag here.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
