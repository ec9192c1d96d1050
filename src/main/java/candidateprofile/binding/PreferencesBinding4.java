/*
 * Binds the preferred-salary card to a PreferencesViewModel and observes its ui-state and
 * preferences LiveData. setViewModel and the two observers set dirty bits 4, 1 and 2, and
 * invalidateAll sets 8. executeBindings clears them and uses the salary amount to choose between
 * the add-salary title and the icon plus value views. Clicks on the title and icon go through
 * ClickCallback to onClick, which opens the salary edit dialog on the current view model.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.CandidateProfileWrapper;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel;
import com.syletia.jobs.candidateprofile.impl.utils.AdapterFactory;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;

import app.callback.TextBindingAdapter;
import app.callback.VisibilityBindingAdapters;
import callback.ClickCallback;
import app.drawable.StringResources;
import model.PreferencesUiState;

import java.util.List;

public class PreferencesBinding4 extends CardPreferencesSalaryBinding implements ClickCallback.Listener {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Only preferredSalaryLabel is mapped here, to slot 4 of the five-slot bindings array.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final View.OnClickListener addSalaryClickListener;
    public final View.OnClickListener editSalaryClickListener;
    /**
     * Bits: 1 ui state, 2 preferences, 4 view model, 8 full rebind.
     */
    public long dirtyFlags;

    static {
        viewsWithIds.put(ViewIds.preferredSalaryLabel, 4);
    }

    public PreferencesBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    public PreferencesBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData, local ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2, (TextView) bindings[3], (CardView) bindings[0], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.titleView.setTag(null);
        this.cardView.setTag(null);
        this.iconView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        // Source ids 2 and 1 must match the branches in onClick: 2 is the add action, 1 is
        // the edit action.
        this.addSalaryClickListener = new ClickCallback(this, 2);
        this.editSalaryClickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is set alone, but masks 15, 13 and 8 all include it, so every view is rebound.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Local id 0 is the ui-state LiveData and 1 the preferences LiveData, in the order they
        // are registered in executeBindings.
        if (localFieldId == 0) {
            return onChangeViewModelUiState((LiveData) obj, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeViewModelPreferences((LiveData) obj, fieldId);
    }

    private boolean onChangeViewModelUiState(LiveData<PreferencesUiState> result, int fieldId) {
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    public final boolean onChangeViewModelPreferences(LiveData<CandidateProfileWrapper.CandidatePreferences> result, int fieldId) {
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            // Bit 2 is outside mask 13, so a preferences change updates only the salary value
            // text, not the visibility.
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int id, Object v) {
        // viewModel is the only variable; any other id returns false.
        if (id != BindingIds.viewModel) return false;
        setViewModel((PreferencesViewModel) v);
        return true;
    }

    @Override
    public void setViewModel(PreferencesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        boolean showSalarySection;
        long dirtyFlags;
        boolean showNegotiationLabel;
        boolean showPreferredSalaryRange;
        boolean isSalaryAvailable;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PreferencesViewModel pPreferencesViewModel = this.viewModel;
        PreferencesUiState.SalaryDetails salaryDetails = null;
        // 15 covers every bit, so both LiveData are re-registered and re-read on any change.
        long changedFlags = dirtyFlags & 15;
        List languages = null;
        if (changedFlags != 0) {
            LiveData<PreferencesUiState> result = pPreferencesViewModel != null ? pPreferencesViewModel.getUiState() : null;
            updateLiveDataRegistration(0, result);
            LiveData<CandidateProfileWrapper.CandidatePreferences> result2 = pPreferencesViewModel != null ? pPreferencesViewModel.getPreferences() : null;
            updateLiveDataRegistration(1, result2);
            PreferencesUiState state = result != null ? result.getValue() : null;
            CandidateProfileWrapper.CandidatePreferences preferences = result2 != null ? result2.getValue() : null;
            salaryDetails = state != null ? state.getSalary() : null;
            if (preferences != null) {
                languages = preferences.getSalaryType();
            }
            if ((dirtyFlags & 13) != 0) {
                // No salary details counts as amount 0. Example: amount 0 shows the add-salary
                // title and hides icon and value; amount 2500.0 hides the title, and isNonZero
                // decides icon and value.
                double amount = salaryDetails != null ? salaryDetails.getAmount() : 0;
                showNegotiationLabel = amount == 0.0;
                showSalarySection = AdapterFactory.isNonZero(amount);
            } else {
                showNegotiationLabel = false;
                showSalarySection = false;
            }
            // More than one salary-type entry passes true as the range flag to setSalaryDetails; a
            // null list counts as 0.
            showPreferredSalaryRange = (languages != null ? languages.size() : 0) > 1;
            isSalaryAvailable = showSalarySection;
            // After this swap, showSalarySection holds the zero-amount flag for titleView and
            // isSalaryAvailable the non-zero flag for icon and value.
            showSalarySection = showNegotiationLabel;
        } else {
            showSalarySection = false;
            showPreferredSalaryRange = false;
            isSalaryAvailable = false;
        }
        if ((8 & dirtyFlags) != 0) {
            // Listeners and the add-salary text are set only on a full rebind.
            this.titleView.setOnClickListener(this.addSalaryClickListener);
            TextView textView = this.titleView;
            TextBindingAdapter.bindText(textView, textView.getResources().getString(StringResources.cp_preferences_add_salary));
            this.iconView.setOnClickListener(this.editSalaryClickListener);
        }
        if ((13 & dirtyFlags) != 0) {
            VisibilityBindingAdapters.setVisible(this.titleView, showSalarySection);
            VisibilityBindingAdapters.setVisible(this.iconView, isSalaryAvailable);
            VisibilityBindingAdapters.setVisible(this.valueView, isSalaryAvailable);
        }
        if (changedFlags != 0) {
            // Runs on any change, including preferences-only changes, with salaryDetails possibly
            // null.
            CandidateProfileBindingsKt.setSalaryDetails(this.valueView, salaryDetails, showPreferredSalaryRange);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        // Edit passes true and add passes false to openPreferredSalaryEditDialog. Clicks are ignored while no view
        // model is set.
        if (sourceId == 1) {
            PreferencesViewModel viewModel5 = this.viewModel;
            if (viewModel5 != null) {
                viewModel5.openPreferredSalaryEditDialog(true);
            }
        } else if (sourceId == 2) {
            PreferencesViewModel viewModel6 = this.viewModel;
            if (viewModel6 != null) {
                viewModel6.openPreferredSalaryEditDialog(false);
            }
        }
    }
}
