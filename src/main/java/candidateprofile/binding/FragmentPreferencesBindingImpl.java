/*
 * Binds the preferences fragment: it drives a delete action and six included preference cards from
 * a PreferencesViewModel and a hint string. Setters, LiveData changes and child-card changes
 * record bits in mDirtyFlags and request a rebind. executeBindings clears those bits and applies
 * only the masked work: delete-text visibility from the view model's UI state, contract-type card
 * visibility from the hint, and view-model propagation to the cards. It then always runs each
 * child card's pending bindings. invalidateAll, setLifecycleOwner and hasPendingBindings all reach
 * into the six children, so the card tree is treated as one unit.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.LayoutIds;
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel;
import com.syletia.jobs.candidateprofile.impl.utils.AdapterFactory;

import app.callback.TextBindingAdapter;
import app.callback.VisibilityBindingAdapters;
import app.drawable.StringResources;
import callback.ClickCallback;
import model.PreferencesUiState;

public class FragmentPreferencesBindingImpl extends FragmentPreferencesBinding implements ClickCallback.Listener {
    /**
     * Bits: 0x1 salary, 0x2 hint card, 0x4 location, 0x8 UI state LiveData, 0x10 working hours,
     * 0x20 job, 0x40 contract type, 0x80 hint string, 0x100 viewModel, 0x200 full invalidation.
     */
    private long mDirtyFlags = -1;
    private final View.OnClickListener mCallback;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Container at binding slot 1 that holds the six included cards; it is kept here because the
     * superclass has no field for it.
     */
    private final LinearLayout contentLayout;

    static {
        // Nine binding slots; slot 1 includes six card layouts at slots 3 to 8, in the order given
        // in the arrays below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[] {"card_preferences_hint", "card_preferences_job", "card_preferences_location", "card_preferences_working_hours", "card_preferences_contract_type", "card_preferences_salary"}, new int[] {3, 4, 5, 6, 7, 8}, new int[] {LayoutIds.card_preferences_hint, LayoutIds.card_preferences_job, LayoutIds.card_preferences_location, LayoutIds.card_preferences_working_hours, LayoutIds.card_preferences_contract_type, LayoutIds.card_preferences_salary});
        sViewsWithIds = null;
    }
    public FragmentPreferencesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentPreferencesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observable local fields: ids 0 to 6 in onFieldChange, one for the UI state
        // LiveData and six for the cards.
        super(bindingComponent, root, 7
                , (android.widget.TextView) bindings[2]
                , (PreferencesBinding) bindings[7]
                , (PreferencesTipsBinding) bindings[3]
                , (PreferencesBinding3) bindings[4]
                , (PreferencesBaseBinding) bindings[5]
                , (CardPreferencesSalaryBinding) bindings[8]
                , (PreferencesBinding5) bindings[6]
                , (androidx.core.widget.NestedScrollView) bindings[0]
        );
        this.deleteTextView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Registers each included card as a child so it belongs to this binding's rebind and
        // lifecycle handling.
        setContainedBinding(contractTypeCard);
        setContainedBinding(hintCard);
        setContainedBinding(jobCard);
        setContainedBinding(locationCard);
        setContainedBinding(salaryCard);
        setContainedBinding(workingHoursCard);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own bits are checked first; after that, any child with pending work also makes the whole
        // binding pending.
        if (hintCard.hasPendingBindings()) {
            return true;
        }
        if (jobCard.hasPendingBindings()) {
            return true;
        }
        if (locationCard.hasPendingBindings()) {
            return true;
        }
        if (workingHoursCard.hasPendingBindings()) {
            return true;
        }

        if (contractTypeCard.hasPendingBindings()) {
            return true;
        }
        if (salaryCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 is 0x200. Each child is invalidated as well, so that one full invalidation
            // redraws every card.
            mDirtyFlags = 512;
        }
        hintCard.invalidateAll();
        jobCard.invalidateAll();
        locationCard.invalidateAll();
        workingHoursCard.invalidateAll();
        contractTypeCard.invalidateAll();
        salaryCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps local field ids to handlers: 3 is the UI state LiveData, the rest are the six
        // cards; unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSalary((CardPreferencesSalaryBinding) object, fieldId);
            case 1 :
                return onChangeHint((PreferencesTipsBinding) object, fieldId);
            case 2 :
                return onChangeLocation((PreferencesBaseBinding) object, fieldId);
            case 3 :
                return onChangeUiState((LiveData<PreferencesUiState>) object, fieldId);
            case 4 :
                return onChangeWorkingHours((PreferencesBinding5) object, fieldId);
            case 5 :
                return onChangeJob((PreferencesBinding3) object, fieldId);
            case 6 :
                return onChangeContractType((PreferencesBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHint(PreferencesTipsBinding Hint, int fieldId) {
        // Child-card bits (0x1, 0x2, 0x4, 0x10, 0x20, 0x40) are in none of the masks in
        // executeBindings; they only make a rebind pending, and that rebind runs the children's
        // bindings at its end.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLocation(PreferencesBaseBinding Location, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWorkingHours(PreferencesBinding5 WorkingHours, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeJob(PreferencesBinding3 Job, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeContractType(PreferencesBinding ContractType, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSalary(CardPreferencesSalaryBinding Salary, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiState(LiveData<PreferencesUiState> UiState, int fieldId) {
        // Only whole-object notifications count; bit 0x8 falls inside the 0x308 UI state mask.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every card so their LiveData observers follow this fragment's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.hintCard.setLifecycleOwner(lifecycleOwner);
        this.jobCard.setLifecycleOwner(lifecycleOwner);
        this.locationCard.setLifecycleOwner(lifecycleOwner);
        this.workingHoursCard.setLifecycleOwner(lifecycleOwner);
        this.contractTypeCard.setLifecycleOwner(lifecycleOwner);
        this.salaryCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onClick(int _internalCallbackNum, View callbackArg_0) {
        // Single callback id 1, from the delete text; with no view model set the click does
        // nothing.
        PreferencesViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.openDeletePreferencesDialog();
        }
    }

    @Override
    public boolean setVariable(int id, Object v) {
        // Returns false for ids this layout does not declare.
        if (id == BindingIds.hint) setHint((String) v);
        else if (id == BindingIds.viewModel) setViewModel((PreferencesViewModel) v);
        else return false;
        return true;
    }

    @Override
    public void setHint(java.lang.String Hint) {
        this.hint = Hint;
        synchronized(this) {
            // Bit 0x80 belongs to the 0x280 mask, so only the contract-type card visibility is
            // recomputed.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.hint);
        super.requestRebind();
    }
    @Override
    public void setViewModel(PreferencesViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is in masks 0x308 and 0x300, so a new view model re-reads the UI state and
            // is pushed to every card.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hintId = hint;
        PreferencesViewModel viewModel = this.viewModel;
        // 0x280 = hint string or full invalidation.
        long hintDirtyFlags = dirtyFlags & 0x280L;
        boolean viewModelsJNull = false;
        // True only when the hint bits are dirty and hint differs from the literal "ro". For
        // example hint "ro" gives false, while null or any other value gives true.
        boolean hintIdRoLlNull = hintDirtyFlags != 0 && !"ro".equals(hintId);
        // 0x308 = full invalidation, viewModel or UI state LiveData value.
        long uiStateDirtyFlags = dirtyFlags & 0x308L;
        if (uiStateDirtyFlags != 0) {
            LiveData viewModelsJ = null;
            if (viewModel != null) {
                viewModelsJ = viewModel.getUiState();
            }
            // Moves the slot 3 observer to the current view model's LiveData; a null view model
            // clears it, and a null UI state is then passed to hasAnyCriteria.
            updateLiveDataRegistration(3, viewModelsJ);
            PreferencesUiState uiState = viewModelsJ != null ? (PreferencesUiState) viewModelsJ.getValue() : null;
            viewModelsJNull = AdapterFactory.INSTANCE.hasAnyCriteria(uiState);
        }
        // Listener and label are written only on a full invalidation.
        if ((dirtyFlags & 0x200L) != 0) {
            this.deleteTextView.setOnClickListener(mCallback);
            TextBindingAdapter.setText(this.deleteTextView, this.deleteTextView.getResources().getString(StringResources.cp_preferences_delete_preferences));
        }
        if (uiStateDirtyFlags != 0) {
            VisibilityBindingAdapters.setVisible(this.deleteTextView, viewModelsJNull);
        }
        // 0x300 = full invalidation or view model change; the hint card takes the view model
        // through setModel rather than setViewModel.
        if ((dirtyFlags & 0x300L) != 0) {
            this.contractTypeCard.setViewModel(viewModel);
            this.hintCard.setModel(viewModel);
            this.jobCard.setViewModel(viewModel);
            this.locationCard.setViewModel(viewModel);
            this.salaryCard.setViewModel(viewModel);
            this.workingHoursCard.setViewModel(viewModel);
        }
        if (hintDirtyFlags != 0) {
            VisibilityBindingAdapters.setVisible(this.contractTypeCard.getRoot(), hintIdRoLlNull);
        }
        // Runs unconditionally so each card applies its own pending bits in the same pass,
        // including the view models just set on it.
        ViewDataBinding.executeBindingsOn(hintCard);
        ViewDataBinding.executeBindingsOn(jobCard);
        ViewDataBinding.executeBindingsOn(locationCard);
        ViewDataBinding.executeBindingsOn(workingHoursCard);
        ViewDataBinding.executeBindingsOn(contractTypeCard);
        ViewDataBinding.executeBindingsOn(salaryCard);
    }
}
