/*
 * getDataBinder builds a fresh binding for the first layout id it matches and returns null for any
 * other id. The other lookups answer null or 0 for every input.
 */
package candidateprofile.binding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fixeads.olxportugal.R;

/** The data-binding mapper of the preferences tab (PreferencesFragment), its six cards and its rows. */
public class PreferencesPageDataBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // These are ten exact-id checks, and each returns at once, so one layout id never yields
        // two bindings; a layout missing from this list gets null from this mapper.
        if (layoutId == R.layout.fragment_preferences) return new FragmentPreferencesBindingImpl(component, view);
        if (layoutId == R.layout.card_preferences_hint) return new PreferencesTipsBindingImpl(component, view);
        if (layoutId == R.layout.card_preferences_job) return new PreferencesContentBinding(component, view);
        if (layoutId == R.layout.card_preferences_location) return new PreferredLocationBinding(component, view);
        if (layoutId == R.layout.card_preferences_working_hours) return new PreferencesWorkingHoursBinding(component, view);
        if (layoutId == R.layout.card_preferences_contract_type) return new PreferredContractTypesBinding(component, view);
        if (layoutId == R.layout.card_preferences_salary) return new PreferencesBinding4(component, view);
        if (layoutId == R.layout.item_job) return new ItemJobBinding(component, view);
        if (layoutId == R.layout.item_contract_type) return new MaterialCardTextBinding(component, view);
        if (layoutId == R.layout.item_working_hours_type) return new CardTextBinding(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here is bound from several root views, so this overload returns null for every
        // id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // No layout is resolved from a tag, so every tag gives 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
