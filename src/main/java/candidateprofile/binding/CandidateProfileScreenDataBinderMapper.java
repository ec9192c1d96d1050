/*
 * Maps seven layouts of the candidate profile screen to new binding instances. getDataBinder
 * checks the layout id against each one and returns a fresh binding on the first match, or null if
 * none matches. The other three lookups return null or 0 for every input.
 */
package candidateprofile.binding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fixeads.olxportugal.R;

/**
 * The data-binding mapper of the candidate profile screen's layouts that are in the build
 * (com.syletia.jobs.candidateprofile.impl.DataBinderMapperImpl names every binding of the module,
 * most of which are not built).
 */
public class CandidateProfileScreenDataBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The activity's layout, the location, working-hours, contract-type and salary preference
        // edit screens, and the completed-profile and delete dialogs each map to exactly one
        // class.
        if (layoutId == R.layout.activity_candidateprofile) {
            return new CandidateProfileActivityBinding(component, view);
        }
        if (layoutId == R.layout.fragment_preferences_location_edit) {
            return new LocationRangeBinding(component, view);
        }
        if (layoutId == R.layout.dialog_completed_profile) {
            return new CompletedProfileBinding(component, view);
        }
        if (layoutId == R.layout.fragment_preferences_delete_preferences) {
            return new FragmentDeletePreferencesBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_preferences_working_hours_edit) {
            return new WorkingHoursEditBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_preferences_contract_type_edit) {
            return new ContractTypeBinding(component, view);
        }
        if (layoutId == R.layout.fragment_preferences_salary_edit) {
            return new SalaryPreferencesBinding2(component, view);
        }
        // A layout that is not in this list gets null, which tells the caller this mapper cannot
        // bind it.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No multi-root layout is handled, so any id gives null.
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
