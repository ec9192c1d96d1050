/*
 * Binds a contract-type picker (five chips, a close icon and two buttons) from a list of offered
 * types, a title, a view model and two callbacks. Each setter stores its value, sets a dirty bit
 * and requests a rebind, and executeBindings clears the bits under the lock and recomputes only
 * what depends on them. Each chip shows one index of the offered list and receives the currently
 * selected types from the view model's uiState LiveData. The binding observes that LiveData, so a
 * new state value sets bit 0x1 and triggers another pass. Clicks go through onClick, which sends
 * the save button to the save callback and both the close icon and the next button to the cancel
 * callback.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;

import callback.ClickCallback;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.callback.VisibilityBindingAdapters;
import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;
import model.PreferencesUiState;

public class ContractTypeBinding extends PreferencesContractTypeEditBinding implements ClickCallback.Listener {

    /**
     * INCLUDES is null because there are no included layouts; viewIdMap places four id-only views
     * (title, category label, chip group and linear layout) into slots 9 to 12.
     */
    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    // Landroid/util/SparseIntArray;
    @androidx.annotation.Nullable
    public static final SparseIntArray viewIdMap;
    static {
        INCLUDES = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.syletia.jobs.candidateprofile.impl.ViewIds.titleTextView, 9);
        viewIdMap.put(com.syletia.jobs.candidateprofile.impl.ViewIds.selectCategoryLabel, 10);
        viewIdMap.put(com.syletia.jobs.candidateprofile.impl.ViewIds.contractTypeChipGroup, 11);
        viewIdMap.put(com.syletia.jobs.candidateprofile.impl.ViewIds.linearLayout, 12);
    }
    // Landroid/view/View$OnClickListener;
    @androidx.annotation.NonNull
    public final android.view.View.OnClickListener cancelClickListener;
    // Landroid/view/View$OnClickListener;
    @androidx.annotation.NonNull
    public final android.view.View.OnClickListener clearClickListener;
    // Landroid/view/View$OnClickListener;
    @androidx.annotation.NonNull
    public final android.view.View.OnClickListener addClickListener;
    // J
    public long dirtyFlags = -1L;

    public ContractTypeBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        // 13 slots: slot 0 is the root layout, slots 1 to 8 are the icon, chips and buttons, and
        // slots 9 to 12 are the id-only views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, INCLUDES, viewIdMap));
    }

    public ContractTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the uiState LiveData registered
        // in executeBindings.
        super(bindingComponent, root, 1, (Button) bindings[7], (ImageView) bindings[1], (ChipGroup) bindings[11], (ConstraintLayout) bindings[0], (Chip) bindings[6], (Chip) bindings[2], (Chip) bindings[5], (LinearLayout) bindings[12], (Button) bindings[8], (Chip) bindings[3], (TextView) bindings[10], (Chip) bindings[4], (TextView) bindings[9]);
        this.saveButton.setTag(null);
        this.closeIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.chipOne.setTag(null);
        this.chipTwo.setTag(null);
        this.chipThree.setTag(null);
        this.nextButton.setTag(null);
        this.chipFour.setTag(null);
        this.chipFive.setTag(null);
        setRootTag(root);
        // These ids are the sourceId values onClick switches on: id 2 (cancelClickListener)
        // reaches onSaveClick, while ids 1 and 3 both reach onCancelClick.
        clearClickListener = new ClickCallback(this, 3);
        addClickListener = new ClickCallback(this, 1);
        cancelClickListener = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 64 (0x40) is the full-rebind bit; the others are 0x1 uiState value, 0x2
            // contractTypes, 0x4 save callback, 0x8 title, 0x10 cancel callback and 0x20 view
            // model. Assigning instead of OR-ing loses nothing, because 0x40 is in every mask
            // executeBindings tests.
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the uiState LiveData, is observed, so any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLiveData((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLiveData(LiveData ViewModelLiveData, int fieldId) {
        // Only the whole-object notification marks the chips dirty; returning true lets the
        // framework schedule the rebind.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        List contractTypes = this.contractTypes;
        java.lang.String title = this.title;
        PreferencesViewModel viewModel = this.viewModel;
        // 0x6b combines uiState value, contractTypes, title, view model and full rebind, which are
        // every input to setContractTypeChip. A change to a callback alone (0x4 or 0x10) touches
        // no view.
        long dirtyFlagsContractTypeChips = dirtyFlags & 0x6bL;
        boolean contractTypesSizeGreaterThan0;
        boolean contractTypesSizeGreaterThan1;
        boolean contractTypesSizeGreaterThan2;
        boolean contractTypesSizeGreaterThan3;
        boolean contractTypesSizeGreaterThan4;
        List selectedContractTypes;
        if (dirtyFlagsContractTypeChips != 0) {
            // Sizes are recomputed only when the list changed or on a full rebind (0x42).
            // Otherwise the flags default to false and go unread, because the visibility block
            // tests the same mask.
            if ((dirtyFlags & 0x42L) != 0) {
                int contractTypesListSize;
                if (contractTypes != null) {
                    // read contractTypes.size()
                    contractTypesListSize = contractTypes.size();
                } else {
                    // A null list counts as size 0, so every chip's visibility is passed false.
                    contractTypesListSize = 0;
                }
                contractTypesSizeGreaterThan0 = contractTypesListSize > 0;
                contractTypesSizeGreaterThan4 = contractTypesListSize > 4;
                contractTypesSizeGreaterThan2 = contractTypesListSize > 2;
                contractTypesSizeGreaterThan3 = contractTypesListSize > 3;
                contractTypesSizeGreaterThan1 = contractTypesListSize > 1;
            } else {
                contractTypesSizeGreaterThan1 = false;
                contractTypesSizeGreaterThan0 = false;
                contractTypesSizeGreaterThan4 = false;
                contractTypesSizeGreaterThan2 = false;
                contractTypesSizeGreaterThan3 = false;
            }
            LiveData viewModelState;
            if (viewModel != null) {
                // The LiveData is read on every pass, so replacing the view model (bit 0x20) moves
                // the observation to the new model's LiveData.
                viewModelState = viewModel.getUiState();
            } else {
                viewModelState = null;
            }
            // Observes the current LiveData in slot 0, so later values reach onFieldChange;
            // passing null drops the previous observation.
            updateLiveDataRegistration(0, viewModelState);
            PreferencesUiState viewModelStateValue;
            if (viewModelState != null) {
                viewModelStateValue = (PreferencesUiState) viewModelState.getValue();
            } else {
                viewModelStateValue = null;
            }
            // With no view model or no state value yet, the chips are updated with a null
            // selection.
            if (viewModelStateValue != null) {
                selectedContractTypes = viewModelStateValue.getContractTypes();
            } else {
                selectedContractTypes = null;
            }
        } else {
            contractTypesSizeGreaterThan3 = false;
            contractTypesSizeGreaterThan4 = false;
            contractTypesSizeGreaterThan1 = false;
            contractTypesSizeGreaterThan0 = false;
            contractTypesSizeGreaterThan2 = false;
            selectedContractTypes = null;
        }

        if (dirtyFlagsContractTypeChips != 0) {
            // The index argument picks each chip's list entry: chipTwo shows 0, chipFour 1,
            // chipFive 2, chipThree 3 and chipOne 4, which matches the size checks below.
            CandidateProfileBindingsKt.setContractTypeChip(this.chipOne, contractTypes, 4, selectedContractTypes, title);
            CandidateProfileBindingsKt.setContractTypeChip(this.chipTwo, contractTypes, 0, selectedContractTypes, title);
            CandidateProfileBindingsKt.setContractTypeChip(this.chipThree, contractTypes, 3, selectedContractTypes, title);
            CandidateProfileBindingsKt.setContractTypeChip(this.chipFour, contractTypes, 1, selectedContractTypes, title);
            CandidateProfileBindingsKt.setContractTypeChip(this.chipFive, contractTypes, 2, selectedContractTypes, title);
        }
        // Example: with three offered types, chipTwo, chipFour and chipFive (indices 0 to 2) get
        // true, and chipOne and chipThree get false.
        if ((dirtyFlags & 0x42L) != 0) {
            // a chip is shown only when the list has an entry for the index it displays
            VisibilityBindingAdapters.setVisibility(this.chipOne, contractTypesSizeGreaterThan4);
            VisibilityBindingAdapters.setVisibility(this.chipTwo, contractTypesSizeGreaterThan0);
            VisibilityBindingAdapters.setVisibility(this.chipThree, contractTypesSizeGreaterThan3);
            VisibilityBindingAdapters.setVisibility(this.chipFour, contractTypesSizeGreaterThan1);
            VisibilityBindingAdapters.setVisibility(this.chipFive, contractTypesSizeGreaterThan2);
        }
        // Listeners are attached only on a full rebind. The callbacks they reach are read at click
        // time, so changing a callback needs no view update.
        if ((dirtyFlags & 0x40L) != 0) {
            this.saveButton.setOnClickListener(cancelClickListener);
            this.closeIcon.setOnClickListener(addClickListener);
            this.nextButton.setOnClickListener(clearClickListener);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // An unknown sourceId matches no case, and a null callback makes the click do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // OnCancelClick
                Function0 OnCancelClick = onCancelClick;
                // onCancelClick != null
                boolean onCancelClickJavaLangObjectNull = false;

                onCancelClickJavaLangObjectNull = (OnCancelClick) != (null);
                if (onCancelClickJavaLangObjectNull) {
                    OnCancelClick.invoke();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // OnSaveClick
                Function0 OnSaveClick = onSaveClick;
                // onSaveClick != null
                boolean onSaveClickJavaLangObjectNull = false;

                onSaveClickJavaLangObjectNull = (OnSaveClick) != (null);
                if (onSaveClickJavaLangObjectNull) {
                    OnSaveClick.invoke();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // OnCancelClick
                Function0 OnCancelClick = onCancelClick;
                // onCancelClick != null
                boolean onCancelClickJavaLangObjectNull = false;

                onCancelClickJavaLangObjectNull = (OnCancelClick) != (null);
                if (onCancelClickJavaLangObjectNull) {
                    OnCancelClick.invoke();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Ids are checked in turn, and the first match casts the value and calls its setter. An
        // unknown id returns false without touching any state.
        boolean variableSet = true;
        if (BindingIds.contractTypes == variableId) {
            setContractTypes((List) variable);
        } else if (BindingIds.title == variableId) {
            setTitle((java.lang.String) variable);
        } else if (BindingIds.onSaveClick == variableId) {
            setOnSaveClick((Function0) variable);
        } else if (BindingIds.onCancelClick == variableId) {
            setOnCancelClick((Function0) variable);
        } else if (BindingIds.viewModel == variableId) {
            setViewModel((PreferencesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContractTypes(@androidx.annotation.Nullable List contractTypes) {
        this.contractTypes = contractTypes;
        synchronized(this) {
            // Bit 0x2 is in both masks, so a new list refreshes both the chip contents and their
            // visibility.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.contractTypes);
        super.requestRebind();
    }

    @Override
    public void setTitle(@androidx.annotation.Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    @Override
    public void setOnSaveClick(@androidx.annotation.Nullable Function0 OnSaveClick) {
        this.onSaveClick = OnSaveClick;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.onSaveClick);
        super.requestRebind();
    }

    @Override
    public void setOnCancelClick(@androidx.annotation.Nullable Function0 OnCancelClick) {
        this.onCancelClick = OnCancelClick;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.onCancelClick);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable PreferencesViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 makes the next pass read uiState again and move the observation to the new
            // LiveData.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

}
