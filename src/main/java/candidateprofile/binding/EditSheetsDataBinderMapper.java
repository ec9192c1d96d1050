/*
 * Maps the job-title and other-skills edit sheets and their row layouts to new binding instances;
 * each call to getDataBinder builds a fresh binding for the first id it matches.
 */
package candidateprofile.binding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fixeads.olxportugal.R;

/** The data-binding mapper of the preferred job titles' and the other skills' sheets and their rows. */
public class EditSheetsDataBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_preferences_job_title_edit) return new PreferencesBinding2(component, view);
        if (layoutId == R.layout.item_job_edit) return new JobTitleCardBinding2(component, view);
        if (layoutId == R.layout.fragment_profile_other_skills_edit) return new FragmentProfileOtherSkillsEditBindingImpl(component, view);
        if (layoutId == R.layout.item_other_skill_edit) return new OtherSkillBinding(component, view);
        // Any other layout id gives null. The View[] overload, getLayoutId and convertBrIdToString
        // answer null or 0 for every input, so this mapper only binds single-root layouts by id.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
