/*
 * Declares the abstract binding for the preferences fragment layout. It holds the delete text, the
 * scroll container and six included card bindings as final fields, plus the hint and viewModel
 * variables that the generated subclass sets and binds. The static inflate methods load
 * LayoutIds.fragment_preferences through ViewDataBinding.inflateInternal and cast the result to
 * this type, so the data-binding mapper must build a subclass of it for that layout.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.LayoutIds;
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel;

abstract public class FragmentPreferencesBinding extends ViewDataBinding {
    public final TextView deleteTextView;
    /**
     * The card fields are child bindings of included layouts, not plain views; the subclass
     * forwards the view model and the lifecycle owner to them.
     */
    public final PreferencesBinding contractTypeCard;
    public final PreferencesTipsBinding hintCard;
    public final PreferencesBinding3 jobCard;
    public final PreferencesBaseBinding locationCard;
    public final CardPreferencesSalaryBinding salaryCard;
    public final PreferencesBinding5 workingHoursCard;
    public final NestedScrollView scrollView;

    /**
     * Plain field that only setHint writes; the subclass compares it with a string literal to
     * decide whether the contract-type card is shown.
     */
    public String hint;

    /**
     * Set through setViewModel; the subclass passes it to every card and reads its UI state
     * LiveData.
     */
    public PreferencesViewModel viewModel;

    /**
     * Stores the references unchanged; localFieldCount is the number of observable slots the
     * subclass tracks in onFieldChange.
     */
    public FragmentPreferencesBinding(Object bindingComponent, View root, int localFieldCount, TextView deleteTextView, PreferencesBinding contractTypeCard, PreferencesTipsBinding hintCard, PreferencesBinding3 jobCard, PreferencesBaseBinding locationCard, CardPreferencesSalaryBinding salaryCard, PreferencesBinding5 workingHoursCard, NestedScrollView scrollView) {
        super(bindingComponent, root, localFieldCount);
        this.deleteTextView = deleteTextView;
        this.contractTypeCard = contractTypeCard;
        this.hintCard = hintCard;
        this.jobCard = jobCard;
        this.locationCard = locationCard;
        this.salaryCard = salaryCard;
        this.workingHoursCard = workingHoursCard;
        this.scrollView = scrollView;
    }

    public abstract void setHint(String hint);

    public abstract void setViewModel(PreferencesViewModel viewModel);

    /**
     * Inflates with the default binding component, so adapters resolve from the default
     * component.
     */
    public static FragmentPreferencesBinding inflateView(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPreferencesBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the layout's generated binding class extends this type.
        return (FragmentPreferencesBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_preferences, root, attachToRoot, component);
    }
}
